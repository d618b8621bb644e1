package com.garveren.voiceinfos.trial.mails;

import android.widget.CompoundButton;

/**
 * Copies readFromBox into readFrom, then calls setEnabled(true) and init with this screen on every
 * change.
 */
class ImapToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final Mails_Main_Settings settings;

	ImapToggleListener(Mails_Main_Settings settings) {

		this.settings = settings;

	}

	@Override
	public void onCheckedChanged(CompoundButton v, boolean checked) {

		settings.settings.readFrom = settings.readFromBox.isChecked();

		settings.settings.setEnabled(true);

		settings.settings.init(settings);

	}
}
