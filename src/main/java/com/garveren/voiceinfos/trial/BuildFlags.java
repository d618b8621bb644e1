/*
 * One compile-time false flag, inlined into whatever class reads it.
 */
package com.garveren.voiceinfos.trial;

public final class BuildFlags {
  public static final boolean debugMode = false;
}
