/*
 * Robolectric tests that drive the message channel from end to end: notifications from the
 * com.whatsapp package reach the shared MessageStore through both the notification listener and
 * the accessibility service, and the module from ModuleRegistry turns the stored messages into
 * list rows, playlist items and click actions. Each test posts first and only then fetches the
 * module through whatsApp(). The settings screen is driven to show that its saved values change
 * what is read out.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.UserHandle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.SourceCatalog.ModuleRegistry;
import com.garveren.voiceinfos.trial.background.BackgroundRefresh10Minutes;
import com.garveren.voiceinfos.trial.tts.Playlist;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WhatsAppChannelTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Before
	public void emptyStore() {
		// getInstance can hand back the same store in every test, so it is emptied first to keep
		// each test's counts down to its own posts.
		MessageStore.getInstance(activity).clearMessages();
	}

	/** A message notification as WhatsApp posts it, handed to the listener as the system does. */
	private void post(String pkg, String sender, String text) {
		// A fresh NotificationsService is built for every post and called directly; all
		// notifications share id 1 and no tag, so only package, sender and text set them apart.
		Robolectric.buildService(NotificationsService.class).create().get().onNotificationPosted(
				new StatusBarNotification(pkg, pkg, 1, null, 1, 1, 0, note(sender, text), UserHandle.CURRENT, 0));
	}

	private Notification note(String sender, String text) {
		return new Notification.Builder(activity).setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(sender).setContentText(text).build();
	}

	/**
	 * Callers run this only after all their posts, so the rows and playlists they then read
	 * reflect those posts.
	 */
	private Module whatsApp() throws Exception {
		Module m = new ModuleRegistry(activity).getModuleById(AppConstants.whatsappId);
		m.setActive(activity, false);
		m.unbind(activity);
		return m;
	}

	@Test
	public void bothServicesStoreWhatsAppMessagesAndAskForAReload() {
		final List<String> reloads = new ArrayList<>();
		LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				reloads.add(intent.getStringExtra(AppConstants.accessibilityServiceName));
			}
		}, new IntentFilter(AppConstants.whatsappRequestProcessedAction));
		post("com.whatsapp", "Ann", "Hi there");
		// A post from another package must be neither stored nor announced, which keeps both
		// counts below at 2.
		post("org.example.chat", "Eve", "Not for us");
		AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);
		event.setPackageName("com.whatsapp");
		event.setParcelableData(note("Bob", "Hello"));
		AccessibilityService access = Robolectric.buildService(NotificationsAccessService.class).create().get();
		access.onAccessibilityEvent(event);
		// LocalBroadcastManager delivers through a handler on the main looper, so the receiver
		// above sees nothing until the looper is idled here.
		Shadows.shadowOf(Looper.getMainLooper()).idle();

		List<WhatsAppMessage> stored = MessageStore.getInstance(activity).getMessages();
		// Newest first: Bob's accessibility event came after Ann's post, so he is at index 0.
		assertEquals(2, stored.size());
		assertEquals("Bob", stored.get(0).sender);
		assertEquals("Hello", stored.get(0).message);
		assertEquals("Ann", stored.get(1).sender);
		assertEquals("Hi there", stored.get(1).message);
		assertEquals(2, reloads.size());
		assertEquals("Reload", reloads.get(0));
		// Besides the local broadcasts, the first app-wide broadcast is explicit and names
		// BackgroundRefresh10Minutes as its receiver.
		Intent refresh = Shadows.shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(BackgroundRefresh10Minutes.class.getName(), refresh.getComponent().getClassName());
	}

	@Test
	public void aSummaryNotificationGivesItsLastSenderLine() {
		Notification summary = new Notification.Builder(activity).setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle("WhatsApp").setContentText("2 new messages")
				.setStyle(new Notification.InboxStyle().addLine("Ann: Hi").addLine("Bob: at 10:30")).build();
		// Sender and text come from the last inbox line, split at the colon after the name: "Bob:
		// at 10:30" gives Bob and "at 10:30", so the time's colon stays in the message.
		WhatsAppMessage m = Messenger.parseNotification("com.whatsapp", summary);
		assertEquals("Bob", m.sender);
		assertEquals("at 10:30", m.message);
		assertNull(Messenger.parseNotification("com.whatsapp", note("Ann", null)));
	}

	@Test
	public void listsOneRowPerSenderAndReadsAllTexts() throws Exception {
		post("com.whatsapp", "Ann", "First");
		post("com.whatsapp", "Bob", "Second");
		// WhatsApp counts the unread messages in the title
		post("com.whatsapp", "Ann (2 messages)", "Third");
		Module m = whatsApp();
		ListView list = new ListView(activity);
		ListAdapter adapter = m.createAdapter(activity, activity);
		Playlist playlist = m.getSpeechEngine(activity);

		// Position 0 is not a sender row and is left unchecked, so the loop starts at 1; playlist
		// item i matches adapter row i.
		assertEquals(3, adapter.getCount());
		assertEquals(3, playlist.getItems().size());
		// Ann's texts are joined oldest first with a blank line between them, and senders keep the
		// order of their first message.
		String[][] rows = {{"Ann", "First\n\nThird"}, {"Bob", "Second"}};
		for (int i = 1; i < 3; i++) {
			View row = adapter.getView(i, null, list);
			assertEquals(rows[i - 1][0], ((TextView) row.findViewById(R.id.list_whatsapp_title)).getText());
			assertEquals(rows[i - 1][1], ((TextView) row.findViewById(R.id.list_whatsapp_caption)).getText().toString().trim());
			assertTrue(playlist.getItems().get(i).trim().endsWith("From: " + rows[i - 1][0] + ". Message: " + rows[i - 1][1]));
			// a row tap reads that sender's messages
			row.performClick();
			// A tap sets PendingValues.primary to the channel name followed by the playlist item's
			// wording.
			assertEquals("WhatsApp. From: " + rows[i - 1][0] + ". Message: " + rows[i - 1][1], PendingValues.primary.trim());
		}

		// the avatar opens WhatsApp once it is installed
		View avatar = adapter.getView(1, null, list).findViewById(R.id.whatsapp_icon);
		avatar.performClick();
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
		ComponentName main = new ComponentName("com.whatsapp", "com.whatsapp.Main");
		Shadows.shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Only once a MAIN/LAUNCHER activity is registered for the package can the tap resolve a
		// launch intent and start it.
		Shadows.shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
		avatar.performClick();
		assertEquals(main, Shadows.shadowOf(activity).getNextStartedActivity().getComponent());
	}

	@Test
	public void aTextPostedThreeTimesIsListedOnceAndARecycledRowReportsItsNewPosition() throws Exception {
		post("com.whatsapp", "Ann", "Hi");
		post("com.whatsapp", "Ann", "Hi");
		post("com.whatsapp", "Bob", "Yo");
		post("com.whatsapp", "Ann", "Hi");
		Module m = whatsApp();
		// The three identical Ann texts count once beside Bob's, which leaves 2 here.
		assertEquals(2, m.getPermissions().size());
		ListView list = new ListView(activity);
		list.setAdapter(m.createAdapter(activity, activity));
		int[] clicked = { -1 };
		list.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
		// Row 1's view goes back in as the convertView for position 2, the way a ListView recycles
		// rows; the rebound view must show Bob, and its click must report 2, not the position the
		// view was first made for.
		View row = list.getAdapter().getView(2, list.getAdapter().getView(1, null, list), list);
		assertEquals("Bob", ((TextView) row.findViewById(R.id.list_whatsapp_title)).getText());
		row.performClick();
		assertEquals(2, clicked[0]);
	}

	@Test
	public void settingsAreSavedAndAccessIsAskedForOnlyWhileNoServiceIsOn() throws Exception {
		ActivityController<WhatsApp_Main_Settings> controller = Robolectric.buildActivity(WhatsApp_Main_Settings.class).setup();
		WhatsApp_Main_Settings screen = controller.get();
		assertEquals(screen.getString(R.string.acc_service_desc_activate), ShadowToast.getTextOfLatestToast());
		((CheckBox) screen.findViewById(R.id.whatsapp_read_names)).performClick();
		((EditText) screen.findViewById(R.id.editWhatsAppMaximum)).setText("1");
		screen.findViewById(R.id.whatsapp_acc_service).performClick();
		assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
				Shadows.shadowOf(screen).getNextStartedActivity().getAction());
		// Paused before the posts below, since the checks after them need the checkbox and maximum
		// saved by then.
		controller.pause();

		// the saved settings apply: one sender, its newest message, read without the name
		post("com.whatsapp", "Ann", "First");
		post("com.whatsapp", "Bob", "Second");
		post("com.whatsapp", "Bob", "Third");
		Module m = whatsApp();
		assertEquals(1, m.getPermissions().size());
		Playlist playlist = m.getSpeechEngine(activity);
		// Item 1 is the one kept sender, Bob, read with his newest text Third; Ann's First is
		// dropped, and the unchecked name box keeps "Bob" out of the line.
		assertTrue(playlist.getItems().get(1).trim().endsWith(". Message: Third"));
		assertFalse(playlist.getItems().get(1).contains("Bob"));

		// Clears the toast record so the earlier toast cannot fail the null check below.
		ShadowToast.reset();
		// The platform lists enabled listeners in this secure setting as flattened package/class
		// names; naming NotificationsService here lets a fresh screen find a service on and skip
		// the toast.
		Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
				new ComponentName(activity, NotificationsService.class).flattenToString());
		Robolectric.buildActivity(WhatsApp_Main_Settings.class).setup();
		assertNull(ShadowToast.getLatestToast());
	}
}
