/*
 * On a long press of any list item, checks the TTS data, logs a tracking event and then toggles
 * SpeechService the same way VoiceControlClickListener does, based on activity.micRaised. The
 * position of the item pressed plays no part.
 */
package com.garveren.voiceinfos.trial;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.garveren.voiceinfos.trial.speech.SpeechService;

class VoiceControlLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final VoiceInfosActivity activity;

	VoiceControlLongClickListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick( AdapterView<?> parent, View v, int position, long id ) {
		AppsFlyerLib.sendTrackingWithEvent(activity.getApplicationContext(), "VoiceControl", "");

		activity.checkTtsData();
		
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
		
		// Returning true marks the long press as consumed, so Android sends no ordinary click for
		// it.
		return true;
	}
}
