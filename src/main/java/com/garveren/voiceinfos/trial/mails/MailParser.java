package com.garveren.voiceinfos.trial.mails;

public class MailParser {

	public static MailList parse(String html)
	{
		// Null input is parsed as an empty string.
		if (html == null)
			html = "";

		MailTextParser p = new MailTextParser();

		MailList ret = p.parse(html);

		return ret;
	}

	/**
	 * Returns only the text of unread items.
	 */
	public static String parseToText(String html)
	{
		MailList l = MailParser.parse(html);
		return l.joinUnread();
	}

}
