/*
 * Hands a click on the send button to ProblemMailTab.sendMail, whose screen holds the form fields.
 */
package com.garveren.voiceinfos.trial.settings;

import android.view.View;

final class ProblemMailSendClickListener implements View.OnClickListener {

	private final ProblemMailTab tab;

	ProblemMailSendClickListener(ProblemMailTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		tab.sendMail();
	}

}
