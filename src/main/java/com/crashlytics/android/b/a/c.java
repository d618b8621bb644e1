/*
 * Holds a long, a d and arrays of e, a and b in final fields, keeping the array references it is
 * given rather than copies.
 */
package com.crashlytics.android.b.a;

public class c {
    public final long a;
    public final d b;
    public final e[] c;
    public final a[] d;
    public final b[] e;

    public c(long a, d b, e[] c, a[] d, b[] e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
