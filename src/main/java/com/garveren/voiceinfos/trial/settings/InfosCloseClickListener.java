/*
 * Closes the info screen by finishing InfosTab when the view is clicked.
 */
package com.garveren.voiceinfos.trial.settings;

import android.view.View;

final class InfosCloseClickListener implements View.OnClickListener {
	final InfosTab tab;

	InfosCloseClickListener(InfosTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		tab.finish();
	}

}
