/*
 * Holds two long values and two strings in public final fields, each set once by the only
 * constructor.
 */
package com.crashlytics.android.b.a;

public class a {
    public final long a;
    public final long b;
    public final String c;
    public final String d;

    public a(long a, long b, String c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
