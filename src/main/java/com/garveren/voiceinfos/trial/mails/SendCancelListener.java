/*
 * Cancels its SendMailTask with interruption allowed when the dialog it listens to is cancelled.
 */
package com.garveren.voiceinfos.trial.mails;

import android.content.DialogInterface;

class SendCancelListener implements DialogInterface.OnCancelListener {
	final SendMailTask task;

	SendCancelListener(SendMailTask task) {

		this.task = task;

	}

	@Override
	public void onCancel(DialogInterface dialog) {

		task.cancel(true);

	}
}
