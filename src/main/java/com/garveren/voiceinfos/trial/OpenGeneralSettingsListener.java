/*
 * Click listener for the general settings entry; the clicked view itself is ignored.
 */
package com.garveren.voiceinfos.trial;

import android.view.View;

/**
 * Cancels loading, then opens general settings.
 */
class OpenGeneralSettingsListener implements View.OnClickListener {

	final VoiceInfosActivity activity;

	OpenGeneralSettingsListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		activity.cancelLoadTask();
		// The flag is set before the settings screen starts, and nothing here clears it.
		activity.returningFromSettings = true;
		activity.openGeneralSettings(activity);
	}
}
