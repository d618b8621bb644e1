package com.garveren.voiceinfos.trial;

/**
 * Single id constant, inlined into callers at compile time; recompile them after changing it.
 */
public final class CertIds {
    public static final int cert = 2131296256;
}
