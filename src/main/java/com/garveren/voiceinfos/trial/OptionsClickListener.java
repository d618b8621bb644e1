package com.garveren.voiceinfos.trial;

import android.view.View;

/**
 * Every click raises the microphone.
 */
class OptionsClickListener implements View.OnClickListener {
	
	final VoiceInfosActivity activity;
	
	OptionsClickListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		activity.animateMicUp();
	}
}
