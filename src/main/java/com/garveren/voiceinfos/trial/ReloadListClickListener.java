package com.garveren.voiceinfos.trial;

import android.view.View;

/**
 * Stateless click handler; each click calls toggleRightMenu.
 */
class ReloadListClickListener implements View.OnClickListener {

	final VoiceInfosActivity activity;

	ReloadListClickListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		activity.toggleRightMenu();
	}
}
