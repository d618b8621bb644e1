/*
 * Holds a string, an int and an array of f in final fields; the two-argument constructor delegates
 * to the three-argument one with a null string.
 */
package com.crashlytics.android.b.a;

public class e {
    public static final int a = 4;
    public final String b;
    public final int c;
    public final f[] d;

    public e(int c, f[] d) {
        this(null, c, d);
    }

    public e(String b, int c, f[] d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
