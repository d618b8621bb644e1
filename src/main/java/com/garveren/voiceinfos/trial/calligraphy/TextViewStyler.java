/*
 * Applies a typeface to TextViews and reads font paths from XML attributes, text appearances and
 * theme styles. Typefaces come from TypefaceCache by asset path. applyTypeface sets paint flags
 * and the typeface and, when asked, wraps the text in a cached span and attaches a
 * TypefaceWatcher. The apply overloads chain from style and fallback path down to applyFromAsset
 * and then applyTypeface, and each returns early on null arguments. The attribute readers return
 * null rather than throw when a value is missing or unreadable.
 */
package com.garveren.voiceinfos.trial.calligraphy;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public final class TextViewStyler {
    /**
     * Stays null until hasToolbar first runs, then holds the result of the class lookup.
     */
    private static Boolean toolbarAvailable = null;

    public static CharSequence typefaceSpan(CharSequence charSequence, Typeface typeface) {
        // Null or empty text is returned unchanged with no span.
        if (charSequence == null || charSequence.length() <= 0) {
            return charSequence;
        }
        Spannable spannable;
        // Text that is already Spannable is marked in place; other text is copied into a new
        // SpannableString, so callers must use the returned value.
        if (!(charSequence instanceof Spannable)) {
            spannable = new SpannableString(charSequence);
        } else {
            spannable = (Spannable) charSequence;
        }
        // Exclusive at both ends, so text typed at either end of the span falls outside it. The
        // span object comes from TypefaceCache and is shared by every text using that typeface.
        spannable.setSpan(TypefaceCache.spanFor(typeface), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static boolean applyTypeface(TextView textView, Typeface typeface) {
        return applyTypeface(textView, typeface, false);
    }

    /**
     * Returns false and changes nothing when either argument is null, so the result of a failed
     * load can be passed straight in. With spans, each call attaches another watcher, so repeated
     * calls on one view add watchers.
     */
    public static boolean applyTypeface(TextView textView, Typeface typeface, boolean withSpans) {
        if (typeface == null || textView == null) {
            return false;
        }
        // subpixel text and anti-aliasing
        textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textView.setTypeface(typeface);
        if (withSpans) {
            // The text is set again as SPANNABLE, so the view's buffer can hold the span after
            // later edits.
            textView.setText(typefaceSpan(textView.getText(), typeface), TextView.BufferType.SPANNABLE);
            textView.addTextChangedListener(new TypefaceWatcher(typeface));
        }
        return true;
    }

    public static boolean applyFromAsset(Context context, TextView textView, String fontPath) {
        return applyFromAsset(context, textView, fontPath, false);
    }

    static boolean applyFromAsset(Context context, TextView textView, String fontPath, boolean withSpans) {
        if (textView == null || context == null) {
            return false;
        }
        // A path that fails to load gives a null typeface, which applyTypeface turns into false.
        // The fallback method relies on that result.
        return applyTypeface(textView, TypefaceCache.loadTypeface(context.getAssets(), fontPath), withSpans);
    }

    static void applyFromStyle(Context context, TextView textView, StyleSource styleSource) {
        applyFromStyle(context, textView, styleSource, false);
    }

    static void applyFromStyle(Context context, TextView textView, StyleSource styleSource, boolean withSpans) {
        // Does nothing unless the style source reports a font path, so a style without one leaves
        // the view's current typeface.
        if (context != null && textView != null && styleSource != null && styleSource.hasFontPath()) {
            applyFromAsset(context, textView, styleSource.getFontPath(), withSpans);
        }
    }

    public static void applyFromStyleWithFallback(Context context, TextView textView, StyleSource styleSource, String fontPath) {
        applyFromStyleWithFallback(context, textView, styleSource, fontPath, false);
    }

    static void applyFromStyleWithFallback(Context context, TextView textView, StyleSource styleSource, String fontPath, boolean withSpans) {
        if (context != null && textView != null && styleSource != null) {
            // The explicit path comes first, and the style is consulted only when the path is null
            // or empty or its asset fails to load. For example, a null fontPath goes straight to
            // the style, while a path that loads means the style is never read.
            if (TextUtils.isEmpty(fontPath) || !applyFromAsset(context, textView, fontPath, withSpans)) {
                applyFromStyle(context, textView, styleSource, withSpans);
            }
        }
    }

    /**
     * Turns the attribute id into its resource entry name and looks that name up in the raw
     * attribute set with no namespace. A value that is a resource reference (id above 0) is
     * resolved to its string; otherwise the literal attribute text is returned. An unknown id or a
     * missing set gives null.
     */
    static String attrString(Context context, AttributeSet attributeSet, int attributeId) {
        if (!(attributeId == -1 || attributeSet == null)) {
            String resourceEntryName;
            try {
                Resources resources = context.getResources();
                resourceEntryName = resources.getResourceEntryName(attributeId);
            } catch (Resources.NotFoundException e) {
                return null;
            }
            int attributeResourceValue = attributeSet.getAttributeResourceValue(null, resourceEntryName, -1);
            if (attributeResourceValue > 0) {
                return context.getString(attributeResourceValue);
            }
            return attributeSet.getAttributeValue(null, resourceEntryName);
        }
        return null;
    }

    static String getStringAttr(Context context, AttributeSet attributeSet, int attributeId) {
        if (attributeId != -1 && attributeSet != null) {
            // Reads through the styled-attribute system, so a value supplied by a style on the
            // view is found as well as one written in the tag.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, new int[]{attributeId});
            if (typedArray != null) {
                String value;
                try {
                    value = typedArray.getString(0);
                } catch (Exception e) {
                    return null;
                } finally {
                    // Recycled in finally on both the success path and the exception path, before
                    // the value is checked.
                    typedArray.recycle();
                }
                // An empty string is returned as null, so callers can treat both as absent.
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * Works in two steps: it reads the view's textAppearance reference, then reads attributeId
     * from that style. Unlike getStringAttr, it returns an empty value as it is.
     */
    static String getTextAppearanceAttr(Context context, AttributeSet attributeSet, int attributeId) {
        if (attributeId != -1 && attributeSet != null) {
            // android.R.attr.textAppearance
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.textAppearance});
            int textAppearanceId = -1;
            if (typedArray != null) {
                try {
                    textAppearanceId = typedArray.getResourceId(0, -1);
                } catch (Exception e) {
                    return null;
                } finally {
                    typedArray.recycle();
                }
            }
            typedArray = context.obtainStyledAttributes(textAppearanceId, new int[]{attributeId});
            if (typedArray != null) {
                try {
                    return typedArray.getString(0);
                } catch (Exception e) {
                    return null;
                } finally {
                    typedArray.recycle();
                }
            }
        }
        return null;
    }

    /**
     * Resolves styleAttr in the current theme to a style resource and reads attributeId from that
     * style. A value of -1 for either id means no lookup and a null result.
     */
    static String themeString(Context context, int styleAttr, int attributeId) {
        if (!(styleAttr == -1 || attributeId == -1)) {
            Resources.Theme theme = context.getTheme();
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(styleAttr, typedValue, true);
            TypedArray typedArray = theme.obtainStyledAttributes(typedValue.resourceId, new int[]{attributeId});
            try {
                return typedArray.getString(0);
            } catch (Exception e) {
                return null;
            } finally {
                typedArray.recycle();
            }
        }
        return null;
    }

    /**
     * Works in three steps: styleAttr gives a theme style, that style's subStyleAttr gives a
     * nested style id, and attributeId is read from the nested style. If there is no nested style
     * (-1), the result is null.
     */
    static String themeStyleString(Context context, int styleAttr, int subStyleAttr, int attributeId) {
        if (!(styleAttr == -1 || attributeId == -1)) {
            Resources.Theme theme = context.getTheme();
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(styleAttr, typedValue, true);
            TypedArray typedArray = theme.obtainStyledAttributes(typedValue.resourceId, new int[]{subStyleAttr});
            int resourceId;
            try {
                resourceId = typedArray.getResourceId(0, -1);
            } catch (Exception e) {
                return null;
            } finally {
                typedArray.recycle();
            }
            if (resourceId != -1) {
                typedArray = context.obtainStyledAttributes(resourceId, new int[]{attributeId});
                if (typedArray != null) {
                    try {
                        return typedArray.getString(0);
                    } catch (Exception e) {
                        return null;
                    } finally {
                        typedArray.recycle();
                    }
                }
            }
        }
        return null;
    }

    static boolean hasToolbar() {
        // The class lookup runs once, and both outcomes are stored, so later calls only read the
        // cached Boolean.
        if (toolbarAvailable == null) {
            try {
                Class.forName("android.support.v7.widget.Toolbar");
                toolbarAvailable = Boolean.valueOf(true);
            } catch (ClassNotFoundException e) {
                toolbarAvailable = Boolean.valueOf(false);
            }
        }
        return toolbarAvailable.booleanValue();
    }

    /**
     * The class holds only static helpers, so no instance is ever created.
     */
    private TextViewStyler() {
    }
}
