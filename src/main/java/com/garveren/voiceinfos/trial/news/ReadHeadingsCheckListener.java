/*
 * Copies headingsBox into the news prefs' readHeadings and flags the news settings as changed on
 * every toggle.
 */
package com.garveren.voiceinfos.trial.news;

import android.widget.CompoundButton;

class ReadHeadingsCheckListener implements CompoundButton.OnCheckedChangeListener {

	final News_Main_Settings settings;
	
	ReadHeadingsCheckListener(News_Main_Settings settings) {
		this.settings = settings;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The flag is set on every toggle, including one back to the earlier value.
		NewsSection.settingsChanged = true;
		settings.prefs.readHeadings = settings.headingsBox.isChecked();
	}

}
