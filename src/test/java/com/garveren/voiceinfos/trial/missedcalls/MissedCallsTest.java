/*
 * Checks the missed-calls channel under Robolectric against call-log and contacts rows inserted
 * through PhoneProvider. Each test fills the call log and runs PhoneProvider.refresh on a new
 * MissedCallsModule. It then inspects the adapter rows in a ListView, the spoken Playlist, the
 * dial intent from the contact icon and the texts a row tap leaves in PendingValues. Call rows
 * start at position 1.
 */
package com.garveren.voiceinfos.trial.missedcalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.tts.Playlist;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MissedCallsTest {
	private Activity activity;
	private ListView list;

	@Before
	public void setUp() {
		// The providers are registered before the activity is built, so its content resolver
		// reaches them.
		PhoneProvider.install();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new ListView(activity);
	}

	/**
	 * Static and only ever increased, so call dates stay unique and ordered across all tests in
	 * one run.
	 */
	private static long time = System.currentTimeMillis();

	/** Each call is newer than those before. */
	private void call(String number, String name, int type, int isNew) {
		ContentValues v = new ContentValues();
		v.put(Calls.NUMBER, number);
		v.put(Calls.CACHED_NAME, name);
		// Pre-increment makes each call one millisecond newer than the one before.
		v.put(Calls.DATE, ++time);
		v.put(Calls.TYPE, type);
		v.put(Calls.NEW, isNew);
		v.put(Calls.DURATION, 0);
		activity.getContentResolver().insert(Calls.CONTENT_URI, v);
	}

	/** Anna (+33612345678) is a contact with a photo. */
	private void twoMissedCalls() {
		ContentValues c = new ContentValues();
		// PhoneLookup rows are matched by number, because PhoneProvider compares the second path
		// segment with the number column. The _id links to the photo row below.
		c.put(ContactsContract.PhoneLookup.NUMBER, "+33612345678");
		c.put(ContactsContract.PhoneLookup.DISPLAY_NAME, "Anna");
		c.put(ContactsContract.PhoneLookup._ID, 7);
		activity.getContentResolver().insert(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, c);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// An 8x8 PNG is enough for the row to show a photo instead of the default avatar.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		c = new ContentValues();
		c.put(ContactsContract.Contacts._ID, 7);
		c.put(ContactsContract.Contacts.Photo.PHOTO, png.toByteArray());
		activity.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, c);
		// A seen missed call (NEW 0) and then a received call (type 1). Neither counts, so two new
		// missed calls remain.
		call("+4930123456", "Anna", 3, 0);
		call("+4930999999", null, 1, 1);
		// This call has no cached name, and the test expects Unknown caller for it, although an
		// earlier call from the same number carried a name.
		call("+4930123456", null, 3, 1);
		// Newest call, so it is listed first; its number matches the PhoneLookup row.
		call("+33612345678", "Anna", 3, 1);
	}

	private View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void refreshListsAndReadsTheNewMissedCalls() throws Exception {
		twoMissedCalls();
		Playlist speech = PhoneProvider.refresh(new MissedCallsModule(), activity, list);

		// Three rows: position 0 and the two new missed calls.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Anna", text(row(1), R.id.list_calls_title));
		// Numbers are shown grouped with spaces after the country code.
		assertEquals("+33 6 12 34 56 78", text(row(1), R.id.list_calls_caption));
		ImageView photo = row(1).findViewById(R.id.contact_icon);
		// The contact's photo replaces the avatar_white resource.
		assertNotEquals(R.drawable.avatar_white, shadowOf(photo.getDrawable()).getCreatedFromResId());
		assertEquals("Unknown caller", text(row(2), R.id.list_calls_title));
		assertEquals("+49 30 12 34 56", text(row(2), R.id.list_calls_caption));
		ImageView avatar = row(2).findViewById(R.id.contact_icon);
		assertEquals(R.drawable.avatar_white, shadowOf(avatar.getDrawable()).getCreatedFromResId());

		List<String> read = speech.getItems();
		assertTrue(speech.isEnabled());
		assertEquals(3, read.size());
		// Either wording is accepted; the item starts with a period and numbers the newest call 1.
		assertTrue(read.get(1), read.get(1).matches("\\. (Missed call|Call) 1\\. From: Anna\\. Number: \\+33 6 12 34 56 78"));
		assertTrue(read.get(2), read.get(2).endsWith(" 2. From: Unknown caller. Number: +49 30 12 34 56"));
	}

	@Test
	public void contactIconDialsAndRowTapReadsThatCall() throws Exception {
		twoMissedCalls();
		PhoneProvider.refresh(new MissedCallsModule(), activity, list);

		// The icon opens the dialer with the formatted number instead of calling directly.
		row(2).findViewById(R.id.contact_icon).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+49 30 12 34 56", dial.getData().toString());

		// A row tap stores that call's spoken text as primary and the channel name as secondary.
		row(1).performClick();
		assertEquals("Missed call. From: Anna. Number: +33 6 12 34 56 78", PendingValues.primary);
		assertEquals("Calls", PendingValues.secondary);
	}

	@Test
	public void aRecycledRowReportsItsNewPosition() throws Exception {
		twoMissedCalls();
		PhoneProvider.refresh(new MissedCallsModule(), activity, list);
		int[] clicked = { -1 };
		list.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
		// The view built for position 1 is reused for position 2. The click must report 2 and load
		// the unknown caller's text.
		list.getAdapter().getView(2, row(1), list).performClick();
		assertEquals(2, clicked[0]);
		assertTrue(PendingValues.primary.contains("Unknown caller"));
	}

	@Test
	public void withNoMissedCallsTheChannelSaysSo() throws Exception {
		// Only a received call exists, so the channel is available but has nothing to read.
		call("+4930999999", null, 1, 1);
		MissedCallsModule calls = new MissedCallsModule();
		Playlist speech = PhoneProvider.refresh(calls, activity, list);

		assertTrue(calls.isAvailable());
		assertEquals("No missed calls.", text(row(1), R.id.list_calls_title));
		assertEquals(View.GONE, row(1).findViewById(R.id.contact_icon).getVisibility());
		assertFalse(speech.isEnabled());
		// Neither the placeholder row nor its hidden icon may start an activity.
		row(1).performClick();
		row(1).findViewById(R.id.contact_icon).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aPrivateNumberIsListedAndReadAsSuch() throws Exception {
		// The channel shows this number value as Private number.
		call("-2", null, 3, 1);
		Playlist speech = PhoneProvider.refresh(new MissedCallsModule(), activity, list);

		assertEquals("Private number", text(row(1), R.id.list_calls_caption));
		assertTrue(speech.getItems().get(1).endsWith(" 1. From: Unknown caller. Number: Private number"));
	}

	@Test
	public void settingsScreenChoicesChangeWhatIsRead() throws Exception {
		twoMissedCalls();
		Call_Main_Settings screen = Robolectric.buildActivity(Call_Main_Settings.class).setup().get();
		// Toggling the number option drops the Number part from what is read.
		screen.findViewById(R.id.call_read_number).performClick();
		assertTrue(new MissedCallsModule().isSupported());

		Playlist speech = PhoneProvider.refresh(new MissedCallsModule(), activity, list);
		assertTrue(speech.getItems().get(1).endsWith(" 1. From: Anna"));

		// With names off as well, nothing is left to read: speech is disabled and a tap sets an
		// empty primary text.
		screen.findViewById(R.id.call_read_names).performClick();
		speech = PhoneProvider.refresh(new MissedCallsModule(), activity, list);
		assertFalse(speech.isEnabled());
		row(1).performClick();
		assertEquals("", PendingValues.primary);
	}
}
