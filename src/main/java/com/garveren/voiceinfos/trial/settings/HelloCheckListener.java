/*
 * Copies the hello check box state into AppSettings.readHello and sets AppSettings.dirty so
 * savePreferences writes it; AppsFlyerLib.a is first called with the name HelloYesNo.
 */
package com.garveren.voiceinfos.trial.settings;

import android.widget.CompoundButton;

import com.appsflyer.AppsFlyerLib;

final class HelloCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final GeneralTab generalTab;

	HelloCheckListener(GeneralTab generalTab) {
		this.generalTab = generalTab;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppsFlyerLib.a(generalTab.getApplicationContext(), "HelloYesNo", "");
		AppSettings.dirty = true;
		AppSettings.readHello = generalTab.helloCheck.isChecked();
	}

}
