/*
 * Back-button handler for the missed-calls settings screen: it starts the app's main
 * VoiceInfosActivity, then finishes the settings activity.
 */
package com.garveren.voiceinfos.trial.missedcalls;

import android.content.Intent;
import android.view.View;

import com.garveren.voiceinfos.trial.VoiceInfosActivity;

class BackClickListener implements android.view.View.OnClickListener {

	final Call_Main_Settings settings;

	BackClickListener(Call_Main_Settings sett) {
		settings = sett;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(settings, VoiceInfosActivity.class);
		settings.startActivity(intent);
		settings.finish();
	}
}
