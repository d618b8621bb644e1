/*
 * Re-enables the calls module and reloads the channels without forcing, but only if the activity
 * has a channel manager, the manager contains the calls name and that name is in the cart.
 */
package com.garveren.voiceinfos.trial;

class CallsResumeRunnable implements Runnable {
	final CallStateListener listener;

	CallsResumeRunnable( CallStateListener listener ) {
		this.listener = listener;
	}

	@Override
	public void run() {
		// The null check comes first, so on a missing manager the other calls are never made and
		// the task quietly does nothing.
		if (listener.activity.channelManager != null && listener.activity.channelManager.containsName(listener.activity.getResources().getString(R.string.calls), listener.activity) && listener.activity.isInCart(listener.activity, listener.activity.getResources().getString(R.string.calls))) {
			listener.activity.channelManager.getModuleById(AppConstants.callsModule).setEnabled(true);
			listener.activity.loadChannels(false);
		}
	}
}
