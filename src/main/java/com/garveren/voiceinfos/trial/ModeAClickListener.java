package com.garveren.voiceinfos.trial;

import android.view.View;

/**
 * Cancels loading, then opens general settings.
 */
class ModeAClickListener implements View.OnClickListener {

	final VoiceInfosActivity activity;

	ModeAClickListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		activity.cancelLoadTask();
		activity.returningFromSettings = true;
		activity.openGeneralSettings(activity);
	}
}
