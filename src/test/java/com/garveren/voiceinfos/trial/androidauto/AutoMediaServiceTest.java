package com.garveren.voiceinfos.trial.androidauto;

import static org.junit.Assert.assertEquals;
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

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.missedcalls.MissedCallsModule;
import com.garveren.voiceinfos.trial.missedcalls.PhoneProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AutoMediaServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private MediaBrowserCompat browser;

	@Test
	public void listsTheChannelsAndTheirItemsAndPlaysOne() throws Exception {
		PhoneProvider.install();
		PhoneProvider.missedCalls(app, "Ann", "Bob");
		new MissedCallsModule().setActive(app, false);
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AutoMediaService service = Robolectric.setupService(AutoMediaService.class);
		ComponentName name = new ComponentName(app, AutoMediaService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(name,
				service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
		browser = new MediaBrowserCompat(app, name, new MediaBrowserCompat.ConnectionCallback(), null);
		browser.connect();
		shadowOf(Looper.getMainLooper()).idle();

		// Browsed before the speech engine is ready the tree is empty, and built on the next visit.
		assertEquals(0, children(browser.getRoot()).size());
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(2, children(browser.getRoot()).size());
		List<MediaItem> calls = children(app.getString(R.string.calls));
		assertEquals(3, calls.size());
		assertEquals(app.getString(R.string.calls) + " 3", calls.get(2).getDescription().getTitle().toString());

		// A car's "play" reaches the session through the callback the system calls.
		ISessionCallback car = ReflectionHelpers.getField(service.session.getMediaSession(), "mCbStub");
		car.onPlayFromMediaId("car", 0, 0, calls.get(2).getMediaId(), null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(service.player.isPlaying());
		assertEquals(PlaybackStateCompat.STATE_PLAYING, service.session.getController().getPlaybackState().getState());
	}

	private List<MediaItem> children(String parentId) {
		final List<MediaItem> items = new ArrayList<>();
		browser.subscribe(parentId, new MediaBrowserCompat.SubscriptionCallback() {
			@Override
			public void onChildrenLoaded(String id, List<MediaItem> children) {
				items.addAll(children);
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		browser.unsubscribe(parentId);
		return items;
	}
}
