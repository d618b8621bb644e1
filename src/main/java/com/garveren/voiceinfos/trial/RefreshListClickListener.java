package com.garveren.voiceinfos.trial;

import android.view.View;

/**
 * Stateless click handler; each click calls toggleLeftMenu.
 */
class RefreshListClickListener implements View.OnClickListener {

	final VoiceInfosActivity activity;

	RefreshListClickListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		activity.toggleLeftMenu();
	}
}
