/*
 * Ties the readTime flag of the mail settings to its check box.
 */
package com.garveren.voiceinfos.trial.mails;

import android.widget.CompoundButton;

/**
 * Copies readTimeBox into readTime, then calls setEnabled(true) and init with this screen on every
 * change.
 */
class ReadTimeToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final Mails_Main_Settings settings;

	ReadTimeToggleListener(Mails_Main_Settings settings) {

		this.settings = settings;

	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {

		// The value comes from readTimeBox, not from v or checked; these agree while this listener
		// is attached to that box.
		settings.settings.readTime = settings.readTimeBox.isChecked();

		settings.settings.setEnabled(true);

		// Runs after the flag is set, so init sees the new value.
		settings.settings.init(settings);

	}
}
