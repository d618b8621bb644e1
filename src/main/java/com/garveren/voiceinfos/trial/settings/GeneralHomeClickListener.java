/*
 * Returns from the general settings screen by starting VoiceInfosActivity and then finishing
 * GeneralTab, so the settings screen does not stay on the back stack.
 */
package com.garveren.voiceinfos.trial.settings;

import android.content.Intent;
import android.view.View;

import com.garveren.voiceinfos.trial.VoiceInfosActivity;

final class GeneralHomeClickListener implements View.OnClickListener {

	private final GeneralTab generalTab;

	GeneralHomeClickListener(GeneralTab generalTab) {
		this.generalTab = generalTab;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(generalTab, VoiceInfosActivity.class);
		generalTab.startActivity(intent);
		generalTab.finish();
	}

}
