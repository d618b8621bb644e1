/*
 * Sends one plain-text mail over SMTP on a background thread while a non-cancelable progress
 * dialog is shown. onPreExecute shows the dialog and doInBackground delegates to sendMail.
 * onPostExecute goes through finishSending to dismiss it, while onCancelled dismisses it instead.
 * sendMail builds JavaMail properties from the shared MailChannel, authenticates through
 * SessionAuthenticator, and posts a success or failure toast to the main thread.
 */
package com.garveren.voiceinfos.trial.mails;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

class SendMailTask extends AsyncTask<Void, Void, Void> {
	final MailChannel settings;
	private final Context context;
	private final ArrayList recipients;
	private final String subject;
	private final String body;
	/**
	 * Created only in onPreExecute; finishSending and onCancelled dismiss it, and only onCancelled
	 * checks it for null.
	 */
	ProgressDialog progressDialog;

	SendMailTask(MailChannel settings, Context context,
			ArrayList recipients, String subject, String body) {

		this.settings = settings;

		this.context = context;

		this.recipients = recipients;

		this.subject = subject;

		this.body = body;

	}

	@Override
	protected Void doInBackground(Void... params) {
		return sendMail(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishSending(result);
	}

	@Override
	protected void onPreExecute() {

		progressDialog = new ProgressDialog(context);

		progressDialog.setMessage(new StringBuilder().append(
				context.getResources().getString(R.string.feedback_send))
				.append("...").toString());

		progressDialog.setCancelable(false);

		progressDialog.show();

		progressDialog.setOnCancelListener(new SendCancelListener(this));

	}

	protected void finishSending(Void result) {

		super.onPostExecute(result);

		progressDialog.dismiss();

	}

	@Override
	protected void onCancelled() {

		cancel(true);

		if (progressDialog != null) {

			progressDialog.dismiss();

		}

	}

	protected Void sendMail(Void[] params) {
		try {

			// A missing SMTP port (null, "" or "0") becomes "587" and is written back into the
			// shared MailChannel, so later readers see "587" too.
			if (settings.smtpPort == null || settings.smtpPort.equals("0")
					|| settings.smtpPort.equals("")) {

				settings.smtpPort = "587";

			}

			Properties props = new Properties();

			props.put("mail.smtp.host", settings.smtpHost);

			props.put("mail.smtp.auth", "true");

			props.put("mail.smtp.port", settings.smtpPort);

			// Turns on STARTTLS only: the connection opens in plain text on smtpPort and then
			// upgrades. The upgrade is required, so a server that does not offer it gets no login.
			if (settings.smtpSsl) {

				props.put("mail.smtp.starttls.enable", "true");

				props.put("mail.smtp.starttls.required", "true");

			} else {

				props.put("mail.smtp.starttls.enable", "false");

			}

			SessionAuthenticator auth = new SessionAuthenticator(settings);

			Session session = Session.getInstance(props, auth);

			Message msg = new MimeMessage(session);

			// The sender is the trimmed user name, while SessionAuthenticator logs in with
			// settings.user exactly as stored.
			msg.setFrom(new InternetAddress(settings.user.trim()));

			// Each recipient becomes a TO address via toString; an empty list adds none. A
			// malformed entry throws AddressException, a MessagingException, which skips sending
			// and posts the failure toast.
			for (int x = 0; x < recipients.size(); x++) {

				msg.addRecipient(Message.RecipientType.TO, new InternetAddress(recipients
						.get(x).toString()));

			}

			msg.setSubject(subject);

			BodyPart messageBodyPart = new MimeBodyPart();

			messageBodyPart.setContent(body, "text/plain; charset=utf-8");

			Multipart multipart = new MimeMultipart();

			multipart.addBodyPart(messageBodyPart);

			msg.setContent(multipart);

			Transport.send(msg);

			// worker threads are reused, so a looper may already exist
			if (Looper.myLooper() == null) {

				Looper.prepare();

			}

			// Bound to the main looper, so the toast runs on the UI thread rather than on this
			// worker thread.
			Handler mHandler = new Handler(context.getMainLooper());

			mHandler.post(new MailSentNotifier(this, context));

		} catch (MessagingException e) {

			if (Looper.myLooper() == null) {

				Looper.prepare();

			}

			Handler mHandler = new Handler(context.getMainLooper());

			mHandler.post(new MailFailedNotifier(this, context));

		}

		return null;

	}

}
