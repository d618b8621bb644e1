/*
 * Checks the background refresh under Robolectric. Destroying the main screen or a boot broadcast
 * queues starts of BackgroundAlarmListener, which schedule repeating alarms and leave
 * BackgroundReceiver enabled. A fired alarm or a new WhatsApp message then stores the current
 * missed callers in the CallFile preferences. All tests share the application and the shadow of
 * its AlarmManager, which they read and fire. runAlarmListeners plays Android's part by draining
 * the started-service queue, and storedCallers waits for the expected count so no assertion races
 * the refresh thread. With intelligentSync false, no alarm is set and nothing is saved.
 */
package com.garveren.voiceinfos.trial.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Adapter;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.MainScreenTest;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.VoiceInfosActivity;
import com.garveren.voiceinfos.trial.missedcalls.MissedCallsModule;
import com.garveren.voiceinfos.trial.missedcalls.PhoneProvider;
import com.garveren.voiceinfos.trial.whatsapp.MessageStore;
import com.garveren.voiceinfos.trial.whatsapp.WhatsAppMessage;
import com.garveren.voiceinfos.trial.widgets.EmptySectionAdapter;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class BackgroundRefreshTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the real AlarmManager, so tests can list, peek at and fire the alarms the app
	 * scheduled.
	 */
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

	@Test
	public void closingTheMainScreenSetsTheAlarmsAgainAfterABoot() {
		Robolectric.buildActivity(VoiceInfosActivity.class).setup().destroy();
		// Destroying the main screen must have queued exactly six listener starts.
		assertEquals(6, runAlarmListeners());
		TreeSet<Long> minutes = new TreeSet<>();
		// Intervals are reduced to whole minutes, e.g. 600000 ms / 60000 = 10. The set ignores
		// order, and duplicate intervals would leave it smaller than the six expected.
		for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) minutes.add(alarm.getIntervalMs() / 60000);
		assertEquals(new TreeSet<>(Arrays.asList(10L, 15L, 30L, 120L, 720L, 1440L)), minutes);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
				.getComponentEnabledSetting(new ComponentName(app, BackgroundReceiver.class)));

		// The broadcast only reaches BackgroundReceiver once the main looper is idled, so the
		// queue is read after that.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(6, runAlarmListeners());
		// Still six rather than twelve, so the second round replaced the first set of alarms
		// instead of adding to it.
		assertEquals(6, alarms.getScheduledAlarms().size());
	}

	@Test
	public void anAlarmOrAWhatsAppMessageRefreshesTheCartsChannels() throws Exception {
		PhoneProvider.install();
		PhoneProvider.missedCalls(app, "Ann");
		// A single listener started with the Ten extra schedules an alarm, and firing the next
		// scheduled one runs a refresh.
		Robolectric.buildService(BackgroundAlarmListener.class, new Intent().putExtra("Ten", true)).create().startCommand(0, 1);
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		assertEquals("[Ann]", storedCallers(1));

		PhoneProvider.missedCalls(app, "Bob");
		WhatsAppMessage message = new WhatsAppMessage();
		message.sender = "Cid";
		message.message = "Hi";
		// No alarm is fired here: adding a message through MessageStore alone triggers a refresh,
		// which also picks up Bob from the phone provider.
		MessageStore.getInstance(app).addMessage(app, LocalBroadcastManager.getInstance(app), message);
		assertEquals("[Ann, Bob]", storedCallers(2));
	}

	@Test
	public void anAlarmWhileTheMainScreenShowsItsListsLeavesThemIntact() throws Exception {
		PhoneProvider.install();
		PhoneProvider.missedCalls(app, "Ann", "Bob");
		// The main screen is refreshed and settled first, so its calls section already holds Ann
		// and Bob before the background refresh runs.
		VoiceInfosActivity main = MainScreenTest.start().get();
		main.findViewById(R.id.refreshButton).performClick();
		MainScreenTest.settle();
		EmptySectionAdapter sections = (EmptySectionAdapter) ((ListView) main.findViewById(R.id.VoiceInfosList)).getAdapter();
		Adapter calls = sections.sections.get(app.getString(R.string.calls));
		PhoneProvider.missedCalls(app, "Cid");
		Robolectric.buildService(BackgroundAlarmListener.class, new Intent().putExtra("Ten", true)).create().startCommand(0, 1);
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		assertEquals("[Ann, Bob, Cid]", storedCallers(3));
		// The adapter taken before the alarm still has three rows, the '#' header plus Ann and
		// Bob. Cid reached storage, but the on-screen list was left as it was.
		assertEquals(3, calls.getCount());
		assertEquals(Arrays.asList("#", "Ann", "Bob"), Arrays.asList(calls.getItem(0), calls.getItem(1), calls.getItem(2)));
	}

	/** Intelligent sync switched off and saved, as the general settings do. */
	private void syncOff() {
		// commit writes synchronously, so the value is stored before the next broadcast or alarm
		// reads it.
		app.getSharedPreferences("SettingsFile", 0).edit().putBoolean("intelligentSync", false).commit();
	}

	@Test
	public void withSyncOffABootSetsNoAlarm() {
		MainScreenTest.start().destroy();
		assertEquals(6, runAlarmListeners());
		syncOff();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// With sync off, the boot asks for no listener at all.
		assertEquals(0, runAlarmListeners());
	}

	@Test
	public void withSyncOffAnAlarmSetEarlierSavesNothing() throws Exception {
		PhoneProvider.install();
		PhoneProvider.missedCalls(app, "Ann");
		Robolectric.buildService(BackgroundAlarmListener.class, new Intent().putExtra("Ten", true)).create().startCommand(0, 1);
		// Sync is turned off only after the listener has scheduled its alarm, so the setting must
		// be checked when the alarm fires.
		syncOff();
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		// There is no count to poll for, so a fixed wait gives any refresh thread time to write
		// before names_size is checked to still be 0.
		Thread.sleep(1000);
		assertEquals(0, app.getSharedPreferences("CallFile", 0).getInt("names_size", 0));
	}

	/** Starts each BackgroundAlarmListener the app asked for, as Android does. */
	private int runAlarmListeners() {
		int count = 0;
		// getNextStartedService removes each intent from the shadow queue. The loop ends when the
		// queue is empty, and a later call sees only newer starts.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
			// Other started services are drained from the queue but neither run nor counted.
			if (BackgroundAlarmListener.class.getName().equals(intent.getComponent().getClassName())) {
				// Start ids count up from 1, as Android assigns them.
				Robolectric.buildService(BackgroundAlarmListener.class, intent).create().startCommand(0, ++count);
			}
		}
		return count;
	}

	/** Delivers the broadcast, waits for the refresh thread to store the callers, reads them as the widget does. */
	private String storedCallers(int count) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		// Polls up to 100 times at 100 ms, about ten seconds, then reads whatever is stored. A
		// count that never arrives shows up in the caller's assertion.
		for (int i = 0; i < 100 && app.getSharedPreferences("CallFile", 0).getInt("names_size", 0) != count; i++) {
			Thread.sleep(100);
		}
		MissedCallsModule calls = new MissedCallsModule();
		// A fresh module holds nothing from this test, so the labels it returns after unbind come
		// from what the refresh stored.
		calls.unbind(app);
		return calls.getLabels().toString();
	}
}
