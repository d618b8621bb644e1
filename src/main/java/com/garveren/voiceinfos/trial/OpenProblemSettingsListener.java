/*
 * Click listener for the problem settings entry; the clicked view itself is ignored.
 */
package com.garveren.voiceinfos.trial;

import android.view.View;

/**
 * Cancels loading, then opens problem settings.
 */
class OpenProblemSettingsListener implements View.OnClickListener {

	final VoiceInfosActivity activity;

	OpenProblemSettingsListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		activity.cancelLoadTask();
		// The flag is set before the settings screen starts, and nothing here clears it.
		activity.returningFromSettings = true;
		activity.openProblemSettings(activity);
	}
}
