/* Stand-in for the AppsFlyer analytics SDK: the calls the app makes, which do no tracking. */
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {

	/** Sets the developer key. */
	public static void setAppsFlyerKey(String key) {
	}

	/** Reports the app start. */
	public static void sendTracking(Context context) {
	}

	public static void a(boolean flag) {
	}

	/** Reports an event with its value. */
	public static void a(Context context, String event, String value) {
	}

	public static void sendTrackingWithEvent(Context context, String event, String value) {
	}
}
