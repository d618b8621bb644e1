/*
 * Copies the empty-channels check box state, read from generalTab.emptyChannelsCheck, into
 * AppSettings.showEmptyChannels and sets dirty so the next save writes it, after calling
 * AppsFlyerLib.a with the name ShowEmptyChannels.
 */
package com.garveren.voiceinfos.trial.settings;

import android.widget.CompoundButton;

import com.appsflyer.AppsFlyerLib;

final class EmptyChannelsCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final GeneralTab generalTab;

	EmptyChannelsCheckListener(GeneralTab generalTab) {
		this.generalTab = generalTab;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppsFlyerLib.a(generalTab.getApplicationContext(),
				"ShowEmptyChannels", "");
		AppSettings.dirty = true;
		AppSettings.showEmptyChannels = generalTab.emptyChannelsCheck
				.isChecked();
	}
}
