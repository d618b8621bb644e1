/*
 * Collects unseen missed calls from the device call log, formats their numbers and builds one
 * spoken text per call. It stores names, numbers, contact ids and texts in a shared-preferences
 * file, from which they can be restored later. setActive does the whole refresh: it loads the read
 * flags, clears state, scans the log, adds a placeholder row when nothing is found and ends with
 * bind. unbind restores the lists from that file, and createAdapter and getSpeechEngine hand them
 * to the list view and the speech playlist. The two read flags live in the app preferences; init
 * writes them only after setEnabled(true) has raised the static settingsChanged flag.
 */
package com.garveren.voiceinfos.trial.missedcalls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.widget.ListAdapter;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.ContactLookup;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.tts.Playlist;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.ArrayList;
import java.util.Locale;

public class MissedCallsModule implements Module
{

	private String callNumber = "";
	private String callerName;
	private String callDate;
	private String callType;
	private String newFlag;
	private String callDuration;
	private int missedCount = 0;
	private ArrayList<String> names = new ArrayList<String>();
	private ArrayList<String> numbers = new ArrayList<String>();
	private ArrayList<Integer> contactIds = new ArrayList<Integer>();
	/**
	 * One spoken text per saved missed call, in log order, or a single entry when reading is off
	 * or nothing was found.
	 */
	private ArrayList<String> ttsTexts = new ArrayList<String>();
	/**
	 * Tells the playlist whether the texts should be spoken; it is cleared when both read flags
	 * are off or when no call was found.
	 */
	private boolean readTts = true;
	/**
	 * Set when the scan finds no missed calls and the list holds only the summary row.
	 */
	private boolean channelEmpty = false;
	/**
	 * Static, so it is shared by every instance; it decides whether init stores the read flags.
	 */
	public static boolean settingsChanged = false;
	/**
	 * Shared-preferences file that holds the bound lists, separate from the app settings that hold
	 * the read flags.
	 */
	public final String prefsName = "CallFile";

	/**
	 * Field defaults only: load replaces both flags with stored values, and read_numbers defaults
	 * to true there.
	 */
	public boolean readNumbers = false;
	public boolean readNames = true;

	public MissedCallsModule()
	{

	}

	public void reset()
	{
		ttsTexts.clear();
		readTts = true;
		channelEmpty = false;
		missedCount = 0;
		names.clear();
		numbers.clear();
		contactIds.clear();
		
	}

	public ArrayList<String> getNames()
	{
		return names;
	}

	public ArrayList<String> getNumbers()
	{
		return numbers;
	}

	public ArrayList<Integer> getContactIds()
	{
		return contactIds;
	}

	public String getCallDate()
	{
		return callDate;
	}

	public String getCallDuration()
	{
		return callDuration;
	}

	public String getCallerName()
	{
		return callerName;
	}

	public String getCallNumber()
	{
		return callNumber;
	}

	public ArrayList<String> getTtsTexts()
	{
		return ttsTexts;
	}

	public boolean isReadTts()
	{
		return readTts;
	}

	public String getCallType()
	{
		return callType;
	}

	public static void dialNumber(String number, Context con)
	{
		String uri = "tel:" + number;
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
		con.startActivity(intent);
	}

	@Override
	public boolean setActive(Context context, boolean active)
	{
		// Flags are loaded first because they decide which parts go into each spoken text.
		load(context);
		reset();

		Uri callsUri = Uri.parse("content://call_log/calls");
		// Newest first, so the ordinals in the spoken texts count from the most recent call.
		Cursor cur = context.getContentResolver().query(callsUri, null, null, null, android.provider.CallLog.Calls.DATE + " DESC");

		while (cur.moveToNext())
		{
			callNumber = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER)); // for
																				// number
			callerName = cur.getString(cur.getColumnIndex(CallLog.Calls.CACHED_NAME)); // for
																						// name
			callDate = cur.getString(cur.getColumnIndex(CallLog.Calls.DATE)); // for
																				// date
			callType = cur.getString(cur.getColumnIndex(CallLog.Calls.TYPE)); // for
																				// call
																				// type
			newFlag = cur.getString(cur.getColumnIndex(CallLog.Calls.NEW)); // for
																			// viewed
																			// or
																			// not
			callDuration = cur.getString(cur.getColumnIndex(CallLog.Calls.DURATION)); // for
																						// call
																						// duration

			if (callerName == null || callerName.equals(""))
			{
				// Missing names and numbers become localized unknown labels, so saved rows never
				// hold null or empty text.
				callerName = context.getString(R.string.call_unknown);
			}
			if (callNumber == null || callNumber.equals("") || callNumber.equals("-2"))
			{
				callNumber = context.getString(R.string.call_unknown_number);
			}

