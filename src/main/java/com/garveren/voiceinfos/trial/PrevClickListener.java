/*
 * On a tap, sends the PREV action to the service, but only while activity.initialized is false;
 * once it is true, taps do nothing.
 */
package com.garveren.voiceinfos.trial;

import android.content.Intent;
import android.view.View;

import com.garveren.voiceinfos.trial.device.AppUtils;

class PrevClickListener implements View.OnClickListener {

	final VoiceInfosActivity activity;

	PrevClickListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View v ) {
		if(!activity.initialized)
		{
			activity.getApplicationContext().startService(AppUtils.createExplicitIntent(activity, new Intent("com.garveren.voiceinfos.action.PREV")));
		}
	}
}
