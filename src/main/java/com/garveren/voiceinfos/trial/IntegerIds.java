/*
 * Holds a single int constant, num_cols, that javac copies into each class reading it.
 */
package com.garveren.voiceinfos.trial;

public final class IntegerIds {
    public static final int num_cols = 2131558400;
}