			// save missed calls
			if (callType != null && newFlag != null && callType.equals("3") && newFlag.equals("1"))
			{
				// Only rows whose type is CallLog.Calls.MISSED_TYPE (3) and whose new flag is 1
				// reach this point, that is, missed calls not yet seen.
				names.add(callerName);

				// The contact id is looked up from the raw number, before formatting replaces it.
				contactIds.add(ContactLookup.getContactId(context, callNumber));

				// only numbers longer than two characters get formatted
				if (callNumber.length() > 2)
				{
					// Parsing uses the device's country as the default region. Numbers of two or
					// fewer characters skip formatting, and a number that fails to parse is kept
					// as written.
					PhoneNumberUtil  phoneUtil = PhoneNumberUtil.getInstance();
					PhoneNumber phoneNumber;
					try
					{

						phoneNumber = phoneUtil.parse(callNumber, Locale.getDefault().getCountry());

						String number = String.valueOf(phoneNumber.getNationalNumber());

						StringBuffer spaced = new StringBuffer(number);

						// Inserts a space before every second digit, counting from the right. For
						// example, 612345678 becomes '6 12 34 56 78', while an even-length number
						// such as 12345678 becomes ' 12 34 56 78' with a leading space.
						for (int ind = spaced.length() - 2; ind >= 0; ind = ind - 2)
							spaced.insert(ind, ' ');

						number = spaced.toString();

						// prefix the country code and collapse double spaces
						number = "+" + phoneNumber.getCountryCode() + " " + number;
						// With country code 44, the even case gives '+44  12 34 56 78'; replacing
						// the double space yields '+44 12 34 56 78'.
						number = number.replace("  ", " ");
						callNumber = number;

					}
					catch (NumberParseException e)
					{

					}

				}

				numbers.add(callNumber);

				// append preview + number to string
				String tts = "";
				// Each text starts with the big_empty_room string, a randomly chosen call-start
				// phrase and the call's ordinal; for example, the third missed call found gets 3.
				tts += context.getString(R.string.big_empty_room) + getPreview(false, context) + String.valueOf(missedCount + 1);

				// append name
				if (readNames)
				{
					tts += context.getString(R.string.big_empty_room) + context.getString(R.string.from) + callerName;
				}
				// append number
				if (readNumbers)
				{
					tts += context.getString(R.string.big_empty_room) + context.getString(R.string.call_number) + callNumber;
				}
				if (readNumbers || readNames)
				{
					readTts = true;
					ttsTexts.add(tts);
				}
				else
				{
					// With both flags off, the list is reset to a single empty text for every
					// call. The scan therefore ends with one entry and readTts false.
					ttsTexts.clear();
					readTts = false;
					ttsTexts.add("");
				}

				missedCount++;
			}
		}
		cur.close();

		// No missed calls: the lists hold one summary row with no number and contact id 0, and the
		// summary is also the only text.
		if (names.isEmpty())
		{
			reset();
			names.add(getSummary(context));
			numbers.add("");
			contactIds.add(0);
			ttsTexts.add(getSummary(context));
			readTts = false;

			channelEmpty = true;
		}

		// Storing the results here makes them available to unbind.
		bind(context);
		return true;

	}

	@Override
	public void bind(Context context)
	{
		// Sizes are stored first, then each entry under an indexed key such as 'name 0'. unbind
		// reads exactly size entries, so stale keys with higher indexes are ignored.
		SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS).edit();

		editor.putInt("names_size", names.size());
		editor.putInt("numbers_size", numbers.size());
		editor.putInt("contactIDs_size", contactIds.size());
		editor.putInt("tts_size", ttsTexts.size());
		editor.putBoolean("readTTS", readTts);
		editor.putBoolean("channel_empty", channelEmpty);

		for (int i = 0; i < names.size(); i++)
			editor.putString("name " + i, names.get(i));
		for (int i = 0; i < numbers.size(); i++)
			editor.putString("number " + i, numbers.get(i));
		for (int i = 0; i < ttsTexts.size(); i++)
			editor.putString("tts " + i, ttsTexts.get(i));
		for (int i = 0; i < contactIds.size(); i++)
			editor.putInt("contactIDs " + i, contactIds.get(i));

		// commit writes synchronously, so the data is stored when bind returns.
		editor.commit();

	}

	@Override
	public void unbind(Context context)
	{

		SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);


		int namesSize = 0;
		int numbersSize = 0;
		int contactSize = 0;
		int ttsSize = 0;
		namesSize = preferences.getInt("names_size", 0);
		names.clear();
		numbersSize = preferences.getInt("numbers_size", 0);
		numbers.clear();
		ttsSize = preferences.getInt("tts_size", 0);
		ttsTexts.clear();
		contactSize = preferences.getInt("contactIDs_size", 0);
		contactIds.clear();
		// When keys are missing, the lists stay empty, readTts is true and channelEmpty is false.
		readTts = preferences.getBoolean("readTTS", true);
		channelEmpty = preferences.getBoolean("channel_empty", false);

		for (int i = 0; i < namesSize; i++)
			names.add(preferences.getString("name " + i, ""));
		for (int i = 0; i < numbersSize; i++)
			numbers.add(preferences.getString("number " + i, ""));
		for (int i = 0; i < ttsSize; i++)
			ttsTexts.add(preferences.getString("tts " + i, ""));
		for (int i = 0; i < contactSize; i++)
			contactIds.add(preferences.getInt("contactIDs " + i, 0));

		// nothing has been saved yet
		if (names.isEmpty())
		{
			// Nothing stored yet: a single refresh-required row is shown, the row listeners ignore
			// it, and reading is off. Only the names list gets this entry.
			names.add(context.getResources().getString(R.string.refresh_required));
			readTts = false;
		}

	}

	/**
	 * Builds the spoken text for one tapped row from its displayed name and number.
	 */
	public String describeCall(String name, String number, Context con)
	{
		String val = "";
		val += con.getResources().getString(R.string.call);
		// Reloads the flags, so a settings change made through another instance applies to this
		// text.
		load(con);
		if (readNames && !name.equals(""))
		{
			val += con.getString(R.string.big_empty_room) + con.getString(R.string.from) + name;
		}
		if (readNumbers && !number.equals(""))
		{
			val += con.getString(R.string.big_empty_room) + con.getString(R.string.call_number) + number;
		}
		// With both flags off, the whole text is dropped, including the call prefix.
		if (!readNumbers && !readNames)
		{
			val = "";
		}

		return val;

	}

	@Override
	public int getId()
	{
		return AppConstants.CALLS_ID;
	}

	@Override
	public int getRequestCode() {
		return R.color.color_calls;
	}

	@Override
	public ListAdapter createAdapter(final Context con, Activity activ)
	{
		// Passes the module's own lists, which the adapter then extends with its header entry.
		return new MissedCallsAdapter(con, R.id.list_2items_title, this.getNames(), this.getNumbers(), this.getContactIds(), activ.getLayoutInflater());
	}

	@Override
	public ArrayList<String> getItems(Context con)
	{
		ArrayList<String> items = new ArrayList<String>();
		items.add(con.getResources().getString(R.string.calls).toLowerCase());
		return items;
	}

	@Override
	public String getDescription(Context con)
	{
		return "";
	}

	@Override
	public String getName(Context cont)
	{
	    return cont.getResources().getString(R.string.calls);
	}

	@Override
	public String getKey()
	{
		return "calls";
	}

	@Override
	public int getOrder()
	{
		return 10;
	}

	@Override
	public Class<?> getSettingsClass()
	{
		return Call_Main_Settings.class;
	}

	@Override
	public Playlist getSpeechEngine(Context cont)
	{
		// The playlist gets a random between-calls phrase, the per-call texts, the channel name
		// and whether the texts are to be read.
		return new Playlist(getPreview(true, cont), getTtsTexts(), getName(cont),isLoaded());
	}

	@Override
	public int getTitleResId() {
		return R.drawable.phone_icon;
	}
	
	@Override
	public int getIconResId() {
		return R.drawable.roundimageviewcalls;
	}


	@Override
	public boolean isAvailable()
	{
		return channelEmpty;
	}

	@Override
	public boolean isLoaded()
	{
		return readTts;
	}

	@Override
	public boolean isSupported()
	{
		return settingsChanged;
	}

	@Override
	public boolean isVisible()
	{
		return false;
	}

	@Override
	public void init(Context con)
	{
		SharedPreferences prefs = AppSettings.getPrefs(con);
		SharedPreferences.Editor edit = prefs.edit();

		// Flags are written only after setEnabled(true); commit runs either way.
		if (settingsChanged)
		{
			edit.putBoolean("read_numbers", readNumbers);
			edit.putBoolean("read_names", readNames);
	
		}
		
		edit.commit();
	}

	@Override
	public void load(Context con)
	{
		SharedPreferences prefs = AppSettings.getPrefs(con);
		this.readNames = prefs.getBoolean("read_names", true);
		// Both flags default to true when nothing is stored.
		this.readNumbers = prefs.getBoolean("read_numbers", true);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		MissedCallsModule.settingsChanged = enabled;
	}

	@Override
	public ArrayList<String> getLabels()
	{
		return this.getNames();
	}

	@Override
	public ArrayList<String> getPermissions()
	{
		return getNumbers();
	}

	@Override
	public ArrayList<Integer> getIcons()
	{
		return null;
	}

	@Override
	public String getPreview(boolean after, Context context)
	{
		// When after is true, a between-calls phrase is chosen; otherwise a call-start phrase,
		// which setActive puts at the start of each spoken text.
		if (after)
			return AppUtils.randomChoice(context, context.getResources().getString(R.string.between_calls_1), context.getResources().getString(R.string.between_calls_2));
		else
			return AppUtils.randomChoice(context, context.getResources().getString(R.string.call_start_1), context.getResources().getString(R.string.call_start_2));

	}

	@Override
	public String getSummary(Context con) {
		return con.getResources().getString(R.string.call_no_missed);
	}

}
