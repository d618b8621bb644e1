/*
 * Gives JavaMail the MailChannel's current user and password, read only when the session asks for
 * credentials.
 */
package com.garveren.voiceinfos.trial.mails;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

class SettingsAuthenticator extends Authenticator {
	final MailChannel settings;

	SettingsAuthenticator(MailChannel settings) {
		this.settings = settings;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {

		return new PasswordAuthentication(settings.user, settings.password);

	}

}
