/*
 * Puts the plain arrow image back on the activity's arrow icon when the sliding drawer closes,
 * undoing what DrawerOpenedListener shows while it is open.
 */
package com.garveren.voiceinfos.trial;

import android.widget.SlidingDrawer;

class DrawerClosedListener implements SlidingDrawer.OnDrawerCloseListener {

	final VoiceInfosActivity activity;

	DrawerClosedListener(VoiceInfosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed( ) {
		activity.arrowIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow));
	}
}
