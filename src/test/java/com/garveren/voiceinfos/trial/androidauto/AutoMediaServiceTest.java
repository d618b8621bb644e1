/*
 * Connects a MediaBrowserCompat to AutoMediaService inside Robolectric, with two SMS and two
 * missed calls stored and both channels fetched first. connect() registers the service's binder
 * under its component name so browser.connect() reaches it, and makes AsyncTasks run inline. The
 * service answers with children only after its TextToSpeech engine reports init, so tests call
 * engineReady() before expecting items. A subscription's list is refilled by every later answer,
 * which lets a test watch it change after a refresh. Playback tests press the car's buttons
 * through the session's binder callback and read the state through the session's controller.
 */
package com.garveren.voiceinfos.trial.androidauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.session.ISessionCallback;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.garveren.voiceinfos.trial.MainScreenTest;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.VoiceInfosActivity;
import com.garveren.voiceinfos.trial.missedcalls.MissedCallsModule;
import com.garveren.voiceinfos.trial.missedcalls.PhoneProvider;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.sms.SmsChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

/** A car browsing and playing through a MediaBrowserCompat; two SMS and two missed calls stored. */
@RunWith(RobolectricTestRunner.class)
public class AutoMediaServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private AutoMediaService service;
	private MediaBrowserCompat browser;
	/**
	 * Incremented before each SMS, so every new message has a larger date than the last: "One"
	 * gets 1, "Two" gets 2.
	 */
	private long age;

	private void sms(String body) {
		PhoneProvider.insert(app, "content://sms/inbox", "address", "+4930111", "body", body, "date", ++age, "read", 0);
	}

	@Before
	public void connect() throws Exception {
		PhoneProvider.install();
		PhoneProvider.missedCalls(app, "Ann", "Bob");
		// Puts the SMS channel at the start of the saved cart; together with missed calls, the
		// root is expected to list these two channels besides the all entry.
		AppSettings.indexCart.add(0, app.getString(R.string.sms));
		AppSettings.dirty = true;
		AppSettings.savePreferences(app);
		sms("One");
		sms("Two");
		// both channels fetched as RefreshTask does
		new SmsChannel(app).setActive(app, false);
		new MissedCallsModule().setActive(app, false);
		// Marks US as available so the engine's language check passes; the language test clears
		// this with reset().
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		// Runs every AsyncTask at once on the calling thread; MainScreenTest.start() later
		// replaces this with its paused executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		service = Robolectric.setupService(AutoMediaService.class);
		ComponentName name = new ComponentName(app, AutoMediaService.class);
		// bindService for this component then yields this binder, so the browser talks to the same
		// service instance the test holds.
		shadowOf(app).setComponentNameAndServiceForBindService(name,
				service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
		browser = new MediaBrowserCompat(app, name, new MediaBrowserCompat.ConnectionCallback(), null);
		browser.connect();
		// Idling delivers the connection callbacks posted to the main looper, after which
		// getRoot() has a value.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void disconnect() {
		browser.disconnect();
		service.onDestroy();
	}

	private void engineReady() {
		// Fires SUCCESS on the most recently created engine's init listener, as the platform would
		// once the engine is ready, then idles so the work it posts completes.
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Subscribes as a car does; the list holds the children of the latest answer. */
	private List<MediaItem> subscribe(String parentId) {
		// The returned list is filled in place by the callback, so it keeps reflecting answers
		// that arrive after this method returns; clear() then addAll() replaces the contents
		// rather than appending.
		final List<MediaItem> items = new ArrayList<>();
		browser.subscribe(parentId, new MediaBrowserCompat.SubscriptionCallback() {
			@Override
			public void onChildrenLoaded(String id, List<MediaItem> children) {
				items.clear();
				items.addAll(children);
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		return items;
	}

	@Test
	public void theFirstRootSubscriptionListsTheChannelsOnceTheEngineIsReady() {
		// The subscription is made before the engine is ready; the root's children arrive in the
		// same list once engineReady() runs.
		List<MediaItem> root = subscribe(browser.getRoot());
		engineReady();
		HashSet<String> genres = new HashSet<>();
		for (MediaItem item : root) genres.add(item.getMediaId());
		assertEquals(new HashSet<>(Arrays.asList(app.getString(R.string.all), app.getString(R.string.sms),
				app.getString(R.string.calls))), genres);
	}

	@Test
	public void withoutItsLanguageTheEngineIsMadeAgainAndOnceItIsThereTheCarGetsTheChannels() {
		TextToSpeech first = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// no language data on the phone yet
		ShadowTextToSpeech.reset();
		// With no language available, a successful init leaves the root empty and shuts this
		// engine down; a new engine is made, and getLastTextToSpeechInstance() then returns it for
		// engineReady().
		shadowOf(first).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		List<MediaItem> root = subscribe(browser.getRoot());
		assertTrue(root.isEmpty());
		assertTrue(shadowOf(first).isShutdown());
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		engineReady();
		// Three root children: the all entry, SMS and calls.
		assertEquals(3, root.size());
	}

	@Test
	public void aRefreshWithANewSmsReachesTheCar() {
		engineReady();
		subscribe(browser.getRoot());
		List<MediaItem> messages = subscribe(app.getString(R.string.sms));
		// Two stored messages give three children; after a third message and a refresh, the same
		// list must hold four.
		assertEquals(3, messages.size());

		// start() swaps in a paused executor, so settle() is needed to run the refresh; its result
		// reaches the car through the subscription still open.
		VoiceInfosActivity main = MainScreenTest.start().get();
		sms("Three");
		main.findViewById(R.id.refreshButton).performClick();
		MainScreenTest.settle();
		assertEquals(4, messages.size());
	}

	@Test
	public void pausePlayAndStopReachThePlayerAndTheCarSeesTheState() throws Exception {
		engineReady();
		List<MediaItem> calls = subscribe(app.getString(R.string.calls));
		assertEquals(3, calls.size());
		assertEquals(app.getString(R.string.calls) + " 3", calls.get(2).getDescription().getTitle().toString());

		// The car's buttons reach the session through the callback the system calls.
		ISessionCallback car = ReflectionHelpers.getField(service.session.getMediaSession(), "mCbStub");
		car.onPlayFromMediaId("car", 0, 0, calls.get(2).getMediaId(), null);
		// After each action, the listed action bits must be set, and the state must match. PAUSE
		// must be absent while not playing, and PLAY absent while playing.
		assertPlayer(true, PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP);
		car.onPause("car", 0, 0);
		assertPlayer(false, PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_STOP);
		car.onPlay("car", 0, 0);
		assertPlayer(true, PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.ACTION_PAUSE);
		car.onStop("car", 0, 0);
		assertPlayer(false, PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.ACTION_PLAY);
		car.onPlay("car", 0, 0);
		assertPlayer(true, PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.ACTION_STOP);

		// The file ends.
		shadowOf(service.player).invokeCompletionListener();
		assertPlayer(false, PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.ACTION_PLAY);
	}

	/**
	 * Idles first, so the session's posted state change is visible. actions is a mask that must be
	 * fully present in the reported actions, while other bits may also be set.
	 */
	private void assertPlayer(boolean playing, int state, long actions) {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(playing, service.player.isPlaying());
		PlaybackStateCompat seen = service.session.getController().getPlaybackState();
		assertEquals(state, seen.getState());
		assertEquals(actions, seen.getActions() & actions);
		if (!playing) assertFalse((seen.getActions() & PlaybackStateCompat.ACTION_PAUSE) != 0);
		else assertTrue((seen.getActions() & PlaybackStateCompat.ACTION_PLAY) == 0);
	}
}
