/*
 * Click listener for the speech settings entry; the clicked view itself is ignored.
 */
package com.garveren.voiceinfos.trial;

import android.view.View;

/**
 * Cancels loading, then opens TTS settings.
 */
class OpenTtsSettingsListener implements View.OnClickListener {

	final VoiceInfosActivity activity;

	OpenTtsSettingsListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		activity.cancelLoadTask();
		// The flag is set before the settings screen starts, and nothing here clears it.
		activity.returningFromSettings = true;
		activity.openTtsSettings(activity);
	}
}
