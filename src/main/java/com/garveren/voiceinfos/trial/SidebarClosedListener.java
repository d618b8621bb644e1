/*
 * When the sidebar closes, reloads the channels without forcing if at least one module reports
 * isSupported. If none does, or there is no manager, it starts a sync with pendingFlag raised, but
 * only when returningFromSettings is set.
 */
package com.garveren.voiceinfos.trial;

import com.garveren.voiceinfos.trial.sidebar.lib.SidebarListener;

class SidebarClosedListener implements SidebarListener {
	
	final VoiceInfosActivity activity;
	
	SidebarClosedListener( final VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onSidebarClosed() {
		boolean noModSelected = true;
		
		if(activity.channelManager != null)
		{
			// Example: with three modules of which only the second is supported, the flag ends
			// false and the channels reload.
			for(int it = 0; it < activity.channelManager.getModules().size(); it++){
				if(activity.channelManager.getModules().get(it).isSupported()) {
					noModSelected = false;
				}
			}
		}
		else {
			noModSelected = true;
		}
		
		if(!noModSelected)
			activity.loadChannels(false);
		else {
			if(activity.returningFromSettings) {
				activity.pendingFlag = true;
				activity.startSync();
			}
		}
	}
}
