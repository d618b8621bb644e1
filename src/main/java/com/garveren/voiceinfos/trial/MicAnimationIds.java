/*
 * Two compile-time int constants named for mic animations.
 */
package com.garveren.voiceinfos.trial;

public final class MicAnimationIds {
  public static final int mic_animation_down = 0x7f070000;
  public static final int mic_animation_up = 0x7f070001;
}
