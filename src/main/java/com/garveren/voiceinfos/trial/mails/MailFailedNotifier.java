/*
 * Shows a long toast with the mail_failed string; SendMailTask posts it to the main looper after
 * sending throws a MessagingException.
 */
package com.garveren.voiceinfos.trial.mails;

import android.content.Context;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.R;

class MailFailedNotifier implements Runnable {
	final SendMailTask task;
	private final Context context;
	
	MailFailedNotifier(SendMailTask task, Context context) {
		this.task = task;
		this.context = context;
	}

	@Override
	public void run() {
		Toast.makeText(context, context.getResources().getString(R.string.mail_failed), Toast.LENGTH_LONG).show();
	}

}
