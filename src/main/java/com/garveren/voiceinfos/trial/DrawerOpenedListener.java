/*
 * Shows the downward arrow on the activity's arrow icon each time the sliding drawer opens, and
 * then asks the activity to check its TTS data.
 */
package com.garveren.voiceinfos.trial;

import android.widget.SlidingDrawer;

class DrawerOpenedListener implements SlidingDrawer.OnDrawerOpenListener {
	
	final VoiceInfosActivity activity;
	
	DrawerOpenedListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened( ) {
		activity.arrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_down));
		activity.checkTtsData();
	}
}
