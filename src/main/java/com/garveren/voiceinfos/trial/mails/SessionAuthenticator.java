/*
 * Supplies JavaMail with the MailChannel's user and password, read at each request, so later
 * changes to those fields apply.
 */
package com.garveren.voiceinfos.trial.mails;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

class SessionAuthenticator extends Authenticator {
	final MailChannel settings;

	SessionAuthenticator(MailChannel settings) {

		this.settings = settings;

	}

	@Override
	public PasswordAuthentication getPasswordAuthentication() {

		String username = settings.user;

		String password = settings.password;

		return new PasswordAuthentication(username, password);

	}
}
