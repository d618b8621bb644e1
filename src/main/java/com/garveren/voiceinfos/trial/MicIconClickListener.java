/*
 * Click listener that forwards each click to the activity's animateMicUp, ignoring the clicked
 * view.
 */
package com.garveren.voiceinfos.trial;

import android.view.View;

/**
 * Every click raises the microphone.
 */
class MicIconClickListener implements View.OnClickListener {
	
	final VoiceInfosActivity activity;
	
	MicIconClickListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		activity.animateMicUp();
	}
}
