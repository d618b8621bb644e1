/*
 * Maps the pitch seek bar to three pitch steps, stores both the step and the raw position in
 * AppSettings, and sets dirty.
 */
package com.garveren.voiceinfos.trial.settings;

import android.widget.SeekBar;

final class PitchSeekListener implements SeekBar.OnSeekBarChangeListener {

	private final TTSTab tab;

	PitchSeekListener(TTSTab tab) {
		this.tab = tab;
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
		// Positions 0 to 33 give 0.5, 34 to 66 give 1.0, and 67 and up give 2.0; the default
		// position 50 gives 1.0.
		if (value <= 33) {
			AppSettings.pitch = 0.5f;
		} else if (value > 33 && value <= 66) {
			AppSettings.pitch = 1.0f;
		} else {
			AppSettings.pitch = 2.0f;
		}
		AppSettings.pitchProgress = value;
		AppSettings.dirty = true;
	}

}
