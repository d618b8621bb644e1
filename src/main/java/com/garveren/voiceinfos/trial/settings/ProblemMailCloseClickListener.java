/*
 * Finishes the problem mail activity on click, leaving the screen without sending.
 */
package com.garveren.voiceinfos.trial.settings;

import android.view.View;

final class ProblemMailCloseClickListener implements View.OnClickListener {
	final ProblemMailTab tab;

	ProblemMailCloseClickListener(ProblemMailTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		tab.finish();
	}

}
