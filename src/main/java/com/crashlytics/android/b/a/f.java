/*
 * Holds two longs, two strings and an int in final fields; the shorter constructors chain into the
 * five-argument one, filling unset strings with empty strings and d with zero, so new f(7, 2) ends
 * with a 7, e 2, b and c empty and d 0.
 */
package com.crashlytics.android.b.a;

public final class f {
    public final long a;
    public final String b;
    public final String c;
    public final long d;
    public final int e;

    public f(long a, int e) {
        this(a, "", e);
    }

    public f(long a, String b, int e) {
        this(a, b, "", 0, e);
    }

    public f(long a, String b, String c, long d, int e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
