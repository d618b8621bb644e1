/*
 * Toggles the speech service on a tap, based on activity.micRaised. When the flag is false, it
 * starts SpeechService and shows a long toast asking the user to speak; when it is true, it stops
 * the service. This listener only reads micRaised and never changes it.
 */
package com.garveren.voiceinfos.trial;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.garveren.voiceinfos.trial.speech.SpeechService;

class VoiceControlClickListener implements android.view.View.OnClickListener {

	final VoiceInfosActivity activity;

	VoiceControlClickListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		AppsFlyerLib.sendTrackingWithEvent(activity.getApplicationContext(), "VoiceControl", "");

		if(!activity.micRaised)
		{
			Intent service = new Intent(activity, SpeechService.class);
			activity.startService(service);
			Toast.makeText(activity, activity.getResources().getString(R.string.speech_recog_speak), Toast.LENGTH_LONG).show();
		}
		else {
			Intent service = new Intent(activity, SpeechService.class);
			activity.stopService(service);
		}
	}
}
