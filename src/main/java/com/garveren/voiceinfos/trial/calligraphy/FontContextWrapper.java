/*
 * Replaces the layout inflater of a wrapped context so that each inflated TextView gets the font
 * named by its fontPath attribute. FontInflater acts as its own Factory2, so each view passes
 * through it while its attributes are still at hand. It puts the view's context into
 * LayoutInflater's private mConstructorArgs, which it reaches by reflection, then restores it
 * after the view is built. TextViewStyler and TypefaceCache then choose and apply the font.
 */
package com.garveren.voiceinfos.trial.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;

import java.lang.reflect.Field;

/**
 * Wraps an activity's base context so that every TextView its layouts inflate gets the font named
 * by its fontPath attribute (directly or through its style), loaded from the assets.
 */
public class FontContextWrapper extends ContextWrapper {
    /**
     * One style source shared by every inflated TextView.
     */
    private static final StyleSource DEFAULT_STYLE = new StyleSource(null);
    /**
     * Created on first request and then returned for every later layout inflater lookup.
     */
    private FontInflater inflater;

    private FontContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context base) {
        return new FontContextWrapper(base);
    }

    @Override
    public Object getSystemService(String name) {
        // Only the layout inflater is replaced; every other service comes from the base context.
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                // The original comes from the base context because asking this wrapper would come
                // straight back into this method.
                inflater = new FontInflater(LayoutInflater.from(getBaseContext()), this);
            }
            return inflater;
        }
        return super.getSystemService(name);
    }

    /**
     * Creates each view itself, as its own factory, so it can style the view while the view's
     * attributes are still at hand. Clones keep this factory, so an activity's inflater does too.
     */
    static class FontInflater extends LayoutInflater implements LayoutInflater.Factory2 {
        /**
         * Bare tag names are tried in these packages in order, and the first class that loads
         * wins.
         */
        private static final String[] PREFIXES = {"android.widget.", "android.webkit.", "android.app."};
        /**
         * Looked up once and then shared by every FontInflater.
         */
        private static Field constructorArgs;

        FontInflater(LayoutInflater original, Context context) {
            super(original, context);
            // A clone inherits the original's Factory2, and setFactory2 throws once a factory is
            // set, so it is only set when none exists yet.
            if (getFactory2() == null) {
                setFactory2(this);
            }
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            // Clones are FontInflaters too, so inflaters cloned for fragments or themed contexts
            // keep the font handling.
            return new FontInflater(this, newContext);
        }

        @Override
        protected View onCreateView(String name, AttributeSet attrs) throws ClassNotFoundException {
            // A ClassNotFoundException moves on to the next prefix, and the last fallback is the
            // superclass's lookup.
            for (String prefix : PREFIXES) {
                try {
                    return createView(name, prefix, attrs);
                } catch (ClassNotFoundException e) { }
            }
            return super.onCreateView(name, attrs);
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            // createView builds the view with the context held in mConstructorArgs[0], so the
            // view's own (possibly themed) context goes there for the call. A null result (e.g. a
            // fragment tag) leaves the tag to the next factory.
            if (constructorArgs == null) {
                constructorArgs = ReflectionHelper.findField(LayoutInflater.class, "mConstructorArgs");
            }
            Object[] args = (Object[]) ReflectionHelper.readField(constructorArgs, this);
            Object lastContext = args[0];
            args[0] = context;
            View view = null;
            try {
                // Example: "TextView" has no dot and goes through the prefixes, while
                // "com.example.MyView" is loaded by its full name. A class that isn't found leaves
                // view null.
                view = name.indexOf('.') < 0 ? onCreateView(parent, name, attrs) : createView(name, null, attrs);
            } catch (ClassNotFoundException e) {
            } finally {
                // The previous context is always put back, even when creation throws.
                args[0] = lastContext;
            }
            // A TextView that already carries a loaded font keeps it.
            if (view instanceof TextView && !TypefaceCache.isCached(((TextView) view).getTypeface())) {
                // The attribute is read directly first, and getStringAttr is tried only when that
                // gives null.
                String path = TextViewStyler.attrString(context, attrs, R.attr.fontPath);
                if (path == null) {
                    path = TextViewStyler.getStringAttr(context, attrs, R.attr.fontPath);
                }
                // This is called even when no path was found.
                TextViewStyler.applyFromStyleWithFallback(context, (TextView) view, DEFAULT_STYLE, path);
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // The Factory entry point has no parent, so it passes null.
            return onCreateView(null, name, context, attrs);
        }
    }
}
