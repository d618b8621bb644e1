package com.garveren.voiceinfos.trial.settings;

import android.speech.tts.TextToSpeech;
import android.view.View;

final class TtsTestClickListener implements View.OnClickListener {
	private final TTSTab tab;

	TtsTestClickListener(TTSTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		// Each click builds a new engine in place of the last one. The tab is both its context and
		// its init listener, and testPending lets onInit speak.
		if (tab.tts != null) tab.tts.shutdown();
		tab.tts = new TextToSpeech(tab, tab);
		tab.testPending = true;
	}

}
