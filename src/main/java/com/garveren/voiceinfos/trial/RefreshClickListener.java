/*
 * Forces a channel reload on a tap when there is no loadTask or the activity is marked cancelled.
 * Otherwise the tap only logs a tracking event and clears returningFromSettings.
 */
package com.garveren.voiceinfos.trial;

import android.view.View;

import com.appsflyer.AppsFlyerLib;

class RefreshClickListener implements View.OnClickListener {

	final VoiceInfosActivity activity;

	RefreshClickListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		AppsFlyerLib.sendTrackingWithEvent(activity.getApplicationContext(), "Refresh", "");
		activity.returningFromSettings = false;
		if (activity.loadTask == null) {
			activity.loadChannels(true);
		} else if (activity.cancelled) {
			activity.loadChannels(true);
		}
	}
}
