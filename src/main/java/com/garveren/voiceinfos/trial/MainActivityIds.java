/*
 * Holds one compile-time int constant, which Java inlines into every caller.
 */
package com.garveren.voiceinfos.trial;

public final class MainActivityIds {
    public static final int activity_main = 2131689472;
}
