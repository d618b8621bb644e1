/*
 * Reacts to the IMAP box: when its state differs from the channel's isImap, it copies the state
 * over, enables the channel and calls init with the settings activity.
 */
package com.garveren.voiceinfos.trial.mails;

import android.widget.CompoundButton;

class ImapCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final Mails_Main_Settings activity;

	ImapCheckedListener(
			Mails_Main_Settings activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (activity.settings.isImap != activity.imapBox.isChecked()) {
			activity.settings.isImap = activity.imapBox.isChecked();
			activity.settings.setEnabled(true);
			activity.settings.init(activity);
		}
	}
}
