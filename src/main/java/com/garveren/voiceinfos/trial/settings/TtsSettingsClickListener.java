package com.garveren.voiceinfos.trial.settings;

import android.content.Intent;
import android.view.View;

final class TtsSettingsClickListener implements View.OnClickListener {
	private final TTSTab tab;

	TtsSettingsClickListener(TTSTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		// Opens the system text-to-speech settings, where the engine and its voices are chosen.
		tab.startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
	}
}
