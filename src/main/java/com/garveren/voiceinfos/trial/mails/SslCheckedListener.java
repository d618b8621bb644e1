package com.garveren.voiceinfos.trial.mails;

import android.widget.CompoundButton;

class SslCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final Mails_Main_Settings activity;

	SslCheckedListener(Mails_Main_Settings activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// This one box sets both POP and SMTP SSL, and what onPause keeps; fillFields then puts a
		// preset's own values back.
		if (activity.settings.popSsl != activity.sslBox.isChecked()) {
			activity.settings.popSsl = activity.sslBox.isChecked();
			activity.settings.smtpSsl = activity.sslBox.isChecked();
			activity.popSslEnabled = activity.smtpSslEnabled = activity.sslBox.isChecked();
			MailChannel.dirty = true;
			activity.settings.init(activity);
		}
	}
}
