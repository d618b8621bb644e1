package com.garveren.voiceinfos.trial.background;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog.Calls;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.settings.AppSettings;

import org.robolectric.Robolectric;

/**
 * Test stand-in for the phone's call log: one unseen missed call per caller name, and a cart
 * holding the missed-calls channel alone.
 */
public class CallLog extends ContentProvider {

	static String[] callers = {};

	public static void hold(Context context, String... names) {
		callers = names;
		Robolectric.setupContentProvider(CallLog.class, "call_log");
		AppSettings.indexCart.clear();
		AppSettings.indexCart.add(context.getString(R.string.calls));
		AppSettings.dirty = true;
		AppSettings.savePreferences(context);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(new String[] {Calls.NUMBER, Calls.CACHED_NAME, Calls.DATE,
				Calls.TYPE, Calls.NEW, Calls.DURATION});
		for (int i = 0; i < callers.length; i++) cursor.addRow(new Object[] {"20255501" + i, callers[i], "0", "3", "1", "0"});
		return cursor;
	}

	@Override
	public boolean onCreate() { return true; }
	@Override
	public String getType(Uri uri) { return null; }
	@Override
	public Uri insert(Uri uri, ContentValues values) { return null; }
	@Override
	public int delete(Uri uri, String selection, String[] args) { return 0; }
	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
