/* Stand-in for a Crashlytics crash report model type: only named, as the type of c.b. */
package com.crashlytics.android.b.a;

public class d {
}
