/*
 * Returns from the mail settings screen to VoiceInfosActivity: a click starts that activity, then
 * finishes the settings activity so it leaves the stack.
 */
package com.garveren.voiceinfos.trial.mails;

import android.content.Intent;
import android.view.View;

import com.garveren.voiceinfos.trial.VoiceInfosActivity;

class BackClickListener implements View.OnClickListener {
	final Mails_Main_Settings activity;

	BackClickListener(Mails_Main_Settings activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(activity, VoiceInfosActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
