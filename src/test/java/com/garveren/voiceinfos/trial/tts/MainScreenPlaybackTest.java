/*
 * Checks main-screen playback against the real TTSService, with SMS and call-log channels. setUp
 * fills fake providers with one unread message and one call and stores a two-channel layout in
 * preferences. It then fetches both channels, sets the refresh flag, builds the activity, and
 * polls until the service's speech queue has items. Each test clicks views or sends notification
 * intents and pumps TtsHost so service starts are delivered. It then checks the spoken text, the
 * title view, the play icon drawable and the notifications.
 */
package com.garveren.voiceinfos.trial.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.VoiceInfosActivity;
import com.garveren.voiceinfos.trial.missedcalls.MissedCallsModule;
import com.garveren.voiceinfos.trial.missedcalls.PhoneProvider;
import com.garveren.voiceinfos.trial.sms.SmsChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The main screen with two channels loaded, SMS and calls, read from the phone's providers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineShadow.class)
public class MainScreenPlaybackTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<VoiceInfosActivity> screen;

	@Before
	public void setUp() throws Exception {
		// Runs before any provider or preference write so that no service, engine text or playlist
		// from an earlier test is reused.
		TtsHost.reset();
		PhoneProvider.install();
		// The arguments after the URI alternate column name and value.
		PhoneProvider.insert(app, "content://sms/inbox", "address", "+4930111", "body", "See you at eight", "date", 2, "read", 0);
		PhoneProvider.insert(app, "content://call_log/calls", "number", "+4930222", "name", "Anna", "date", 1, "type", 3, "new", 1, "duration", 0);
		// Turns off the startup intro and stores a channel list of size 2, SMS at index 0 and
		// calls at index 1. This order is why the call is the last row.
		app.getSharedPreferences("SettingsFile", 0).edit().putBoolean("startup_check_intro", false)
				.putInt("indexcartArray_size", 2).putString("indexcart 0", app.getString(R.string.sms))
				.putString("indexcart 1", app.getString(R.string.calls)).commit();
		// both channels fetched as RefreshTask does, so the screen loads them from there
		new SmsChannel(app).setActive(app, false);
		new MissedCallsModule().setActive(app, false);
		app.getSharedPreferences("RefreshFile", 0).edit().putBoolean("refresh", true).commit();
		screen = Robolectric.buildActivity(VoiceInfosActivity.class).setup();
		// Loading completes asynchronously, so this sleeps 100 ms and pumps up to 50 times (about
		// five seconds). It stops as soon as the queue is non-empty.
		for (int k = 0; k < 50 && TtsHost.service().getSpeechQueue().isEmpty(); k++) {
			Thread.sleep(100);
			TtsHost.pump();
		}
	}

	@After
	public void tearDown() {
		TtsHost.stop();
	}

	/**
	 * Returns the text as displayed, including the title_text prefix that playing() adds.
	 */
	private String title() {
		return ((TextView) screen.get().findViewById(R.id.titleDisplay)).getText().toString();
	}

	/**
	 * Builds the expected title: the title_text string, a space, then the channel's name.
	 */
	private String playing(int channel) {
		return app.getString(R.string.title_text) + " " + app.getString(channel);
	}

	/**
	 * Tells the play and stop drawables apart by the resource each image was created from.
	 */
	private int playIcon() {
		ImageView play = (ImageView) screen.get().findViewById(R.id.play);
		return Shadows.shadowOf(play.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playButtonReadsGreetingThenItemsAndTheScreenFollows() throws Exception {
		screen.get().findViewById(R.id.play).performClick();
		TtsHost.pump();
		assertTrue(TtsHost.heard().startsWith("Good"));
		assertEquals(R.drawable.stop_button, playIcon());
		assertEquals(playing(R.string.hello), title());
		// The first call ends the greeting. The second ends what followed and must bring the
		// message body inserted in setUp.
		TtsHost.itemEnds();
		assertTrue(TtsHost.itemEnds().endsWith("See you at eight"));
		assertEquals(playing(R.string.sms), title());
		// A second click on the same button stops reading: the icon returns to play and stop()
		// clears the engine flag.
		screen.get().findViewById(R.id.play).performClick();
		TtsHost.pump();
		assertEquals(R.drawable.play_button, playIcon());
		assertFalse(EngineShadow.speaking);
	}

	@Test
	public void tappingARowReadsThatRow() throws Exception {
		ListView list = (ListView) screen.get().findViewById(R.id.VoiceInfosList);
		// the last row is the missed call
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		TtsHost.pump();
		// The reading must include the caller name from the call-log row inserted in setUp.
		assertTrue(TtsHost.heard().contains("Anna"));
		assertEquals(playing(R.string.calls), title());
		assertEquals(R.drawable.stop_button, playIcon());
	}

	@Test
	public void leavingWhileReadingShowsANotificationWhoseActionsWork() throws Exception {
		screen.get().findViewById(R.id.play).performClick();
		TtsHost.pump();
		TtsHost.heard();
		// Pausing the activity while the service reads is what brings up the notification checked
		// below.
		screen.pause();
		TtsHost.pump();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// actions[2] is next. actions[1] is first the stop action, then close once reading has
		// stopped.
		Notification shown = Shadows.shadowOf(manager).getNotification(548853);
		assertEquals(app.getString(R.string.notif_next), shown.actions[2].title);
		// pump() delivers the service start this intent makes. Next moves from the greeting into
		// the SMS channel, which the notification title then shows.
		shown.actions[2].actionIntent.send();
		TtsHost.pump();
		TtsHost.heard();
		assertEquals(playing(R.string.sms), Shadows.shadowOf(manager).getNotification(548853).extras.getString(Notification.EXTRA_TITLE));
		// shown still holds the notification from before the stop, so this is its stop action. The
		// notification is fetched again afterwards because the action changes to close.
		shown.actions[1].actionIntent.send();
		TtsHost.pump();
		assertFalse(TtsHost.service().isPlaying());
		shown = Shadows.shadowOf(manager).getNotification(548853);
		assertEquals(app.getString(R.string.close), shown.actions[1].title);
		shown.actions[1].actionIntent.send();
		TtsHost.pump();
		// Close removes every notification, not only this one.
		assertTrue(Shadows.shadowOf(manager).getAllNotifications().isEmpty());
	}

	@Test
	public void aRingingCallStopsTheReading() throws Exception {
		screen.get().findViewById(R.id.play).performClick();
		TtsHost.pump();
		TtsHost.heard();
		// The phone-state broadcast makes the app register a PhoneStateListener with the telephony
		// service; idling runs the receiver.
		app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// a second broadcast registers no second listener
		ShadowLooper.idleMainLooper();
		PhoneStateListener listener = Shadows.shadowOf(phone).getListener();
		app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
		ShadowLooper.idleMainLooper();
		assertSame(listener, Shadows.shadowOf(phone).getListener());
		// A ringing state sent to the registered listener must stop the service and the engine and
		// set the screen's icon back to play.
		Shadows.shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "+4930333");
		TtsHost.pump();
		assertFalse(TtsHost.service().isPlaying());
		assertFalse(EngineShadow.speaking);
		assertEquals(R.drawable.play_button, playIcon());
	}
}
