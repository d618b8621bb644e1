/*
 * Text watcher that re-applies a fixed typeface to an Editable through TextViewStyler.typefaceSpan
 * once each edit is complete.
 */
package com.garveren.voiceinfos.trial.calligraphy;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Puts the typeface span back over the whole text after every edit.
 */
class TypefaceWatcher implements TextWatcher {
    private final Typeface typeface;

    TypefaceWatcher(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the edit is in place, so newly typed characters are covered too; the two
        // earlier callbacks stay empty because the text is not final yet there.
        TextViewStyler.typefaceSpan(s, typeface);
    }
}
