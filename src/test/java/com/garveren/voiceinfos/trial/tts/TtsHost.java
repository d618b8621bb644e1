/*
 * Keeps all state in static fields, so tests call reset() in setup and stop() in teardown.
 * service() creates and starts a service only when none exists or the last one stopped itself, and
 * reports a successful engine init to its listener. pump() idles the main looper and hands each
 * queued start aimed at TTSService to onStartCommand. heard() waits for a new engine text and for
 * playback timers to go idle, counting texts so each is returned once.
 */
package com.garveren.voiceinfos.trial.tts;

import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.AppGlobals;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs TTSService as Android would: every service start the app makes reaches the running
 * instance (a new one once it stopped itself), whose engine reports ready; EngineShadow plays the
 * engine. Tests using it run with @Config(shadows = EngineShadow.class).
 */
public class TtsHost {
	/**
	 * Null means the next service() call builds a new instance.
	 */
	public static ServiceController<TTSService> controller;
	/**
	 * Number of engine texts already returned. A text is new only when EngineShadow.said grows
	 * past this count.
	 */
	private static int heard;

	public static void reset() {
		EngineShadow.said.clear();
		EngineShadow.speaking = false;
		heard = 0;
		controller = null;
		// Drops the playlist collection from an earlier test so no queue leaks into the next one.
		AppGlobals.ttsEngine = null;
		AppConstants.dictateRequested = false;
	}

	public static void stop() {
		// A null controller means the test never reached the service, so there is nothing to
		// destroy.
		if (controller != null) controller.destroy();
	}

	public static TTSService service() {
		// A service that called stopSelf() is replaced, as Android would create a fresh instance
		// for the next start.
		if (controller == null || Shadows.shadowOf(controller.get()).isStoppedBySelf()) {
			controller = Robolectric.buildService(TTSService.class).create();
			((EngineShadow) Shadow.extract(controller.get().tts)).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		}
		return controller.get();
	}

	/** Delivers the service starts made so far and idles the main thread; returns the other starts. */
	public static List<Intent> pump() {
		Application app = RuntimeEnvironment.getApplication();
		List<Intent> others = new ArrayList<Intent>();
		ShadowLooper.idleMainLooper();
		// The looper is idled after each delivered start because handling it can post work or make
		// new starts. The loop ends once no start is left.
		for (Intent i; (i = Shadows.shadowOf(app).getNextStartedService()) != null; ShadowLooper.idleMainLooper()) {
			// Starts aimed at other services are not run; they are collected and returned to the
			// caller.
			if (i.getComponent().getClassName().equals(TTSService.class.getName())) service().onStartCommand(i, 0, 0);
			else others.add(i);
		}
		return others;
	}

	/** Sends a command as the app's senders do. */
	public static void send(String action) {
		Application app = RuntimeEnvironment.getApplication();
		// The action is the app's action prefix plus the command name, for example NEXT or
		// PLAY_STOP.
		app.startService(AppUtils.createExplicitIntent(app, new Intent("com.garveren.voiceinfos.action." + action)));
		pump();
	}

	/** Hands two channels' playlists to the service as ChannelLoadTask does. */
	public static void loadTwoChannels() {
		Application app = RuntimeEnvironment.getApplication();
		PlaylistCollection queue = new PlaylistCollection();
		queue.addPlaylist(new Playlist("Your messages.", new ArrayList<String>(Arrays.asList("Message one", "Message two")), app.getString(R.string.sms), true));
		queue.addPlaylist(new Playlist("Your calls.", new ArrayList<String>(Arrays.asList("Call one")), app.getString(R.string.calls), true));
		// Set before TOL is sent, so the service finds this collection when it handles that
		// command.
		AppGlobals.ttsEngine = queue;
		send("TOL");
	}

	/** Waits up to three seconds for a new text to reach the engine; returns it, or null. */
	public static String heard() throws InterruptedException {
		// First waits up to 60 × 50 ms = 3 s for said to grow. Then it waits up to 200 × 10 ms = 2
		// s while a timer thread is busy. Finally it pumps the starts those timers made.
		for (int k = 0; k < 60 && EngineShadow.said.size() == heard; k++) Thread.sleep(50);
		for (int k = 0; k < 200 && ticking(); k++) Thread.sleep(10);
		pump();
		// Only the newest text is returned; when several arrived, the earlier ones are still
		// counted as heard.
		String text = EngineShadow.said.size() == heard ? null : EngineShadow.said.get(EngineShadow.said.size() - 1);
		heard = EngineShadow.said.size();
		return text;
	}

	/** True while a playback timer is at work (it updates the title and notification after speaking). */
	private static boolean ticking() {
		// Matches the "Timer-" prefix that java.util.Timer gives its threads. A timer that is
		// waiting or sleeping counts as idle.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getName().startsWith("Timer-") && (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED)) return true;
		return false;
	}

	/** Ends the item being read; returns what the service reads next, or null. */
	public static String itemEnds() throws InterruptedException {
		// Clearing the flag makes isSpeaking() false, the only sign this engine gives that an item
		// finished.
		EngineShadow.speaking = false;
		return heard();
	}
}
