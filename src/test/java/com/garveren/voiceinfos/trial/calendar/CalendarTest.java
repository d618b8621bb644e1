/*
 * Exercises CalendarReader against events inserted into the Robolectric calendar provider. It
 * checks the list rows the reader builds, the Playlist it reads aloud and the text a row tap
 * leaves in PendingValues. Each test inserts events as hour offsets from the current time, runs
 * PhoneProvider.refresh with a plain activity and a bare ListView, and inspects the adapter.
 * Position 0 of both the list and the playlist is not an event, so the first event sits at 1.
 * Settings live in shared preferences, written either by Calendar_Main_Settings clicks or
 * directly, and a new CalendarReader picks them up.
 */
package com.garveren.voiceinfos.trial.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.DateLabels;
import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.missedcalls.PhoneProvider;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.Playlist;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
	/**
	 * One hour in milliseconds; every event time below is now plus a number of these.
	 */
	private static final long HOUR = 3600000L;
	private Activity activity;
	private ListView list;
	private long now;

	@Before
	public void setUp() {
		PhoneProvider.install();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new ListView(activity);
		// All expected dates are derived from this one instant, so an offset such as 20 * HOUR
		// lands inside or outside a range exactly as each test intends.
		now = System.currentTimeMillis();
	}

	private void event(String title, String description, String location, long start, long end, int allDay) {
		ContentValues v = new ContentValues();
		v.put(Events.CALENDAR_ID, 1);
		v.put(Events.TITLE, title);
		v.put(Events.DESCRIPTION, description);
		v.put(Events.EVENT_LOCATION, location);
		v.put(Events.DTSTART, start);
		v.put(Events.DTEND, end);
		v.put(Events.ALL_DAY, allDay);
		// A single, non-recurring event; aTimedWeeklyEventIsReadWithItsStartTime covers the
		// recurring form.
		v.putNull(Events.RRULE);
		activity.getContentResolver().insert(Events.CONTENT_URI, v);
	}

	/** Two events in the next two days (the default range), one in five days. */
	private void events() {
		// Inserted out of order. Trip at +120 h falls outside the default two days, and Dentist at
		// +20 h must still be listed before Lunch at +26 h.
		event("Trip", "Pack the bags", "Rome", now + 120 * HOUR, now + 121 * HOUR, 0);
		event("Lunch", null, null, now + 26 * HOUR, now + 27 * HOUR, 0);
		event("Dentist", "Bring the card", "Main Street 5", now + 20 * HOUR, now + 21 * HOUR, 0);
	}

	private View row(int position) {
		// A null convertView makes the adapter inflate a fresh row each time.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private String when(long start, long end) {
		// Builds the span text that the speech and tap texts end with, using DateLabels so the
		// expectations follow whatever format it produces.
		return "From: " + DateLabels.formatDateTime(start, false, true, activity) + " to "
				+ DateLabels.formatDateTime(end, false, true, activity);
	}

	@Test
	public void refreshListsAndReadsTheEventsInTheRange() throws Exception {
		events();
		Playlist speech = PhoneProvider.refresh(new CalendarReader(), activity, list);

		// Three rows: the leading row plus Dentist and Lunch, with Trip out of range.
		assertEquals(3, list.getAdapter().getCount());
		View dentist = row(1);
		assertEquals("Dentist", text(dentist, R.id.list_calendar_title));
		assertEquals(DateLabels.formatDateTime(now + 20 * HOUR, true, true, activity), text(dentist, R.id.list_calendar_time));
		assertEquals("Main Street 5", text(dentist, R.id.list_calendar_location));
		assertEquals("Bring the card", text(dentist, R.id.list_calendar_desc));
		assertEquals("Lunch", text(row(2), R.id.list_calendar_title));
		// Lunch has neither description nor location, so its more icon is hidden.
		assertEquals(View.GONE, row(2).findViewById(R.id.more_icon_cal).getVisibility());

		assertTrue(speech.isEnabled());
		assertEquals(3, speech.getItems().size());
		// The pattern accepts either Appointment or Event and ends in a wildcard, pinning only the
		// number, title, description and location in that order.
		assertTrue(speech.getItems().get(1).matches("\\. (Appointment|Event) 1: Dentist\\. Description: Bring the card\\. Location: Main Street 5\\. .*"));
		assertTrue(speech.getItems().get(1).endsWith(". " + when(now + 20 * HOUR, now + 21 * HOUR)));
		assertTrue(speech.getItems().get(2).endsWith(" 2: Lunch. " + when(now + 26 * HOUR, now + 27 * HOUR)));
	}

	@Test
	public void umlautEntitiesOfADescriptionAreReadAsLetters() throws Exception {
		// HTML entities in a description must come out as letters in the speech.
		event("Meeting", "Gr&uuml;&szlig;e an &Auml;nne", null, now + 20 * HOUR, now + 21 * HOUR, 0);
		Playlist speech = PhoneProvider.refresh(new CalendarReader(), activity, list);
		assertTrue(speech.getItems().get(1).contains("Description: Grüße an Änne."));
	}

	@Test
	public void rowTapReadsThatEvent() throws Exception {
		events();
		PhoneProvider.refresh(new CalendarReader(), activity, list);

		row(1).performClick();
		// Unlike the speech, the tap text starts with Calendar and drops the Location label but
		// keeps the Description one.
		assertEquals("Calendar. Dentist. Description: Bring the card. Main Street 5. " + when(now + 20 * HOUR, now + 21 * HOUR),
				PendingValues.primary);
		assertEquals("Calendar", PendingValues.secondary);
	}

	@Test
	public void settingsScreenChoicesChangeWhatIsListedAndRead() throws Exception {
		events();
		Calendar_Main_Settings screen = Robolectric.buildActivity(Calendar_Main_Settings.class).setup().get();
		// These two clicks turn off reading of the description and of the time, as the results
		// below show. Spinner item 3 widens the range so that Trip at +120 h is listed.
		screen.findViewById(R.id.calendar_read_description).performClick();
		screen.findViewById(R.id.calendar_read_time).performClick();
		((Spinner) screen.findViewById(R.id.calendar_spinner)).setSelection(3);
		// Idling delivers the spinner's selection callback, which saves the new range.
		ShadowLooper.idleMainLooper();
		assertTrue(new CalendarReader().isSupported());

		Playlist speech = PhoneProvider.refresh(new CalendarReader(), activity, list);
		// Four rows: the leading row and all three events.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Trip", text(row(3), R.id.list_calendar_title));
		// The speech now ends at the location, with no description and no time.
		assertTrue(speech.getItems().get(1).endsWith(" 1: Dentist. Location: Main Street 5"));
		row(1).performClick();
		assertEquals("Calendar. Dentist. Main Street 5", PendingValues.primary);

		screen.findViewById(R.id.calendar_read_location).performClick();
		// With location off as well nothing is left to read, so the playlist is disabled.
		assertFalse(PhoneProvider.refresh(new CalendarReader(), activity, list).isEnabled());
	}

	@Test
	public void eachRangeListsItsDays() throws Exception {
		// Each selection n lists n + 1 of these starts, e.g. selection 0 lists only +20 h and
		// selection 4 lists everything up to +700 h. The event at +740 h is never listed, and the
		// asserted count adds the leading row.
		long[] starts = { 20, 44, 68, 160, 700 };
		for (long h : starts) event("At " + h, null, null, now + h * HOUR, now + (h + 1) * HOUR, 0);
		event("Too late", null, null, now + 740 * HOUR, now + 741 * HOUR, 0);
		for (int selection = 0; selection < 5; selection++) {
			// cal_max holds the spinner index itself, not a number of days.
			AppSettings.getPrefs(activity).edit().putInt("cal_max", selection).commit();
			PhoneProvider.refresh(new CalendarReader(), activity, list);
			assertEquals("range " + selection, selection + 2, list.getAdapter().getCount());
		}
	}

	@Test
	public void aTimedWeeklyEventIsReadWithItsStartTime() throws Exception {
		// the provider keeps a duration, not an end, for a recurring event
		PhoneProvider.insert(activity, Events.CONTENT_URI.toString(), Events.CALENDAR_ID, 1, Events.TITLE, "Choir",
				Events.DESCRIPTION, null, Events.EVENT_LOCATION, null, Events.DTSTART, now + 20 * HOUR, Events.DTEND, null,
				Events.DURATION, "P3600S", Events.ALL_DAY, 0, Events.RRULE, "FREQ=WEEKLY");
		// Both the list time and the spoken start come from DTSTART, even though DTEND is null.
		Playlist speech = PhoneProvider.refresh(new CalendarReader(), activity, list);
		assertEquals(DateLabels.formatDateTime(now + 20 * HOUR, true, true, activity), text(row(1), R.id.list_calendar_time));
		// The item is passed as the message, so a failure prints the actual speech.
		assertTrue(speech.getItems().get(1), speech.getItems().get(1).contains(" 1: Choir. From: "
				+ DateLabels.formatDateTime(now + 20 * HOUR, false, true, activity)));
	}

	@Test
	public void anAllDayEventOfTodayIsReadAsAllDayAndNoEventsSaySo() throws Exception {
		// The remainder is taken on epoch milliseconds, so this is today's midnight in UTC.
		long midnight = now - now % (24 * HOUR);
		event("Holiday", null, null, midnight, midnight + 24 * HOUR, 1);
		Playlist speech = PhoneProvider.refresh(new CalendarReader(), activity, list);
		assertTrue(speech.getItems().get(1).endsWith(" 1: Holiday. Time: all day"));

		// Removes every event, then checks the empty case on a fresh reader: it is available,
		// shows a notice row and leaves nothing to read.
		activity.getContentResolver().delete(Events.CONTENT_URI, null, null);
		CalendarReader none = new CalendarReader();
		speech = PhoneProvider.refresh(none, activity, list);
		assertTrue(none.isAvailable());
		assertEquals("No upcoming appointments.", text(row(1), R.id.list_calendar_title));
		assertFalse(speech.isEnabled());
	}
}
