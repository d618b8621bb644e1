/*
 * Copies the list-scroll check box state into AppSettings.listScroll and sets dirty for the next
 * save; AppsFlyerLib.a is first called with the name ListScroll.
 */
package com.garveren.voiceinfos.trial.settings;

import android.widget.CompoundButton;

import com.appsflyer.AppsFlyerLib;

final class ListScrollCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final GeneralTab generalTab;

	ListScrollCheckListener(GeneralTab generalTab) {
		this.generalTab = generalTab;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppsFlyerLib.a(generalTab.getApplicationContext(), "ListScroll", "");
		AppSettings.dirty = true;
		AppSettings.listScroll = generalTab.listScrollCheck.isChecked();
	}

}
