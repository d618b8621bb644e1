/*
 * Ties the readFrom flag of the mail settings to its check box.
 */
package com.garveren.voiceinfos.trial.mails;

import android.widget.CompoundButton;

/**
 * Copies readFromBox into readFrom, then calls setEnabled(true) and init with this screen on every
 * change.
 */
class ReadFromToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final Mails_Main_Settings settings;

	ReadFromToggleListener(Mails_Main_Settings settings) {

		this.settings = settings;

	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {

		// The value comes from readFromBox, not from v or checked; these agree while this listener
		// is attached to that box.
		settings.settings.readFrom = settings.readFromBox.isChecked();

		settings.settings.setEnabled(true);

		// Runs after the flag is set, so init sees the new value.
		settings.settings.init(settings);

	}
}
