package com.garveren.voiceinfos.trial.settings;

import android.widget.Toast;

import com.garveren.voiceinfos.trial.R;

class MailFailedToastRunnable implements Runnable {

	final MailSendTask task;

	MailFailedToastRunnable(MailSendTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Runs on the UI thread, posted there by MailSendTask after a ClientProtocolException or a
		// non-200 answer.
		Toast.makeText(task.tab.getBaseContext(), task.tab.getResources().getString(R.string.mail_failed),
				Toast.LENGTH_SHORT).show();
	}

}
