/*
 * Reads upcoming events from the Android calendar content provider into six parallel string lists,
 * turns them into spoken lines for text to speech, and hands them to a list adapter. setActive
 * rebuilds the lists from a query whose window comes from the day-range setting. bind then saves
 * the lists to the CalFile preferences so unbind can restore them later, even in another process.
 * load and init move the reading options between the app preferences and the public fields, and
 * init writes them only after setEnabled(true) has set the static settingsDirty flag. readTTS
 * records whether there is anything to speak, and channelEmpty whether the last query found no
 * events.
 */
package com.garveren.voiceinfos.trial.calendar;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.widget.ListAdapter;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.DateLabels;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.Playlist;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarReader implements Module {
	/**
	 * Name of the preferences file shared by bind and unbind, which both open with
	 * MODE_MULTI_PROCESS.
	 */
	public final String prefsName = "CalFile";
	public boolean readDescription = false;
	public boolean readLocation = true;
	public boolean readTime = true;
	/**
	 * Day-range index as stored under cal_max; getDayRange turns it into a day count, so the
	 * default 1 means two days.
	 */
	public int maxSelection = 1;
	/**
	 * Static, so one flag is shared by every instance; setEnabled sets it, and it decides whether
	 * init writes the options.
	 */
	public static boolean settingsDirty = false;

	/**
	 * The six lists below stay index-aligned: setActive adds exactly one entry to each per event
	 * row, or one placeholder to each when no rows match, and the adapter and buildSpeechLines
	 * read them by position.
	 */
	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<String> locations = new ArrayList<String>();
	private ArrayList<String> descriptions = new ArrayList<String>();
	private ArrayList<String> dateStarts = new ArrayList<String>();
	private ArrayList<String> dateStartsShort = new ArrayList<String>();
	private ArrayList<String> dateEnds = new ArrayList<String>();
	/**
	 * Rebuilt on each buildSpeechLines call; bind does not save it.
	 */
	private ArrayList<String> speechLines = new ArrayList<String>();
	/**
	 * False when there is nothing worth speaking; isLoaded reports it, and setActive and
	 * buildSpeechLines reset it to true before recomputing it.
	 */
	private boolean readTTS = true;
	/**
	 * True only when the last setActive found no events in the window; isAvailable reports it.
	 */
	private boolean channelEmpty = false;

	@Override
	public void bind(Context context) {
		// Stores each list as a size key plus one string key per index, such as "title 0" and
		// "title 1" for two titles, so unbind can rebuild the lists in order.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				prefsName, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("titles_size", titles.size());
		editor.putInt("location_size", locations.size());
		editor.putInt("desc_size", descriptions.size());
		editor.putInt("date_start_size", dateStarts.size());
		editor.putInt("date_start_short_size", dateStartsShort.size());
		editor.putInt("date_end_size", dateEnds.size());
		editor.putBoolean("readTTS", readTTS);
		editor.putBoolean("channel_empty", channelEmpty);

		for (int i = 0; i < titles.size(); i++) {
			editor.putString("title " + i, titles.get(i));
		}
		for (int i = 0; i < locations.size(); i++) {
			editor.putString("location " + i, locations.get(i));
		}
		for (int i = 0; i < descriptions.size(); i++) {
			editor.putString("desc " + i, descriptions.get(i));
		}
		for (int i = 0; i < dateStarts.size(); i++) {
			editor.putString("date_start " + i, dateStarts.get(i));
		}
		for (int i = 0; i < dateEnds.size(); i++) {
			editor.putString("date_end " + i, dateEnds.get(i));
		}
		for (int i = 0; i < dateStartsShort.size(); i++) {
			editor.putString("date_start_short " + i, dateStartsShort.get(i));
		}
		// commit writes synchronously, so the data is saved before setActive returns.
		editor.commit();
	}

	@Override
	public void unbind(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				prefsName, Context.MODE_MULTI_PROCESS);

		// Each list is cleared before it is refilled, and a missing index key reads back as an
		// empty string, so every list ends up with its stored size.
		int size_titles = sharedPreferences.getInt("titles_size", 0);
		titles.clear();
		int size_location = sharedPreferences.getInt("location_size", 0);
		locations.clear();
		int size_desc = sharedPreferences.getInt("desc_size", 0);
		descriptions.clear();
		int size_date_start = sharedPreferences.getInt("date_start_size", 0);
		dateStarts.clear();
		int size_date_start_short = sharedPreferences.getInt(
				"date_start_short_size", 0);
		dateStartsShort.clear();
		int size_date_end = sharedPreferences.getInt("date_end_size", 0);
		dateEnds.clear();

		// These defaults match a fresh object: speech on, channel not empty.
		readTTS = sharedPreferences.getBoolean("readTTS", true);
		channelEmpty = sharedPreferences.getBoolean("channel_empty", false);

		for (int i = 0; i < size_titles; i++) {
			titles.add(sharedPreferences.getString("title " + i, ""));
		}

		for (int i = 0; i < size_location; i++) {
			locations.add(sharedPreferences.getString("location " + i, ""));
		}

		for (int i = 0; i < size_desc; i++) {
			descriptions.add(sharedPreferences.getString("desc " + i, ""));
		}

		for (int i = 0; i < size_date_start; i++) {
			dateStarts
					.add(sharedPreferences.getString("date_start " + i, ""));
		}

		for (int i = 0; i < size_date_end; i++) {
			dateEnds.add(sharedPreferences.getString("date_end " + i, ""));
		}

		for (int i = 0; i < size_date_start_short; i++) {
			dateStartsShort.add(sharedPreferences.getString("date_start_short "
					+ i, ""));
		}
		// Nothing stored yet, as before the first setActive: only titles gets the refresh_required
		// message, and speech is turned off. buildSpeechLines recognises this title.
		if (titles.isEmpty()) {

			titles.add(context.getResources().getString(
					R.string.refresh_required));
			readTTS = false;
		}

	}

	/**
	 * Get the selected number of days.
	 * 
	 * @return the number of selected days.
	 */
	private int getDayRange() {
		// 0 = one day, 1 = two days, 2 = three days, 3 = one week, 4 =
		// thirty days, any other selection = five days
		int dayRange = 1;
		if (maxSelection == 0)
			dayRange = 1;
		else if (maxSelection == 1)
			dayRange = 2;
		else if (maxSelection == 2)
			dayRange = 3;
		else if (maxSelection == 3)
			dayRange = 7;
		else if (maxSelection == 4)
			dayRange = 30;
		else
			dayRange = 5;
		return dayRange;
	}

	/**
	 * An event counts as all day only when it spans exactly 24 hours: 86,400,000 ms divided by
	 * 60.0 gives 1,440,000.0. A 25-hour or two-day span fails the equality.
	 */
	private boolean isAllDay(long start, long end) {

		double duration = (end - start) / 60.0;
		return duration == (1440000.0);
	}

	@Override
	public boolean setActive(Context context, boolean isClearCache) {

		// Empty all list before updating it
		titles.clear();
		locations.clear();
		descriptions.clear();
		dateStarts.clear();
		dateStartsShort.clear();
		dateEnds.clear();
		speechLines.clear();
		channelEmpty = false;
		readTTS = true;

		// load runs before getDayRange, so the window uses the stored cal_max and not the field's
		// previous value.
		load(context);
		int dayRange = getDayRange();

		ContentResolver cr = context.getContentResolver();

		/*
		 * Reading calendar items
		 */
		if (Build.VERSION.SDK_INT >= 8 && Build.VERSION.SDK_INT < 14) {

			// On API 8 to 13 the calendar list is read from the com.android.calendar authority.
			// Its ids and display names are copied into local arrays sized by the row count.
			Cursor cursor = cr.query(
					Uri.parse("content://com.android.calendar/calendars"),
					new String[] { "_id", "displayname" }, null, null, null);

			/* List all calendar entries and store them */
			if (cursor != null) {
				cursor.moveToFirst();

				String calendarNames[] = new String[cursor.getCount()];
				int[] calendarIds = new int[cursor.getCount()];

				for (int i = 0; i < calendarNames.length; i++) {
					calendarIds[i] = cursor.getInt(0);
					calendarNames[i] = cursor.getString(1);
					cursor.moveToNext();
				}
				cursor.close();
			}

		} else if (Build.VERSION.SDK_INT < 8 && Build.VERSION.SDK_INT < 14) {

			// Below API 8 the same read uses the older calendar authority.
			Cursor cursor = cr.query(
					Uri.parse("content://calendar/calendars"), new String[] {
							"_id", "displayname" }, null, null, null);

			/* List all calendar entries and store them */
			if (cursor != null) {
				cursor.moveToFirst();

				String calendarNames[] = new String[cursor.getCount()];
				int[] calendarIds = new int[cursor.getCount()];

				for (int i = 0; i < calendarNames.length; i++) {
					calendarIds[i] = cursor.getInt(0);
					calendarNames[i] = cursor.getString(1);
					cursor.moveToNext();
				}
				cursor.close();
			}
		}

		Cursor cursor;

		// set to the right time hour and date
		Calendar time = Calendar.getInstance();
		// Each bound starts from the current time. set replaces only the year through the minute,
		// so seconds and milliseconds stay as each instance read them.
		Calendar calStart = Calendar.getInstance();
		calStart.set(time.get(Calendar.YEAR), time.get(Calendar.MONTH),
				time.get(Calendar.DATE), time.get(Calendar.HOUR_OF_DAY),
				time.get(Calendar.MINUTE));
		Calendar calEnd = Calendar.getInstance();
		calEnd.set(time.get(Calendar.YEAR), time.get(Calendar.MONTH),
				time.get(Calendar.DATE), time.get(Calendar.HOUR_OF_DAY),
				time.get(Calendar.MINUTE));
		// calEnd is now plus dayRange days: with dayRange 2 and now Monday 10:00, it is Wednesday
		// 10:00.
		calEnd.add(Calendar.DAY_OF_MONTH, dayRange);

		Calendar allDayEnd = Calendar.getInstance();
		allDayEnd.set(time.get(Calendar.YEAR), time.get(Calendar.MONTH),
				time.get(Calendar.DATE), time.get(Calendar.HOUR_OF_DAY),
				time.get(Calendar.MINUTE));
		// All-day events may end one day later than calEnd, which is Thursday 10:00 in the same
		// example.
		allDayEnd.add(Calendar.DAY_OF_MONTH, dayRange + 1);

		Calendar dayBefore = Calendar.getInstance();
		dayBefore.set(time.get(Calendar.YEAR), time.get(Calendar.MONTH),
				time.get(Calendar.DATE), time.get(Calendar.HOUR_OF_DAY),
				time.get(Calendar.MINUTE));
		// dayBefore is Sunday 10:00 in the example, so an all-day event that began at midnight
		// today, before the current time, still matches.
		dayBefore.add(Calendar.DATE, -1);

		// By finding starting dates and ending dates of events, I'll be able to
		// read allday or repeating events too
		String calCond = ("(("
				+ "dtstart >= " + calStart.getTimeInMillis()
				+ " AND dtend <= " + calEnd.getTimeInMillis() + ")"
				+ " OR (" 
				+ "dtstart >= " + calStart.getTimeInMillis()
				+ " AND dtstart <= " + calEnd.getTimeInMillis()
				+ " AND rrule is not null " + ")"
				+ " OR (" + "dtstart >= " + dayBefore.getTimeInMillis()
				+ " AND " + "allDay== 1" + " AND dtend <= " + allDayEnd.getTimeInMillis()  
				+ ")" + ")");

		// The condition keeps three kinds of row: events lying wholly inside the window, repeating
		// events (non-null rrule) that start inside it whatever their end, and all-day events that
		// start from dayBefore and end by allDayEnd. Rows are sorted by ascending start.
		if (Build.VERSION.SDK_INT < 8) {

			cursor = cr.query(Uri.parse("content://calendar/events"),
					new String[] { "calendar_id", "title", "description",
							"dtstart", "dtend", "eventLocation", "allDay" }, calCond,
					null, "dtstart asc");
		} else
		{
			cursor = cr.query(Uri.parse("content://com.android.calendar/events"),
					new String[] { "calendar_id", "title", "description",
							"dtstart", "dtend", "eventLocation", "allDay" }, calCond,
					null, "dtstart asc");
		}

		// Read calendar events entries
		if (cursor != null) {
			// Columns by index are 0 calendar_id, 1 title, 2 description, 3 dtstart, 4 dtend, 5
			// eventLocation and 6 allDay. The loop runs getCount times and advances one row per
			// pass.
			cursor.moveToFirst();

			String CNames[] = new String[cursor.getCount()];
			int[] calendarIds = new int[cursor.getCount()];

			for (int i = 0; i < CNames.length; i++) {
				calendarIds[i] = cursor.getInt(0);

				titles.add(cursor.getString(1));
				String dateStart = "";
				String dateEnd = "";
				// dtstart and dtend hold epoch milliseconds read as strings. A null column leaves
				// its label empty, which the all-day test below checks.
				if (cursor.getString(3) != null)
					dateStart = DateLabels.formatDateTime(
							Long.parseLong(cursor.getString(3)), false, true,
							context);

				if (cursor.getString(4) != null)
					dateEnd = DateLabels.formatDateTime(
							Long.parseLong(cursor.getString(4)), false, true,
							context);

				if ((dateStart != "" && dateEnd == "" && cursor.getInt(6) == 1)
						|| (dateEnd != "" && isAllDay(Long.parseLong(cursor.getString(3)),
								Long.parseLong(cursor.getString(4))))) {
					/* If All day: flagged so without an end (recurring events keep a duration
					 * instead), or a 24-hour span */
					dateStarts.add(context.getResources().getString(
							R.string.calendar_all_day));
					// The all-day row still gets a short start label, formatted with different
					// flags from timed rows, plus an empty end.
					dateStartsShort.add(DateLabels.formatDateTime(
							Long.parseLong(cursor.getString(3)), true, false,
							context));
					dateEnds.add("");
				} else {
					// Timed rows get a start label, a short start label and an end label, or empty
					// strings where the column was null, so all lists stay the same length.
					if (dateStart != "") {
						dateStarts.add(DateLabels.formatDateTime(
								Long.parseLong(cursor.getString(3)), false,
								true, context));

						dateStartsShort.add(DateLabels.formatDateTime(
								Long.parseLong(cursor.getString(3)), true, true,
								context));
					} else {
						dateStarts.add("");

						dateStartsShort.add("");
					}
					if (dateEnd != "")
						dateEnds.add(DateLabels.formatDateTime(
								Long.parseLong(cursor.getString(4)), false,
								true, context));
					else {
						dateEnds.add("");
					}
				}
				// description and location are stored as returned and may be null; the speech code
				// checks for null before using them.
				descriptions.add(cursor.getString(2));
				locations.add(cursor.getString(5));
				cursor.moveToNext();
			}
			cursor.close();
		}
		// No matching rows gives one placeholder row with the no_events summary, turns speech off
		// and sets channelEmpty. buildSpeechLines detects this title and speaks the summary
		// instead.
		if (titles.isEmpty()) {
			titles.add(getSummary(context));
			dateStarts.add("");
			dateStartsShort.add("");
			dateEnds.add("");
			descriptions.add("");
			locations.add("");
			readTTS = false;
			channelEmpty = true;
		}

		// Saves the fresh lists so a later unbind can restore them; setActive returns true in
		// every case.
		bind(context);
		return true;
	}

	/**
	 * Rebuilds speechLines from the current lists and recomputes readTTS as a side effect, which
	 * isLoaded then reports.
	 */
	public ArrayList<String> buildSpeechLines(Context context) {
		speechLines.clear();
		readTTS = true;
		if (titles != null) {
			// No titles, or a placeholder first title (no_events or refresh_required), gives one
			// line made of the big_empty_room string and the no_events summary, with speech off.
			if (titles.isEmpty() || getSummary(context).equals(titles.get(0)) || context.getString(R.string.refresh_required).equals(titles.get(0)) ) {

				String speech = "";
				speech += context.getString(R.string.big_empty_room)
						+ getSummary(context);
				speechLines.add(speech);
				readTTS = false;
			} else if (titles.size() > 1 && (getSummary(context).equals(titles.get(1)) || context.getString(R.string.refresh_required).equals(titles.get(1))) ) {
				String speech = "";
				speechLines.add(speech);
				readTTS = false;
			} else {
				// spokenNumber counts only the titles that are spoken, so "#" entries use no number.
				// For example, titles A, #, B are spoken as "1: A" and "2: B".
				int spokenNumber = 1;
				for (int i = 0; i < titles.size(); i++) {
					if (!"#".equals(titles.get(i))) {
						String speech = "";
						// Each spoken line starts with the big_empty_room string and one of the
						// two calendar_start phrases, chosen by AppUtils.randomChoice.
						speech += context.getString(R.string.big_empty_room)
								+ getPreview(false, context);

						if (titles.get(i) != null && !titles.get(i).trim().equals("")) {
							speech+= String.valueOf(spokenNumber) + ": " + titles.get(i);
						}
						// The i < size checks cover lists that are shorter than titles, since
						// unbind restores each list with its own stored size.
						if (readDescription && i < descriptions.size()) {
							if (descriptions.get(i) != null
									&& !descriptions.get(i).trim().equals("")) {
								speech += context
										.getString(R.string.big_empty_room)
										+ context.getString(R.string.description)
										+ AppUtils.cleanText(
												descriptions.get(i), true);
							}
						}
						if (readLocation && i < locations.size()) {
							if (locations.get(i) != null
									&& !locations.get(i).trim().equals("")) {
								speech += context
										.getString(R.string.big_empty_room)
										+ context.getString(R.string.location)
										+ locations.get(i);
							}
						}
						// Time is read only if both date lists reach index i and at least one
						// label is non-blank. The all-day label is spoken after the time string.
						// Any other start is spoken as the from string, the start, the to string
						// and the end, even when the end is empty.
						if (readTime && i < dateStarts.size()
								&& i < dateEnds.size()) {
							if ((dateStarts.get(i) != null && !dateStarts.get(
									i).trim().equals(""))
									|| (dateEnds.get(i) != null && !dateEnds
											.get(i).trim().equals(""))) {
								if (dateStarts
										.get(i)
										.equals(context
												.getResources()
												.getString(
														R.string.calendar_all_day)))
									speech += context
											.getString(R.string.big_empty_room)
											+ context.getString(R.string.time)
											+ dateStarts.get(i);
								else {
									speech += context
											.getString(R.string.big_empty_room)
											+ context.getString(R.string.from)
											+ dateStarts.get(i)
											+ context.getString(R.string.to)
											+ dateEnds.get(i);

								}
							}
						}
						// With all three read options off, the line is still added, but speech is
						// marked off.
						if (!readTime && !readDescription && !readLocation) {
							readTTS = false;
						}
						speechLines.add(speech);

						spokenNumber++;
					}
				}
			}
		}
		return speechLines;
	}

	/**
	 * Builds one item's text from the calendar name, the big_empty_room string and the title,
	 * followed by the description, location and time when their option is on and the value is
	 * non-blank. description, location and time must be non-null, because each is trimmed.
	 */
	public String buildSummary(String title, String description,
			String location, String time, Context context) {

		String summary="";
		summary += context.getResources().getString(R.string.calendar)
				+ context.getString(R.string.big_empty_room);
		// load runs here, so the stored options replace any values set on the fields directly.
		load(context);
		summary+= title;

		if (readDescription && !description.trim().equals(""))
			summary += context.getString(R.string.big_empty_room)
					+ context.getString(R.string.description)
					+ AppUtils.cleanText(description, true);
		if (readLocation && !location.trim().equals(""))
			summary += context.getString(R.string.big_empty_room) + location;

		if (readTime && !time.trim().equals(""))
			summary += context.getString(R.string.big_empty_room) + time;

		// With all options off the summary is empty, even though the title was already appended.
		if (!readTime && !readDescription && !readLocation)
			summary = "";

		return summary;
	}

	/**
	 * Each getter returns the live list, not a copy, so a later setActive or unbind changes what
	 * callers and the adapter hold.
	 */
	public ArrayList<String> getTitles() {
		return titles;
	}

	public ArrayList<String> getLocations() {
		return locations;
	}

	public ArrayList<String> getDescriptions() {
		return descriptions;
	}

	public ArrayList<String> getDateStarts() {
		return dateStarts;
	}

	public ArrayList<String> getDateStartsShort() {
		return dateStartsShort;
	}

	public ArrayList<String> getDateEnds() {
		return dateEnds;
	}

	public boolean isTtsEnabled() {
		return readTTS;
	}

	@Override
	public String getName(Context context) {
		return context.getResources().getString(R.string.calendar);
	}

	@Override
	public String getKey() {
		return "calendar";
	}

	@Override
	public String getDescription(Context context) {
		return "";
	}

	@Override
	public Playlist getSpeechEngine(Context context) {
		// Arguments are evaluated left to right, so isLoaded reads readTTS after buildSpeechLines
		// has recomputed it. The intro uses the between_calendar phrase pair.
		return new Playlist(getPreview(true,context),buildSpeechLines(context), getName(context), isLoaded());
	}

	@Override
	public boolean isLoaded() {
		return readTTS;
	}

	@Override
	public String getSummary(Context context) {
		return context.getString(R.string.no_events);
	}

	@Override
	public String getPreview(boolean between, Context context) {
		// between picks one of the two between_calendar phrases; otherwise one of the two
		// calendar_start phrases is picked, as buildSpeechLines does for each line.
		String preview = "";
		if (between)
			preview = AppUtils.randomChoice(context,
					context.getResources()
							.getString(R.string.between_calendar_1), context
							.getResources().getString(R.string.between_calendar_2));
		else
			preview = AppUtils.randomChoice(context,
					context.getResources()
							.getString(R.string.calendar_start_1), context
							.getResources().getString(R.string.calendar_start_2));
		return preview;
	}

	@Override
	public int getOrder() {
		return 30;
	}

	@Override
	public boolean isVisible() {
		return false;
	}

	@Override
	public Class<?> getSettingsClass() {
		return Calendar_Main_Settings.class;
	}

	@Override
	public void load(Context context) {
		// Defaults are description, location and time all on, and range index 1 (two days). The
		// description default differs from the field's initial false.
		SharedPreferences settings = AppSettings.getPrefs(context);

		readDescription = settings.getBoolean("cal_read_desc", true);
		readLocation = settings.getBoolean("cal_read_location",
				true);
		readTime = settings.getBoolean("cal_read_time", true);
		maxSelection = settings.getInt("cal_max", 1);
	}

	@Override
	public void init(Context context) {
		SharedPreferences settings = AppSettings.getPrefs(context);
		SharedPreferences.Editor editor = settings.edit();
		// The options are written only after setEnabled(true) has set settingsDirty; commit runs
		// either way and has nothing to write when the flag is off.
		if (settingsDirty) {
			editor.putBoolean("cal_read_desc", readDescription);
			editor.putBoolean("cal_read_location", readLocation);
			editor.putBoolean("cal_read_time", readTime);
			editor.putInt("cal_max", maxSelection);
		}
		editor.commit();
	}

	@Override
	public void setEnabled(boolean enabled) {
		// This is the only place the static flag changes; isSupported reports it.
		settingsDirty = enabled;

	}

	@Override
	public boolean isSupported() {
		return settingsDirty;
	}

	@Override
	public ListAdapter createAdapter(Context ctxt, Activity activity) {
		// Passes the live lists to the adapter in this order: titles, descriptions, locations,
		// starts, ends and short starts. All of them must stay index-aligned.
		return new CalendarAdapter(ctxt, R.id.list_2items_pic_line1,
				getTitles(), getDescriptions(), getLocations(), getDateStarts(),
				getDateEnds(), getDateStartsShort(), activity.getLayoutInflater());

	}

	@Override
	public int getId() {
		return AppConstants.option3;
	}

	@Override
	public ArrayList<String> getItems(Context context) {
		ArrayList<String> items = new ArrayList<String>();
		items.add(context.getResources().getString(R.string.calendar)
				.toLowerCase());
		items.add(context.getResources().getString(R.string.appointment)
				.toLowerCase());
		return items;
	}

	@Override
	public int getTitleResId() {
		return R.drawable.calendar_icon;
	}

	@Override
	public int getIconResId() {
		return R.drawable.roundtextviewcalendar;
	}

	@Override
	public int getRequestCode() {
		return R.color.color_calendar;
	}

	@Override
	public boolean isAvailable() {
		// True only after a setActive that found no events, or after unbind restored that state.
		return channelEmpty;
	}

	@Override
	public ArrayList<String> getPermissions() {
		// Returns the live titles list; getLabels likewise returns the live start labels.
		return getTitles();
	}

	@Override
	public ArrayList<String> getLabels() {
		return dateStarts;
	}

	@Override
	public ArrayList<Integer> getIcons() {
		return null;
	}
}
