/*
 * Holds one font path. Its package-private constructor means only code in the calligraphy package
 * creates it.
 */
package com.garveren.voiceinfos.trial.calligraphy;

import android.text.TextUtils;

/**
 * The default font, used for a view that names no font of its own; a null path means none.
 */
public final class StyleSource {
    private final String fontPath;

    StyleSource(String fontPath) {
        this.fontPath = fontPath;
    }

    /**
     * TextUtils.isEmpty is true for null and for an empty string, so both count as having no font.
     */
    boolean hasFontPath() {
        return !TextUtils.isEmpty(fontPath);
    }

    String getFontPath() {
        return fontPath;
    }
}
