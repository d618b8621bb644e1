/*
 * Checks the SMS channel against a simulated inbox and contact table set up by
 * PhoneProvider.install(). PhoneProvider.refresh fills the ListView with an adapter built from the
 * unread messages and returns the Playlist that would read them aloud. Row 0 of the adapter is not
 * a message, so the newest unread message is at position 1. Replies are dictated through
 * SpeechService, whose result arrives as a local broadcast and lands in the reply field of the row
 * that asked for it, and are then sent through the SmsManager shadow.
 */
package com.garveren.voiceinfos.trial.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.ContactsContract;
import android.provider.Telephony.Sms;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.VoiceInfosActivity;
import com.garveren.voiceinfos.trial.missedcalls.PhoneProvider;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.speech.SpeechService;
import com.garveren.voiceinfos.trial.tts.Playlist;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmsTest {
	/**
	 * A bare activity that acts as the context and parent for the list; the SMS screens themselves
	 * are only built where a test needs them.
	 */
	private Activity activity;
	private ListView list;

	@Before
	public void setUp() {
		PhoneProvider.install();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new ListView(activity);
	}

	/**
	 * Shared by every test in the class and only ever increased, so each inserted message's DATE
	 * is strictly greater than the one before it.
	 */
	private static long time = System.currentTimeMillis();

	/** Each message is newer than those before. */
	private static void sms(Context context, String number, String body, int read) {
		ContentValues v = new ContentValues();
		v.put(Sms.ADDRESS, number);
		v.put(Sms.BODY, body);
		// The pre-increment gives each message a later date than the previous one, which fixes the
		// newest-first order that the row assertions rely on.
		v.put(Sms.DATE, ++time);
		v.put(Sms.READ, read);
		v.put(Sms.TYPE, Sms.MESSAGE_TYPE_INBOX);
		context.getContentResolver().insert(Sms.Inbox.CONTENT_URI, v);
	}

	/** Anna (+33612345678) is a contact; +4930123456 is not. */
	private void twoUnreadMessages() {
		ContentValues c = new ContentValues();
		// A phone lookup row maps the number to a display name; numbers without such a row are
		// shown as "Unknown sender".
		c.put(ContactsContract.PhoneLookup.NUMBER, "+33612345678");
		c.put(ContactsContract.PhoneLookup.DISPLAY_NAME, "Anna");
		c.put(ContactsContract.PhoneLookup._ID, 7);
		activity.getContentResolver().insert(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, c);
		// The message already read is inserted first and must never appear in the list or in the
		// playlist.
		sms(activity, "+4930999999", "Already read", 1);
		sms(activity, "+4930123456", "Call me", 0);
		sms(activity, "+33612345678", "See you at six", 0);
	}

	private View row(int position) {
		// A fresh row is built each time with no view to recycle, so it reflects only that
		// position.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private ShadowSmsManager smsManager() {
		return shadowOf(SmsManager.getDefault());
	}

	@Test
	public void refreshListsAndReadsTheUnreadMessages() throws Exception {
		twoUnreadMessages();
		Playlist speech = PhoneProvider.refresh(new SmsChannel(activity), activity, list);

		// Two unread messages plus the non-message row 0 give three entries; the later insert, the
		// one from the contact, comes first at position 1.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Anna", text(row(1), R.id.list_sms_title));
		assertEquals("See you at six", text(row(1), R.id.list_sms_caption));
		assertEquals("Unknown sender", text(row(2), R.id.list_sms_title));
		assertEquals("Call me", text(row(2), R.id.list_sms_caption));
		assertEquals("+4930123456", text(row(2), R.id.list_sms_number));
		assertTrue(speech.isEnabled());
		assertEquals(3, speech.getItems().size());
		// Each spoken item numbers the message from 1 and names the sender; either word for the
		// message may be used, so the pattern accepts both.
		assertTrue(speech.getItems().get(1).matches("\\. (SMS|Text message) 1\\. From: Anna\\. Message: See you at six"));
		assertTrue(speech.getItems().get(2).endsWith(" 2. From: Unknown sender. Message: Call me"));
	}

	@Test
	public void dictationFillsTheReplyWhichIsSentToThatSender() throws Exception {
		twoUnreadMessages();
		PhoneProvider.refresh(new SmsChannel(activity), activity, list);
		View row = row(2);

		row.findViewById(R.id.sms_icon).performClick();
		// Tapping the icon starts SpeechService in dictation mode, and the recognised text comes
		// back later through dictated().
		Intent dictate = shadowOf(activity).getNextStartedService();
		assertEquals(SpeechService.class.getName(), dictate.getComponent().getClassName());
		assertTrue(dictate.getBooleanExtra("Dictate", false));
		dictated("On my way");
		EditText reply = row.findViewById(R.id.list_sms_answer_message);
		assertEquals("On my way", reply.getText().toString());

		row.findViewById(R.id.list_sms_answer_button).performClick();
		// The reply goes to the number of the row it was typed in, which here is the unknown
		// sender at position 2.
		assertEquals("+4930123456", smsManager().getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("On my way", smsManager().getLastSentTextMessageParams().getText());
		assertEquals("SMS sent.", ShadowToast.getTextOfLatestToast());
		assertEquals("", reply.getText().toString());
	}

	private void dictated(String text) {
		LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(
				"com.garveren.voiceinfos.speech.SpeechService.REQUEST_PROCESSED").putExtra("TTSService", text));
		// Local broadcasts are delivered on the main looper, so it is idled before the reply field
		// is read.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void dictationStartedInTwoRowsReachesTheLaterAndEndsInBoth() throws Exception {
		twoUnreadMessages();
		PhoneProvider.refresh(new SmsChannel(activity), activity, list);
		View first = row(1), second = row(2);
		// Dictation is started in both rows; only the later one receives the result.
		first.findViewById(R.id.sms_icon).performClick();
		second.findViewById(R.id.sms_icon).performClick();
		dictated("On my way");
		assertEquals("On my way", ((EditText) second.findViewById(R.id.list_sms_answer_message)).getText().toString());
		dictated("Later");
		// The second result reaches neither row: the first row's field stays empty of it, so one
		// result ended the waiting in both.
		assertEquals("On my way", ((EditText) first.findViewById(R.id.list_sms_answer_message)).getText().toString());
	}

	@Test
	public void aRecycledRowReportsItsNewPosition() throws Exception {
		twoUnreadMessages();
		PhoneProvider.refresh(new SmsChannel(activity), activity, list);
		int[] clicked = { -1 };
		list.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
		// The view built for position 1 is reused for position 2, so the click must report the new
		// position and set PendingValues.primary from the message now in that row.
		list.getAdapter().getView(2, row(1), list).performClick();
		assertEquals(2, clicked[0]);
		assertTrue(PendingValues.primary.endsWith("Call me"));
	}

	@Test
	public void anEmptyReplyIsNotSentAndSaysFailed() throws Exception {
		twoUnreadMessages();
		PhoneProvider.refresh(new SmsChannel(activity), activity, list);
		// The last sent parameters are cleared first, so a null afterwards shows that this click
		// sent nothing.
		smsManager().clearLastSentTextMessageParams();

		row(1).findViewById(R.id.list_sms_answer_button).performClick();
		assertNull(smsManager().getLastSentTextMessageParams());
		assertEquals("SMS could not be sent.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withNoUnreadMessagesTheChannelSaysSo() throws Exception {
		sms(activity, "+4930999999", "Already read", 1);
		SmsChannel channel = new SmsChannel(activity);
		Playlist speech = PhoneProvider.refresh(channel, activity, list);

		assertTrue(channel.isAvailable());
		// With no unread messages, position 1 holds a placeholder row with its icon hidden and the
		// playlist is disabled, while the channel still counts as available.
		assertEquals("No unread SMS.", text(row(1), R.id.list_sms_title));
		assertEquals(View.GONE, row(1).findViewById(R.id.sms_icon).getVisibility());
		assertFalse(speech.isEnabled());
	}

	@Test
	public void settingsScreenChoicesChangeWhatIsRead() throws Exception {
		twoUnreadMessages();
		SMS_Main_Settings screen = Robolectric.buildActivity(SMS_Main_Settings.class).setup().get();
		// After this option is clicked, items stop after the sender's name, as the next assertions
		// show.
		screen.findViewById(R.id.SMS_read_message).performClick();
		assertTrue(new SmsChannel(activity).isSupported());

		Playlist speech = PhoneProvider.refresh(new SmsChannel(activity), activity, list);
		assertTrue(speech.getItems().get(1).endsWith(" 1. From: Anna"));
		row(1).performClick();
		assertEquals("SMS. From: Anna", PendingValues.primary);

		// With the second option also clicked, the refreshed playlist is disabled.
		screen.findViewById(R.id.SMS_read_names).performClick();
		assertFalse(PhoneProvider.refresh(new SmsChannel(activity), activity, list).isEnabled());

		screen.findViewById(R.id.settings_back).performClick();
		assertEquals(VoiceInfosActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void anIncomingSmsReloadsTheChannelInTheCart() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The cart is given a single entry, the SMS channel's name, through the keys the main
		// screen reads, so that an incoming message has a channel to reload.
		AppSettings.getPrefs(context).edit().putInt("indexcartArray_size", 1)
				.putString("indexcart 0", context.getString(R.string.sms)).commit();
		VoiceInfosActivity main = Robolectric.buildActivity(VoiceInfosActivity.class).setup().get();
		sms(main, "+4930123456", "Call me", 0);

		SharedPreferences saved = main.getSharedPreferences("SmsFile", 0);
		// Nothing has been cached yet, so a caption that appears later can only come from the
		// reload that the broadcast starts.
		assertFalse(saved.contains("caption 0"));

		main.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
		// The main looper is idled with pauses between rounds, up to 100 rounds of 50 ms, about
		// five seconds, until the reload writes its first caption.
		for (int i = 0; i < 100 && !saved.contains("caption 0"); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertEquals("Call me", saved.getString("caption 0", ""));
	}
}
