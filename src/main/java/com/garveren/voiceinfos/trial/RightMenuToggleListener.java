/*
 * Click listener that forwards every click to the activity's right-menu toggle, whichever view was
 * clicked.
 */
package com.garveren.voiceinfos.trial;

import android.view.View;

/**
 * Stateless click handler; each click calls toggleRightMenu.
 */
class RightMenuToggleListener implements View.OnClickListener {

	final VoiceInfosActivity activity;

	RightMenuToggleListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		activity.toggleRightMenu();
	}
}
