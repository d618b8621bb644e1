/* Stand-in for the sliding menu library's close listener (working replacement, with SlidingMenu). */
package com.garveren.voiceinfos.trial.sidebar.lib;

public interface SidebarListener {

	/** Called when the menu closes. */
	void onSidebarClosed();
}
