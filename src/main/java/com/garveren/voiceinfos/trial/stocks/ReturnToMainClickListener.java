/*
 * Returns from the stocks settings screen to the main VoiceInfosActivity: it starts that activity
 * from the held settings activity, then finishes the settings screen so back does not reopen it.
 */
package com.garveren.voiceinfos.trial.stocks;

import android.content.Intent;
import android.view.View;

import com.garveren.voiceinfos.trial.VoiceInfosActivity;

class ReturnToMainClickListener implements View.OnClickListener {
	
	final Stocks_Main_Settings settings;
	
	ReturnToMainClickListener(Stocks_Main_Settings settings) {
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		
			Intent intent = new Intent(settings, VoiceInfosActivity.class);
			settings.startActivity(intent);
			settings.finish();
		}

	

};
