/*
 * A single compile-time int constant named for enabling the widget.
 */
package com.garveren.voiceinfos.trial;

public final class WidgetResIds {
  public static final int enable_widget = 0x7f0c0000;
}
