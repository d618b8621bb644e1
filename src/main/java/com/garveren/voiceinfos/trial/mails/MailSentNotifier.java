/*
 * Shows a long toast with the mail_sent string; SendMailTask posts it to the main looper once
 * Transport.send returns without throwing.
 */
package com.garveren.voiceinfos.trial.mails;

import android.content.Context;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.R;

class MailSentNotifier implements Runnable {
	final SendMailTask task;
	private final Context context;

	MailSentNotifier(SendMailTask task, Context context) {
		this.task = task;
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, context.getResources().getString(R.string.mail_sent), Toast.LENGTH_LONG).show();
	}
}
