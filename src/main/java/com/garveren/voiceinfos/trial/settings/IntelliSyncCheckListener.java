/*
 * Copies the updates check box state into AppSettings.intelligentSync and sets dirty for the next
 * save; AppsFlyerLib.a is first called with the name IntelliSync.
 */
package com.garveren.voiceinfos.trial.settings;

import android.widget.CompoundButton;

import com.appsflyer.AppsFlyerLib;

final class IntelliSyncCheckListener implements
		CompoundButton.OnCheckedChangeListener {

	private final GeneralTab generalTab;

	IntelliSyncCheckListener(GeneralTab generalTab) {
		this.generalTab = generalTab;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppsFlyerLib.a(generalTab.getApplicationContext(),
				"IntelliSync", "");
		AppSettings.dirty = true;
		AppSettings.intelligentSync = generalTab.updatesCheck
				.isChecked();
	}
}
