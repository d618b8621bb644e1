/*
 * Keeps process-wide maps from asset path to loaded Typeface and from Typeface to its single
 * TypefaceSpan. Each font file is therefore read once, and all styled text shares one span per
 * font. Each map is locked on itself while it is read or filled.
 */
package com.garveren.voiceinfos.trial.calligraphy;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;

public final class TypefaceCache {
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();
    private static final HashMap<Typeface, TypefaceSpan> spans = new HashMap<>();

    public static Typeface loadTypeface(AssetManager assetManager, String filePath) {
        Typeface typeface;
        synchronized (typefaces) {
            try {
                if (typefaces.containsKey(filePath)) {
                    typeface = typefaces.get(filePath);
                } else {
                    typeface = Typeface.createFromAsset(assetManager, filePath);
                    typefaces.put(filePath, typeface);
                }
            } catch (Exception e) {
                Log.w("Calligraphy", "Can't create asset from " + filePath + ". Make sure you have passed in the correct path and file name.", e);
                // A failure is stored as null, so later calls for the same path take the
                // containsKey branch and return null without trying the load again.
                typefaces.put(filePath, null);
                typeface = null;
            }
        }
        return typeface;
    }

    public static TypefaceSpan spanFor(Typeface typeface) {
        if (typeface == null) {
            return null;
        }
        TypefaceSpan typefaceSpan;
        synchronized (spans) {
            if (spans.containsKey(typeface)) {
                typefaceSpan = spans.get(typeface);
            } else {
                typefaceSpan = new TypefaceSpan(typeface);
                spans.put(typeface, typefaceSpan);
            }
        }
        return typefaceSpan;
    }

    /**
     * True only for a non-null typeface that a loadTypeface call has stored; the span map is not
     * consulted.
     */
    public static boolean isCached(Typeface typeface) {
        return typeface != null && typefaces.containsValue(typeface);
    }

    private TypefaceCache() {
    }
}
