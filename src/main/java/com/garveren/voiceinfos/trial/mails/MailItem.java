/*
 * Immutable value of one of four kinds with its text; MailTextParser creates these, and the is
 * methods test the kind.
 */
package com.garveren.voiceinfos.trial.mails;

/**
 * One piece of a parsed mail body: a tag, a comment, a declaration or a run of text.
 */
public class MailItem {

	/**
	 * Kinds are plain int codes, and TEXT must stay distinct from the rest because isRead tests
	 * only for it.
	 */
	static final int TEXT = 0;
	static final int TAG = 1;
	static final int COMMENT = 2;
	static final int DECLARATION = 3;

	private final int type;
	private final String text;

	MailItem(int type, String text) {
		this.type = type;
		this.text = text;
	}

	public boolean isTag() {
		return type == TAG;
	}

	public boolean isComment() {
		return type == COMMENT;
	}

	public boolean isDeclaration() {
		return type == DECLARATION;
	}

	/**
	 * Markup counts as read, so MailList.joinUnread returns the text runs alone.
	 */
	public boolean isRead() {
		// For example, a TAG item "<p>" counts as read and a TEXT item "Hi" does not.
		return type != TEXT;
	}

	public String getText() {
		return text;
	}
}
