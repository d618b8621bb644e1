/*
 * Returns from the speech settings to VoiceInfosActivity, finishing TTSTab so it leaves the back
 * stack.
 */
package com.garveren.voiceinfos.trial.settings;

import android.content.Intent;
import android.view.View;

import com.garveren.voiceinfos.trial.VoiceInfosActivity;

final class TtsBackClickListener implements View.OnClickListener {
	private final TTSTab tab;

	TtsBackClickListener(TTSTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(tab, VoiceInfosActivity.class);
		tab.startActivity(intent);
		tab.finish();
	}
}
