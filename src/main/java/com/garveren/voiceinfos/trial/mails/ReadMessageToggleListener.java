/*
 * Ties the readMessage flag of the mail settings to its check box.
 */
package com.garveren.voiceinfos.trial.mails;

import android.widget.CompoundButton;

/**
 * Copies readMessageBox into readMessage, then calls setEnabled(true) and init with this screen on
 * every change.
 */
class ReadMessageToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final Mails_Main_Settings settings;

	ReadMessageToggleListener(Mails_Main_Settings settings) {

		this.settings = settings;

	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {

		// The value comes from readMessageBox, not from v or checked; these agree while this
		// listener is attached to that box.
		settings.settings.readMessage = settings.readMessageBox.isChecked();

		settings.settings.setEnabled(true);

		// Runs after the flag is set, so init sees the new value.
		settings.settings.init(settings);

	}
}
