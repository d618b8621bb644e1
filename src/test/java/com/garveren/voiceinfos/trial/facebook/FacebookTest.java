/*
 * Tests the Facebook channel under Robolectric, from the session handling on its settings screen
 * to a full refresh against StandInServer. It then checks the list and playlist built from the
 * stored result. refresh runs two stages: one FacebookSource fetches while the server runs and
 * reports success, then a new FacebookSource loads what the first one saved. The Facebook Session
 * is static state, so every test starts without one. Pages are compared as sets and located by
 * index, because these checks do not fix their order.
 */
package com.garveren.voiceinfos.trial.facebook;

import static com.garveren.voiceinfos.trial.RecycledRow.list;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.facebook.Session;
import com.facebook.SessionState;
import com.garveren.voiceinfos.trial.AppGlobals;
import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.RecycledRow;
import com.garveren.voiceinfos.trial.SourceCatalog.ModuleRegistry;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.Playlist;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	@Rule public TemporaryFolder empty = new TemporaryFolder();

	@Before
	public void noSession() {
		// The active session is process-wide and would otherwise carry over between tests.
		Session.setActiveSession(null);
	}

	/** A refresh as RefreshTask runs it, then the channel as ChannelLoadTask loads it. */
	private FacebookSource refresh(Path data, boolean expected) throws Exception {
		// Port 8642 matches the host and port in the URLs the tests expect back.
		StandInServer server = StandInServer.start(data, 8642);
		try {
			assertEquals(expected, new FacebookSource(ctx).setActive(ctx, false));
		} finally {
			// Stopped before the load, so the second source can only show what the first one
			// stored.
			server.stop();
		}
		FacebookSource fb = new FacebookSource(ctx);
		// unbind on the new source fills its lists from storage, as the getUsers checks in the
		// callers show.
		fb.unbind(ctx);
		return fb;
	}

	@Test
	public void theSettingsScreenAndItsLoginButtonOpenASession() {
		Robolectric.buildActivity(Facebook_Main_Settings.class).setup();
		assertTrue(Session.getActiveSession().isOpened());
		assertTrue(AppSettings.getPrefs(ctx).getBoolean("fb_activated", false));
		// With the session cleared, opening the screen again leaves it closed; only the
		// change-account click opens it.
		Session.setActiveSession(null);
		Facebook_Main_Settings screen = Robolectric.buildActivity(Facebook_Main_Settings.class).setup().get();
		assertFalse(Session.getActiveSession().isOpened());
		screen.findViewById(R.id.fb_change_account).performClick();
		assertTrue(Session.getActiveSession().isOpened());
	}

	@Test
	public void withoutNetworkOrLoginTheScreenLeavesFacebookUnconnectedAndEditsTheSharedSource() {
		ModuleRegistry registry = new ModuleRegistry(ctx);
		// The screen edits the source held in AppGlobals.dataStore, so the registry is put there
		// and removed in finally to keep it out of other tests.
		AppGlobals.dataStore = registry;
		// No active network for the whole test.
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		try {
			Facebook_Main_Settings screen = Robolectric.buildActivity(Facebook_Main_Settings.class).setup().get();
			screen.loadPicturesBox.setChecked(true);
			// Module 10 of the registry is the FacebookSource the checkbox edits.
			assertTrue(((FacebookSource) registry.getModuleById(10)).picturesEnabled);
			new UserInfoChangedListener(screen).onUserInfoFetched(null);
			// Neither a null user nor a cancelled session change may activate Facebook. Because
			// the check defaults to true, passing it proves fb_activated was written false.
			screen.onSessionStateChanged(Session.getActiveSession(), SessionState.CREATED, new Exception("cancelled"));
			assertFalse(AppSettings.getPrefs(ctx).getBoolean("fb_activated", true));
		} finally {
			AppGlobals.dataStore = null;
		}
	}

	@Test
	public void aRecycledRowShowsAndClicksAsItsNewPost() throws Exception {
		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(main);
		String base = "http://127.0.0.1:8642/feeds/";
		// Picture and icon URLs alternate between the two rows, so reusing one row for the other
		// swaps which image is present.
		list.setAdapter(new FacebookFeedAdapter(main, 0, list("Ann", "Ben"), list("Hi", "Yo"), list("", base + "world.png"),
				list(base + "tech.png", ""), list("l1", "l2"), main.getLayoutInflater()));
		RecycledRow.check(list, R.id.facebook_icon, R.id.facebook_message_picture);
	}

	@Test
	public void aRefreshListsAndReadsAPostOfEachLikedPageAndATapReadsIt() throws Exception {
		AppSettings.getPrefs(ctx).edit().putBoolean("pictures_load", true).commit();
		FacebookSource fb = refresh(Paths.get("stubs/server/data"), true);
		assertEquals(new TreeSet<String>(asList("City Choir", "River Runners")), new TreeSet<String>(fb.getUsers()));
		// choir is 0 or 1, and the playlist and list add one leading item. The choir is therefore
		// at choir + 1 and the other page at 2 - choir, e.g. choir 1 gives positions 2 and 1.
		int choir = fb.getUsers().indexOf("City Choir");
		assertEquals("Concert on Friday at eight.", fb.getMessages().get(choir));
		assertEquals("http://127.0.0.1:8642/feeds/world.png", fb.getMessagePictures().get(choir));
		assertEquals("https://www.facebook.com/201", fb.getLinks().get(choir));
		// The refresh also writes an fb_interests entry to the data preferences.
		assertTrue(ctx.getSharedPreferences("DataDBFile", 0).contains("fb_interests"));

		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(main);
		list.setAdapter(fb.createAdapter(main, main));
		Playlist playlist = fb.getSpeechEngine(main);
		assertTrue(playlist.isEnabled());
		assertTrue(playlist.getItems().get(choir + 1).matches("(?s).*City Choir.*Concert on Friday.*"));
		assertTrue(playlist.getItems().get(2 - choir).matches("(?s).*River Runners.*Morning run.*"));
		list.getAdapter().getView(choir + 1, null, list).performClick();
		assertTrue(PendingValues.primary.matches("(?s).*City Choir.*Concert on Friday at eight\\..*"));
	}

	@Test
	public void noOpenSessionOrAServerErrorShowsTheErrorRow() throws Exception {
		// With no session and an empty folder, the error text is the only user. The same holds
		// with data present when the session was never opened.
		assertEquals(asList(ctx.getString(R.string.facebook_error)), refresh(empty.getRoot().toPath(), false).getUsers());
		Session.setActiveSession(new Session(ctx));
		FacebookSource fb = refresh(Paths.get("stubs/server/data"), false);
		assertEquals(asList(ctx.getString(R.string.facebook_error)), fb.getUsers());
		assertFalse(fb.getSpeechEngine(ctx).isEnabled());
	}
}
