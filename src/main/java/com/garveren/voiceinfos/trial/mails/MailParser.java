package com.garveren.voiceinfos.trial.mails;

public class MailParser {

	public static MailList parse(String str)
	{
		// Null input is parsed as an empty string.
		if (str == null)
			str = "";

		MailTextParser p = new MailTextParser();

		MailList ret = p.parse(str);

		return ret;
	}

	/**
	 * Returns only the text of unread items.
	 */
	public static String parseToText(String str)
	{
		MailList l = MailParser.parse(str);
		return l.joinUnread();
	}

}
