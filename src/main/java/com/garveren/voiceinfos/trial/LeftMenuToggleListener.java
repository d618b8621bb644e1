/*
 * Click listener that forwards every click to the activity's left-menu toggle, whichever view was
 * clicked.
 */
package com.garveren.voiceinfos.trial;

import android.view.View;

/**
 * Stateless click handler; each click calls toggleLeftMenu.
 */
class LeftMenuToggleListener implements View.OnClickListener {

	final VoiceInfosActivity activity;

	LeftMenuToggleListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		activity.toggleLeftMenu();
	}
}
