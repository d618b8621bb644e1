/*
 * Screen for the text-to-speech settings: two seek bars set pitch and speech rate in AppSettings,
 * and a test button speaks a sample with those values. onCreate restores the bars from the stored
 * positions, starts the service for the kill action and attaches the click and seek listeners.
 * TtsTestClickListener creates the tts engine and sets testPending, and onInit then speaks once
 * and clears the flag. Speech is stopped in onPause and the engine is shut down in onDestroy.
 */
package com.garveren.voiceinfos.trial.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;
import com.garveren.voiceinfos.trial.device.AppUtils;

public class TTSTab extends Activity implements TextToSpeech.OnInitListener {
	TextToSpeech tts;
	ImageView backImage;
	TextView titleView;
	SeekBar pitchSeekBar;
	SeekBar speechRateSeekBar;
	Button settingsButton;
	Button testButton;
	Button ivonaButton;
	private int pitchProgress;
	private int speechRateProgress;

	/**
	 * Set by the test button and cleared in onInit whether or not the sample was spoken.
	 */
	boolean testPending = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_tts);

		Typeface font = Typeface.createFromAsset(getAssets(), "Sigs.ttf");
		titleView = (TextView) findViewById(R.id.title);
		titleView.setTypeface(font);
		pitchSeekBar = (SeekBar) findViewById(R.id.pitch_seek_bar);
		speechRateSeekBar = (SeekBar) findViewById(R.id.speech_rate_seek_bar);
		settingsButton = (Button) findViewById(R.id.ttsSettingsButton);
		testButton = (Button) findViewById(R.id.ttsTestButton);
		ivonaButton = (Button) findViewById(R.id.ttsIvona);
		backImage = (ImageView) findViewById(R.id.settings_back);

		// Copied before the seek listeners are attached, so setting the bars here does not fire
		// them.
		pitchProgress = AppSettings.pitchProgress;
		speechRateProgress = AppSettings.speechRateProgress;

		pitchSeekBar.setProgress(pitchProgress);

		speechRateSeekBar.setProgress(speechRateProgress);

		Context ctx = getApplicationContext();
		final Intent killService = new Intent(
				"com.garveren.voiceinfos.action.KILL_SERVICE");
		// An explicit intent is built from the action by AppUtils.createExplicitIntent before the
		// service is started.
		ctx.startService(AppUtils.createExplicitIntent(this, killService));

		settingsButton.setOnClickListener(new TtsSettingsClickListener(this));

		ivonaButton.setOnClickListener(new TtsIvonaClickListener(this));

		pitchSeekBar.setOnSeekBarChangeListener(new PitchSeekListener(this));

		speechRateSeekBar
				.setOnSeekBarChangeListener(new SpeechRateSeekListener(this));

		testButton.setOnClickListener(new TtsTestClickListener(this));

		backImage.setOnClickListener(new TtsBackClickListener(this));
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		try {
			super.attachBaseContext(FontContextWrapper.wrap(newBase));
		} catch (IllegalStateException ise) {
			// ignored
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (tts != null) {
			tts.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Makes the next savePreferences write every setting, even if neither bar was moved.
		AppSettings.dirty = true;
		if (tts != null && tts.isSpeaking()) {
			tts.stop();
		}
		super.onPause();
	}

	@Override
	public void onInit(int status) {
		// Speaks only when the test button asked for it, using the current AppSettings pitch and
		// rate; QUEUE_FLUSH drops anything still queued.
		if (tts != null && testPending) {
			tts.setPitch(AppSettings.pitch);
			tts.setSpeechRate(AppSettings.speechRate);
			tts.speak(getResources().getString(R.string.test_tts),
					TextToSpeech.QUEUE_FLUSH, null);
		}
		testPending = false;
	}

}
