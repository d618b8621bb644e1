/*
 * Maps the speech rate seek bar to three rate steps, stores both the step and the raw position in
 * AppSettings, and sets dirty.
 */
package com.garveren.voiceinfos.trial.settings;

import android.widget.SeekBar;

final class SpeechRateSeekListener implements SeekBar.OnSeekBarChangeListener {

	private final TTSTab tab;

	SpeechRateSeekListener(TTSTab tab) {
		this.tab = tab;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
		// Positions 0 to 33 give 0.5, 34 to 66 give 1.0, and 67 and up give 2.0; for example, 80
		// gives 2.0 and is stored as 80.
		if (value <= 33) {
			AppSettings.speechRate = 0.5f;
		} else if (value > 33 && value <= 66) {
			AppSettings.speechRate = 1.0f;
		} else {
			AppSettings.speechRate = 2.0f;
		}
		AppSettings.speechRateProgress = value;
		AppSettings.dirty = true;
	}

}
