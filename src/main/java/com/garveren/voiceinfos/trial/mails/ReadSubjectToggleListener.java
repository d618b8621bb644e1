/*
 * Ties the readSubject flag of the mail settings to its check box.
 */
package com.garveren.voiceinfos.trial.mails;

import android.widget.CompoundButton;

/**
 * Copies readSubjectBox into readSubject, then calls setEnabled(true) and init with this screen on
 * every change.
 */
class ReadSubjectToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final Mails_Main_Settings settings;
	
	ReadSubjectToggleListener(Mails_Main_Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {
		// The value comes from readSubjectBox, not from v or checked; these agree while this
		// listener is attached to that box.
		settings.settings.readSubject = settings.readSubjectBox.isChecked();
		settings.settings.setEnabled(true);
		// Runs after the flag is set, so init sees the new value.
		settings.settings.init(settings);
	}
}
