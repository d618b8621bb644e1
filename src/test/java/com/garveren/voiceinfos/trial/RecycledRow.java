/*
 * Shared helper for social list tests, with list() building mutable adapter data. check() needs an
 * adapter with at least three rows and starts StandInServer on the sample data for the duration of
 * the check. It builds row 1, polls until the avatar arrives, then passes the same view back as
 * convertView for row 2 and asserts on the reused view.
 */
package com.garveren.voiceinfos.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/**
 * A social list's row built for row 1 (with an avatar on the sample server) and reused for row 2
 * (a picture, no avatar): it drops row 1's avatar, shows its picture and clicks as row 2.
 */
public final class RecycledRow {

	/** A list's data for the adapters under test. */
	public static ArrayList<String> list(String... items) {
		// Copied into an ArrayList so callers can add and remove items, which the fixed-size
		// Arrays.asList view would reject.
		return new ArrayList<String>(Arrays.asList(items));
	}

	public static void check(ListView list, int avatarId, int pictureId) throws Exception {
		ListAdapter adapter = list.getAdapter();
		int[] clicked = {-1};
		// A one-element array, because a lambda may only capture effectively final locals; -1
		// means no click seen yet.
		list.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
		StandInServer server = StandInServer.start(Paths.get("stubs/server/data"), 8642);
		try {
			View row = adapter.getView(1, null, list);
			ImageView avatar = (ImageView) row.findViewById(avatarId);
			// Polls at most 100 times with 50 ms sleeps, about five seconds, idling the main
			// looper each time so a posted image callback can set the drawable.
			for (int i = 0; i < 100 && avatar.getDrawable() == null; i++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
			}
			Drawable first = avatar.getDrawable();
			assertTrue(first != null);
			// With row passed as convertView, the adapter must return that same view.
			assertEquals(row, adapter.getView(2, row, list));
			assertNotSame(first, avatar.getDrawable());
			assertEquals(View.VISIBLE, row.findViewById(pictureId).getVisibility());
			row.performClick();
			assertEquals(2, clicked[0]);
		} finally {
			// Stopped in finally, so port 8642 is free for the next test even when an assertion
			// fails.
			server.stop();
		}
	}
}
