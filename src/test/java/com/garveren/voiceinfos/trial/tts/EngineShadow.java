/*
 * Replaces Android's text-to-speech engine in Robolectric tests. speak() records each text in a
 * shared static list and sets a speaking flag, stop() clears that flag, and isSpeaking() reports
 * only the flag, so a test ends an item by setting speaking to false. The pitch and rate setters
 * store their values for assertions and report success without calling the base shadow.
 */
package com.garveren.voiceinfos.trial.tts;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The host's speech engine: it speaks from speak() until stop() or until a test ends the item,
 * and keeps every text it was given and the pitch and rate it was set to.
 */
@Implements(TextToSpeech.class)
public class EngineShadow extends ShadowTextToSpeech {
	/**
	 * Static so tests can read it without the shadow instance. Synchronized because heard() waits
	 * for it to grow while speak() may run on another thread. TtsHost.reset() clears it.
	 */
	public static final List<String> said = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Volatile so a write from the test thread is seen by whichever thread calls isSpeaking().
	 */
	public static volatile boolean speaking;
	public static float pitch, rate;

	@Implementation
	protected int speak(CharSequence text, int mode, Bundle params, String id) {
		speaking = true;
		said.add(text.toString());
		return super.speak(text, mode, params, id);
	}

	@Implementation
	protected int stop() {
		speaking = false;
		return super.stop();
	}

	@Implementation
	protected boolean isSpeaking() {
		return speaking;
	}

	@Implementation
	protected int setPitch(float value) {
		pitch = value;
		return TextToSpeech.SUCCESS;
	}

	@Implementation
	protected int setSpeechRate(float value) {
		rate = value;
		return TextToSpeech.SUCCESS;
	}
}
