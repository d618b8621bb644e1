/*
 * Leaves the problem screen by starting VoiceInfosActivity and then finishing ProblemTab, so going
 * back does not return to it.
 */
package com.garveren.voiceinfos.trial.settings;

import android.content.Intent;
import android.view.View;

import com.garveren.voiceinfos.trial.VoiceInfosActivity;

final class ProblemHomeClickListener implements View.OnClickListener {

	final ProblemTab tab;

	ProblemHomeClickListener(ProblemTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(tab, VoiceInfosActivity.class);
		tab.startActivity(intent);
		tab.finish();
	}

}
