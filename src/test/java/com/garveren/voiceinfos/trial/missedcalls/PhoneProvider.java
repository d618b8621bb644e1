/*
 * Serves content URIs for several authorities, each from its own in-memory SQLite database. A
 * table is created per first path segment, and columns are added on first insert. Tests call
 * install before building activities, then add rows with the helpers or the resolver. refresh runs
 * a channel module in the app's call order.
 */
package com.garveren.voiceinfos.trial.missedcalls;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog.Calls;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.Playlist;

import java.util.List;

import org.robolectric.Robolectric;

/**
 * Test stand-in for the phone's own providers (call log, SMS, calendar, contacts): rows are kept in
 * SQLite, one table per first path segment (calls, inbox, events, phone_lookup, contacts). A second
 * segment is the lookup key: the number for phone_lookup/NUMBER, the _id for contacts/ID/photo.
 */
public class PhoneProvider extends ContentProvider {
	/**
	 * Shared and only decremented, so each call that missedCalls inserts is older than the ones
	 * before.
	 */
	private static long age;
	private SQLiteDatabase db;

	/** Registers a provider for each authority the channels read. */
	public static void install() {
		// One registration per authority. Each gets its own instance and database, so call-log
		// rows and contacts never share tables.
		for (String a : new String[] { "call_log", "sms", "com.android.calendar", "com.android.contacts" })
			Robolectric.setupContentProvider(PhoneProvider.class, a);
	}

	/**
	 * A cart holding the missed-calls channel alone, and one unseen missed call per caller name,
	 * each older than those before (listed in the order given).
	 */
	public static void missedCalls(Context context, String... names) {
		// The cart is cleared so only the calls channel remains, and then saved.
		AppSettings.indexCart.clear();
		AppSettings.indexCart.add(context.getString(R.string.calls));
		AppSettings.dirty = true;
		AppSettings.savePreferences(context);
		for (String name : names) {
			ContentValues v = new ContentValues();
			// All calls share one number; only the cached name differs.
			v.put(Calls.NUMBER, "2025550100");
			v.put(Calls.CACHED_NAME, name);
			v.put(Calls.DATE, --age);
			v.put(Calls.TYPE, 3);
			v.put(Calls.NEW, 1);
			v.put(Calls.DURATION, 0);
			context.getContentResolver().insert(Calls.CONTENT_URI, v);
		}
	}

	/** Inserts one row given as column, value pairs (String, a number, or null) at the address. */
	public static void insert(Context context, String uri, Object... pairs) {
		ContentValues v = new ContentValues();
		// Reads keys and values two at a time, so the pair count must be even or the last key
		// throws.
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] == null) v.putNull((String) pairs[i]);
			else if (pairs[i + 1] instanceof String) v.put((String) pairs[i], (String) pairs[i + 1]);
			else v.put((String) pairs[i], ((Number) pairs[i + 1]).longValue());
		}
		context.getContentResolver().insert(Uri.parse(uri), v);
	}

	/**
	 * A channel's refresh as the app runs it: RefreshTask's setActive, then ChannelLoadTask's unbind,
	 * createAdapter (shown in list) and getSpeechEngine.
	 */
	public static Playlist refresh(Module m, Activity a, ListView list) throws Exception {
		// The result is ignored, so a failed fetch still reaches the adapter, which then shows the
		// channel's error or empty row.
		m.setActive(a, false);
		m.unbind(a);
		list.setAdapter(m.createAdapter(a, a));
		return m.getSpeechEngine(a);
	}

	@Override
	public boolean onCreate() {
		// A null path opens a database kept in memory for as long as this provider lives.
		db = SQLiteDatabase.create(null);
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String table = uri.getPathSegments().get(0);
		// The table starts with only _id; other columns come from the values of each insert.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY)");
		for (String c : values.keySet()) {
			try {
				// Adding an existing column throws and is ignored, so repeated inserts reuse the
				// table. Numbers get INTEGER affinity so they sort and compare as numbers.
				db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + c + (values.get(c) instanceof Number ? " INTEGER" : ""));
			} catch (SQLException alreadyThere) {
			}
		}
		return ContentUris.withAppendedId(uri, db.insert(table, null, values));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		List<String> seg = uri.getPathSegments();
		if (seg.size() > 1) {
			// A second segment becomes the first argument: contacts/7/photo turns into _id=? with
			// 7, and phone_lookup/number into number=?, with any caller selection joined by AND.
			selection = (seg.get(0).equals("contacts") ? "_id" : "number") + "=?" + (selection == null ? "" : " AND " + selection);
			String[] all = new String[args == null ? 1 : args.length + 1];
			all[0] = seg.get(1);
			if (args != null) System.arraycopy(args, 0, all, 1, args.length);
			args = all;
		}
		try {
			// Only the first segment picks the table, so contacts/7/photo reads the contacts
			// table.
			return db.query(seg.get(0), projection, selection, args, null, null, order);
		} catch (SQLException noTable) {
			// A query on a table never inserted into returns a null cursor.
			return null;
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return db.delete(uri.getPathSegments().get(0), selection, args);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		// Updates change nothing and report zero rows.
		return 0;
	}
}
