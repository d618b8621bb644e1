/*
 * Tests the LinkedIn channel: the OAuth login dialog on its settings screen, a refresh with a
 * saved token against StandInServer, and a refresh where one update has no person. The login test
 * waits for a background task to load the authorize page into the dialog's WebView. It then hands
 * the WebView client the app's callback URL with a verifier, after which the token and
 * li_activated are saved. Refreshes use the same fetch-then-load pair as the other channels, and
 * all tests share the settings preferences through one field.
 */
package com.garveren.voiceinfos.trial.linkedin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.RecycledRow;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.Playlist;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LinkedinTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * Holds li_token, li_secret, pictures_load and li_activated, which the tests preset or check.
	 */
	private final SharedPreferences settings = AppSettings.getPrefs(ctx);
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	/** A refresh as RefreshTask runs it, then the channel as ChannelLoadTask loads it. */
	private LinkedinSource refresh(Path data, boolean expected) throws Exception {
		StandInServer server = StandInServer.start(data, 8642);
		try {
			assertEquals(expected, new LinkedinSource(ctx).setActive(ctx, false));
		} finally {
			server.stop();
		}
		LinkedinSource linkedin = new LinkedinSource(ctx);
		linkedin.unbind(ctx);
		return linkedin;
	}

	private static LinkedinLoginDialog loginDialog() {
		LinkedinLoginDialog login = null;
		// Keeps the last LinkedinLoginDialog shown, so after change-account it returns the newer
		// one.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof LinkedinLoginDialog) login = (LinkedinLoginDialog) d;
		return login;
	}

	@Test
	public void theLoginDialogsCallbackStoresTheTokenAndChangeAccountClearsItAndLogsInAgain() throws Exception {
		Linkedin_Main_Settings screen = Robolectric.buildActivity(Linkedin_Main_Settings.class).setup().get();
		LinkedinLoginDialog login = loginDialog();
		WebView web = (WebView) login.findViewById(R.id.linkedinWebview);
		// the request token comes from a background task, which then loads the page
		for (int i = 0; i < 100 && shadowOf(web).getLastLoadedUrl() == null; i++) {
			// Polls up to 100 times at 50 ms. Idling the looper lets the task's result be posted
			// and the page loaded.
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		// The authorize URL carries the request token obtained from the server on port 8642.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://127.0.0.1:8642/linkedin/uas/oauth/authorize?oauth_token="));
		// The callback URL with an oauth_verifier makes the client finish the exchange, close the
		// dialog and save the token.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, LinkedinSource.appUrl + "?oauth_verifier=4321");
		assertFalse(login.isShowing());
		assertFalse(settings.getString("li_token", "").isEmpty());
		assertTrue(settings.getBoolean("li_activated", false));

		// Change account clears the token and shows a new dialog instance.
		screen.findViewById(R.id.li_change_account).performClick();
		assertEquals("", settings.getString("li_token", ""));
		assertNotSame(login, loginDialog());
		assertTrue(loginDialog().isShowing());
	}

	@Test
	public void withASavedTokenARefreshListsAndReadsTheUpdatesAndWithoutOneTheErrorRow() throws Exception {
		// Token and secret are preset so the refresh can authenticate without the dialog.
		settings.edit().putString("li_token", "t0k").putString("li_secret", "s3c").putBoolean("pictures_load", true).commit();
		LinkedinSource linkedin = refresh(Paths.get("stubs/server/data"), true);
		// Order is checked as a list here, so rows 1 and 2 are Kim and Lou.
		assertEquals(asList("Kim Park", "Lou Grant"), linkedin.getUsers());
		assertEquals(asList("We are hiring two engineers.", "Talk slides are online."), linkedin.getMessages());
		// Lou's update has no picture, stored as an empty string.
		assertEquals(asList("http://127.0.0.1:8642/feeds/world.png", ""), linkedin.getMessageImages());
		assertEquals("http://127.0.0.1:8642/feeds/tech.png", linkedin.getImages().get(0));

		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(main);
		list.setAdapter(linkedin.createAdapter(main, main));
		Playlist playlist = linkedin.getSpeechEngine(main);
		assertTrue(playlist.isEnabled());
		assertTrue(playlist.getItems().get(1).matches("(?s).*Kim Park.*hiring two engineers.*"));
		assertTrue(playlist.getItems().get(2).matches("(?s).*Lou Grant.*Talk slides.*"));
		list.getAdapter().getView(2, null, list).performClick();
		assertTrue(PendingValues.primary.matches("(?s).*Lou Grant.*Talk slides are online\\..*"));

		// Without saved credentials the refresh fails and only the error row remains.
		settings.edit().remove("li_token").remove("li_secret").commit();
		assertEquals(asList(ctx.getString(R.string.linkedin_error)), refresh(Paths.get("stubs/server/data"), false).getUsers());
	}

	@Test
	public void anIncompleteLastUpdateLeavesTheCompleteOnesReadable() throws Exception {
		settings.edit().putString("li_token", "t0k").putString("li_secret", "s3c").commit();
		Path network = Files.createDirectories(folder.getRoot().toPath().resolve("linkedin/v1/people/~/network"));
		// The first update is an empty object with no person. The refresh still succeeds, and Kim,
		// the first complete update, becomes item 1.
		Files.write(network.resolve("updates"), ("{\"values\":[{},"
				+ "{\"person\":{\"firstName\":\"Kim\",\"lastName\":\"Park\",\"pictureUrl\":\"p.png\",\"currentShare\":{\"description\":\"Hi.\"}}},"
				+ "{\"person\":{\"firstName\":\"Lou\",\"lastName\":\"Grant\",\"currentShare\":{\"description\":\"Yo.\"}}}]}").getBytes());
		Playlist playlist = refresh(folder.getRoot().toPath(), true).getSpeechEngine(ctx);
		assertTrue(playlist.isEnabled());
		assertTrue(playlist.getItems().get(1).matches("(?s).*Kim Park.*Hi\\..*"));
	}

	@Test
	public void aRecycledRowShowsAndClicksAsItsNewUpdate() throws Exception {
		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(main);
		String base = "http://127.0.0.1:8642/feeds/";
		// Pictures alternate between the two rows, so reusing a row for the other position changes
		// both image views.
		list.setAdapter(new LinkedinListAdapter(main, 0, new ArrayList<>(asList("Kim", "Lou")), new ArrayList<>(asList("Hi", "Yo")),
				new ArrayList<>(asList("", base + "world.png")), new ArrayList<>(asList(base + "tech.png", "")), main.getLayoutInflater()));
		RecycledRow.check(list, R.id.linkedin_icon, R.id.linkedin_message_picture);
	}
}
