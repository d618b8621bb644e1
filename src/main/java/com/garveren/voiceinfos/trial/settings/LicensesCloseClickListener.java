/*
 * Finishes the licenses activity on click, which drops it from the back stack.
 */
package com.garveren.voiceinfos.trial.settings;

import android.view.View;

final class LicensesCloseClickListener implements View.OnClickListener {
	final LicensesTab tab;

	LicensesCloseClickListener(LicensesTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		tab.finish();
	}
}
