/* Stand-in for the Fabric SDK entry point: starts no kit and reports nothing. */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.l;

public class g {

	/** Starts the given kits. */
	public static void a(Context context, l... kits) {
	}
}
