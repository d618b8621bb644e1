/*
 * Starts SpeechService voice control and feeds the recognizer ready-made hypotheses to check which
 * commands or dictated text result. TtsHost provides a service with two loaded channels and
 * records what is spoken; pump() runs pending work and returns the intents it started. setUp
 * registers a recognition service so that a SpeechRecognizer can be created, and
 * CountingRecognizer counts listening sessions on devices running SDK 35 or later. A headset press
 * goes through the media-button broadcast, which starts the service either for dictation or for a
 * command, depending on AppConstants.dictateRequested.
 */
package com.garveren.voiceinfos.trial.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.tts.EngineShadow;
import com.garveren.voiceinfos.trial.tts.TtsHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowSpeechRecognizerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { EngineShadow.class, VoiceCommandTest.CountingRecognizer.class })
public class VoiceCommandTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** The phone's recognizer, counting the sessions started on it. */
	@Implements(className = "android.speech.SpeechRecognizerImpl", isInAndroidSdk = false, minSdk = 35)
	public static class CountingRecognizer extends ShadowSpeechRecognizerImpl {
		/**
		 * A static counter shared by all recognizer instances, so the test that checks it resets
		 * it first.
		 */
		static int starts;

		@Implementation(minSdk = 35)
		@Override
		protected void startListening(Intent intent) {
			// The real shadow behaviour still runs after counting, so that results can later be
			// triggered on this recognizer.
			starts++;
			super.startListening(intent);
		}
	}

	@Before
	public void setUp() {
		TtsHost.reset();
		// the phone's speech recognizer
		ComponentName recognizer = new ComponentName("org.example.recognizer", "org.example.recognizer.Service");
		// A service answering RecognitionService.SERVICE_INTERFACE is what makes speech
		// recognition available; without it no recognizer would exist to receive results.
		shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognizer);
		shadowOf(app.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
		TtsHost.loadTwoChannels();
	}

	@After
	public void tearDown() {
		TtsHost.stop();
	}

	/** Starts voice control by this intent; the recognizer hears these hypotheses, best first. */
	private void say(Intent start, String... words) {
		// onStartCommand must run first, since the result is delivered to the most recently
		// created recognizer.
		Robolectric.buildService(SpeechService.class, start).create().startCommand(0, 0);
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList(words)));
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
		TtsHost.pump();
	}

	private Intent mic() {
		return new Intent(app, SpeechService.class);
	}

	@Test
	public void nextAndAChannelNameDoWhatTheButtonsDo() throws Exception {
		TtsHost.send("PLAY_STOP");
		// Reading heard() once clears what was spoken when playback started, so the next call
		// returns only the command's answer.
		TtsHost.heard();
		CountingRecognizer.starts = 0;
		say(mic(), "next");
		// "next" caused exactly one listening session.
		assertEquals(1, CountingRecognizer.starts);
		assertEquals("Your messages.", TtsHost.heard());
		say(mic(), "read my calls");
		assertEquals("Your calls.", TtsHost.heard());
		// Naming a channel also changes the title to that channel's name.
		assertEquals(app.getString(R.string.title_text) + " " + app.getString(R.string.calls), AppConstants.titleDisplay);
		say(mic(), "stop");
		assertFalse(TtsHost.service().isPlaying());
		assertNull(TtsHost.itemEnds());
	}

	@Test
	public void unknownWordsGetTheNoResultAnswerAndAMissingChannelSaysSo() throws Exception {
		say(mic(), "banana");
		assertEquals(app.getString(R.string.speech_recog_no_result), TtsHost.heard());
		// "weather" is a channel name but not one of the two loaded channels, so the answer is
		// tag_not_available rather than the no-result reply.
		say(mic(), "weather");
		assertEquals(app.getString(R.string.tag_not_available), TtsHost.heard());
	}

	@Test
	public void dictationGivesTheBestHypothesisAndTheNextPressGivesACommand() throws Exception {
		final List<String> status = new ArrayList<String>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context c, Intent i) {
				status.add(i.getStringExtra("TTSService"));
			}
		}, new IntentFilter(AppConstants.speechRequestProcessedAction));
		AppConstants.dictateRequested = true;
		// The first hypothesis is the one used, with "smiley" turned into ":-)"; the second is
		// ignored.
		say(hook(), "see you at 8 smiley", "see you at eight smiley");
		assertTrue(status.contains("see you at 8 :-)"));
		assertFalse(AppConstants.dictateRequested);
		Intent next = hook();
		// Dictation clears the flag, so the next press starts the service without the Dictate
		// extra and the words are handled as a command.
		assertFalse(next.hasExtra("Dictate"));
		say(next, "banana");
		assertEquals(app.getString(R.string.speech_recog_no_result), TtsHost.heard());
	}

	/** Presses the headset button; returns the start the media-button receiver made. */
	private Intent hook() {
		Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
		// An ordered broadcast reaches the media-button receiver, and the first intent that pump()
		// returns is the service start it made.
		app.sendOrderedBroadcast(press, null);
		return TtsHost.pump().get(0);
	}
}
