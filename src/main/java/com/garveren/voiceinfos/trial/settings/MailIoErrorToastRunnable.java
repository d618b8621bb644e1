/*
 * Shows the mail_failed text as a short toast on the support form's base context; as a Runnable,
 * it can be posted to the UI thread.
 */
package com.garveren.voiceinfos.trial.settings;

import android.widget.Toast;

import com.garveren.voiceinfos.trial.R;

class MailIoErrorToastRunnable implements Runnable {

	final MailSendTask task;

	MailIoErrorToastRunnable(MailSendTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Posted by MailSendTask after an IOException. It shows the same failure text.
		Toast.makeText(task.tab.getBaseContext(), task.tab.getResources().getString(R.string.mail_failed),
				Toast.LENGTH_SHORT).show();
	}
}
