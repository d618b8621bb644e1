/*
 * Opens LicensesTab on top of the info screen; InfosTab is not finished, so going back returns to
 * it.
 */
package com.garveren.voiceinfos.trial.settings;

import android.content.Intent;
import android.view.View;

final class InfosLicensesClickListener implements View.OnClickListener {
	final InfosTab tab;

	InfosLicensesClickListener(InfosTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(tab, LicensesTab.class);
		tab.startActivity(intent);
	}

}
