/*
 * Plain holder for a list of strings and three flags, all false initially.
 */
package com.garveren.voiceinfos.trial.mails;

import java.util.List;

/**
 * Data in Mail Lists.
 *
 */
public class MailData {
	public List<String> values;
	public boolean flagOne = false;
	public boolean flagTwo = false;
	public boolean flagThree = false;
}
