/* Stand-in for a Crashlytics crash report model type: only named, as the array type c.e. */
package com.crashlytics.android.b.a;

public class b {
}
