/*
 * Holds four int constants with the consecutive values 2131230720 to 2131230723, inlined into
 * callers at compile time.
 */
package com.garveren.voiceinfos.trial;

public final class XmlIds {
    public static final int accessibilityservice = 2131230720;
    public static final int automotive_app_desc = 2131230721;
    public static final int viwidget = 2131230722;
    public static final int waked = 2131230723;
}
