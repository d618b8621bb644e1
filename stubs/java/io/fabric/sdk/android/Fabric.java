/* Stand-in for the Fabric SDK entry point: starts no kit and reports nothing. */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

	/** Starts the given kits. */
	public static void with(Context context, Crashlytics... kits) {
	}
}
