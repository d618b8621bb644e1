/*
 * Tests the Google+ channel: sign-in on its settings screen, a refresh against StandInServer using
 * the JSON files in a folder, and the rows, playlist and tap text built from what was stored. The
 * refresh helper runs one GooglePlusSource to fetch and save, stops the server, then loads a new
 * source through unbind. The loaded data can therefore only come from storage. The error test
 * writes minimal people and activities files into a temporary folder to reach the case of a person
 * without activity.
 */
package com.garveren.voiceinfos.trial.gplus;

import static com.garveren.voiceinfos.trial.RecycledRow.list;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.Playlist;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GooglePlusTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	/** A refresh as RefreshTask runs it, then the channel as ChannelLoadTask loads it. */
	private GooglePlusSource refresh(Path data, boolean expected) throws Exception {
		StandInServer server = StandInServer.start(data, 8642);
		try {
			// setActive reports whether the fetch succeeded, and this is checked while the server
			// is still running.
			assertEquals(expected, new GooglePlusSource(ctx).setActive(ctx, false));
		} finally {
			server.stop();
		}
		GooglePlusSource gplus = new GooglePlusSource(ctx);
		gplus.unbind(ctx);
		return gplus;
	}

	@Test
	public void signInActivatesTheChannelAndChangeAccountSaysSo() {
		GPlus_Main_Settings screen = Robolectric.buildActivity(GPlus_Main_Settings.class).setup().get();
		// Building the screen alone already sets gplus_activated.
		assertTrue(AppSettings.getPrefs(ctx).getBoolean("gplus_activated", false));
		screen.findViewById(R.id.gplus_change_account).performClick();
		assertEquals(ctx.getString(R.string.gplus_account_changed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRefreshListsAndReadsTheFirstActivityOfEachPersonAndATapReadsIt() throws Exception {
		AppSettings.getPrefs(ctx).edit().putBoolean("pictures_load", true).commit();
		GooglePlusSource gplus = refresh(Paths.get("stubs/server/data"), true);
		assertEquals(new TreeSet<String>(asList("Ann Lee", "Ben Ray")), new TreeSet<String>(gplus.getUsers()));
		// ann is 0 or 1, and list and playlist positions add one leading item. Ann is at ann + 1
		// and Ben at 2 - ann, e.g. ann 0 gives 1 and 2.
		int ann = gplus.getUsers().indexOf("Ann Lee");
		assertEquals("Garden is in bloom.", gplus.getMessages().get(ann));
		assertEquals("http://127.0.0.1:8642/plus/301/1", gplus.getLinks().get(ann));
		// The profile image carries a sz=150 query, unlike the message image.
		assertEquals("http://127.0.0.1:8642/feeds/tech.png?sz=150", gplus.getImages().get(ann));
		assertEquals("http://127.0.0.1:8642/feeds/world.png", gplus.getMessageImages().get(ann));
		// A post without an image is stored as an empty string, so all lists keep one entry per
		// person.
		assertEquals("", gplus.getMessageImages().get(1 - ann));
		assertTrue(ctx.getSharedPreferences("DataDBFile", 0).contains("gplus_gender"));

		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(main);
		list.setAdapter(gplus.createAdapter(main, main));
		Playlist playlist = gplus.getSpeechEngine(main);
		assertTrue(playlist.isEnabled());
		assertTrue(playlist.getItems().get(ann + 1).matches("(?s).*Ann Lee.*Garden is in bloom.*"));
		assertTrue(playlist.getItems().get(2 - ann).matches("(?s).*Ben Ray.*New bike, first ride.*"));
		list.getAdapter().getView(ann + 1, null, list).performClick();
		assertTrue(PendingValues.primary.matches("(?s).*Ann Lee.*Garden is in bloom\\..*"));
	}

	@Test
	public void aServerErrorOrAPersonWithoutActivityShowsItsNotice() throws Exception {
		// With an empty folder the request fails, the connection error is the only user and there
		// is nothing to read.
		GooglePlusSource failed = refresh(folder.getRoot().toPath(), false);
		assertEquals(asList(ctx.getString(R.string.gplus_connection_error)), failed.getUsers());
		assertFalse(failed.getSpeechEngine(ctx).isEnabled());
		// File paths follow the request paths. The visible-people list names person 9, whose
		// public activities are empty.
		Path people = Files.createDirectories(folder.getRoot().toPath().resolve("plus/v1/people/me/people"));
		Files.write(people.resolve("visible"), "{\"items\":[{\"id\":\"9\"}]}".getBytes());
		// normalize folds the '..', turning plus/v1/people/me/people plus ../9/activities into
		// plus/v1/people/9/activities.
		Path activities = Files.createDirectories(people.resolveSibling("../9/activities").normalize());
		Files.write(activities.resolve("public"), "{\"items\":[]}".getBytes());
		// A person without activity gives the no_gplus notice, while setActive still reports
		// success.
		assertEquals(asList(ctx.getString(R.string.no_gplus)), refresh(folder.getRoot().toPath(), true).getUsers());
	}

	@Test
	public void aRecycledRowShowsAndClicksAsItsNewPost() {
		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(main);
		GooglePlusAdapter adapter = new GooglePlusAdapter(main, 0, list("Ann", "Ben"), list("Hi", "Yo"),
				list("", "http://127.0.0.1:8642/feeds/world.png"), list("", ""), list("l1", "l2"), main.getLayoutInflater());
		list.setAdapter(adapter);
		int[] clicked = {-1};
		list.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
		// Row 2 is built by reusing the view made for row 1. Position 1 has no message picture and
		// position 2 has one, so the picture must become visible.
		View row = adapter.getView(2, adapter.getView(1, null, list), list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.gplus_message_picture).getVisibility());
		row.performClick();
		// The click reports position 2, so the reused row answers for its new position.
		assertEquals(2, clicked[0]);
	}
}
