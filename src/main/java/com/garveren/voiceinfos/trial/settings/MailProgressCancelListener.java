/*
 * Cancels the mail task, allowing its thread to be interrupted, when the progress dialog is
 * cancelled.
 */
package com.garveren.voiceinfos.trial.settings;

import android.content.DialogInterface;

class MailProgressCancelListener implements DialogInterface.OnCancelListener {

	final MailSendTask task;

	MailProgressCancelListener(MailSendTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}

}
