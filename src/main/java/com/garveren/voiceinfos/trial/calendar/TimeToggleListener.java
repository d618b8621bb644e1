/*
 * Copies the time checkbox state into the screen's settings object when it is toggled, then calls
 * setEnabled(true) before init so that init writes the change instead of skipping it.
 */
package com.garveren.voiceinfos.trial.calendar;

import android.widget.CompoundButton;

class TimeToggleListener implements CompoundButton.OnCheckedChangeListener {
	final Calendar_Main_Settings settings;

	TimeToggleListener(Calendar_Main_Settings settings) {

		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		settings.settings.readTime = settings.readTimeBox
				.isChecked();
		settings.settings.setEnabled(true);
		settings.settings.init(settings);
	}
}
