/*
 * On every tap, logs a tracking event and sends the PLAY_STOP action to the service. Unlike the
 * next and previous listeners, it sends the action whatever activity.initialized holds.
 */
package com.garveren.voiceinfos.trial;

import android.content.Intent;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.garveren.voiceinfos.trial.device.AppUtils;

class PlayStopClickListener implements View.OnClickListener {

	final VoiceInfosActivity activity;

	PlayStopClickListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View v ) {
		AppsFlyerLib.sendTrackingWithEvent(activity.getApplicationContext(), "TTSPlay", "");
		activity.getApplicationContext().startService(AppUtils.createExplicitIntent(activity, new Intent("com.garveren.voiceinfos.action.PLAY_STOP")));
	}
}
