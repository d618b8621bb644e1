/*
 * When the sidebar closes with returningFromSettings set, refreshes the cart list and saves it to
 * preferences, then reloads the settings and starts a sync. Otherwise it does nothing.
 */
package com.garveren.voiceinfos.trial;

import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.sidebar.lib.SidebarListener;

class SidebarCommitListener implements SidebarListener {
	
	final VoiceInfosActivity activity;
	
	SidebarCommitListener( final VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onSidebarClosed() {
		if(activity.returningFromSettings)
		{
			activity.refreshCartList();
			// Plain reference assignment, so later changes to cartItems also show through
			// AppSettings.indexCart.
			AppSettings.indexCart = activity.cartItems;
			AppSettings.dirty = true;
			AppSettings.savePreferences(activity);
			activity.loadSettings();
			activity.startSync();
		}
	}
}
