/*
 * Applies one fixed typeface to a text span through both paint callbacks.
 */
package com.garveren.voiceinfos.trial.calligraphy;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws and measures the spanned text in one typeface.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring with the same typeface used for drawing keeps line widths and wrapping matched
        // to the glyphs that are drawn.
        paint.setTypeface(typeface);
    }
}
