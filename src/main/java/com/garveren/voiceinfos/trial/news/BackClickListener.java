/*
 * Returns from the news settings screen to VoiceInfosActivity, starting it and then finishing the
 * settings activity so that it leaves the back stack.
 */
package com.garveren.voiceinfos.trial.news;

import android.content.Intent;
import android.view.View;

import com.garveren.voiceinfos.trial.VoiceInfosActivity;

class BackClickListener implements View.OnClickListener {

	final News_Main_Settings settings;
	
	BackClickListener(News_Main_Settings settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(settings, VoiceInfosActivity.class);
		settings.startActivity(intent);
		settings.finish();
	}

}
