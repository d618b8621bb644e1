/*
 * Null input becomes empty before MailTextParser runs; parseToText keeps only unread item texts.
 */
package com.garveren.voiceinfos.trial.mails;

public class MailParser {

	public static MailList parse(String html)
	{
		if (html == null)
			html = "";

		return new MailTextParser().parse(html);
	}

	public static String parseToText(String html)
	{
		return MailParser.parse(html).joinUnread();
	}

}
