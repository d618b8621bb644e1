/*
 * Starts OneSignal initialization once per process, after the base Application setup in
 * super.onCreate() has run.
 */
package com.garveren.voiceinfos.trial;

import com.onesignal.OneSignal;

public class Application extends android.app.Application {

	@Override
	public void onCreate() {
		super.onCreate();

		OneSignal.startInit(this).init();
		
	}
}
