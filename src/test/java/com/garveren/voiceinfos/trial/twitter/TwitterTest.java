/*
 * Checks the Twitter channel against a local HTTP server that StandInServer starts on port 8642
 * from the files in a data folder. refresh() runs one fetch while the server is up, then builds a
 * fresh TwitterSource after it stops, so the asserted lists come from what the fetch stored.
 * Tokens live in default shared preferences: saveToken() writes a pair, and clearing them gives
 * the signed-out path. The sign-in tests run AccessTokenTask against the same server and check the
 * saved tokens, the next activity and the error toast.
 */
package com.garveren.voiceinfos.trial.twitter;

import static com.garveren.voiceinfos.trial.RecycledRow.list;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.RecycledRow;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.Playlist;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** twitter4j reaches the stand-in server through src/test/resources/twitter4j.properties. */
@RunWith(RobolectricTestRunner.class)
public class TwitterTest {

	/**
	 * Relative to the test working directory. Its files are served by request path, as the
	 * twitter/1.1/statuses layout built below shows.
	 */
	private static final Path SAMPLE = Paths.get("stubs/server/data");
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final SharedPreferences tokens = PreferenceManager.getDefaultSharedPreferences(ctx);
	@Rule public TemporaryFolder folder = new TemporaryFolder();

	/** A refresh as RefreshTask runs it, then the channel as ChannelLoadTask loads it. */
	private TwitterSource refresh(Path data, boolean expected) throws Exception {
		StandInServer server = StandInServer.start(data, 8642);
		try {
			assertEquals(expected, new TwitterSource(ctx).setActive(ctx, false));
		} finally {
			server.stop();
		}
		TwitterSource twitter = new TwitterSource(ctx);
		twitter.unbind(ctx);
		return twitter;
	}

	private void saveToken() {
		tokens.edit().putString("oauth_token", "2001-samdoe").putString("oauth_token_secret", "k3pt").commit();
	}

	@Test
	public void withASavedTokenARefreshListsAndReadsTheTimelineAndATapReadsATweet() throws Exception {
		saveToken();
		// With picture loading on, the fetch keeps the tweet and profile image addresses checked
		// below.
		AppSettings.getPrefs(ctx).edit().putBoolean("pictures_load", true).commit();
		TwitterSource twitter = refresh(SAMPLE, true);
		assertEquals(asList("cityrail", "weatherdesk"), twitter.getUsers());
		assertEquals(asList("Trains run late this morning.", "Sunny all day."), twitter.getTweets());
		// The second tweet has no picture and gets an empty string, which keeps this list aligned
		// by index with users and tweets.
		assertEquals(asList("http://127.0.0.1:8642/feeds/world.png", ""), twitter.getTweetPictures());
		assertEquals("http://127.0.0.1:8642/feeds/tech_bigger.png", twitter.getImages().get(0));
		assertTrue(ctx.getSharedPreferences("DataDBFile", 0).contains("tw_interests"));

		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(main);
		// The list has no window, so rows are built with getView and clicked directly.
		list.setAdapter(twitter.createAdapter(main, main));
		Playlist playlist = twitter.getSpeechEngine(main);
		assertTrue(playlist.isEnabled());
		// Items 1 and 2 hold the two tweets, user before text, so item 0 comes before the tweets.
		assertTrue(playlist.getItems().get(1).matches("(?s).*cityrail.*Trains run late.*"));
		assertTrue(playlist.getItems().get(2).matches("(?s).*weatherdesk.*Sunny all day.*"));
		// Row 2 matches playlist item 2. Its click stores that tweet, user first, in
		// PendingValues.primary.
		list.getAdapter().getView(2, null, list).performClick();
		assertTrue(PendingValues.primary.matches("(?s).*weatherdesk.*Sunny all day\\..*"));
	}

	@Test
	public void theMaximumLimitsTheTweetsAnEmptyTimelineSaysSoAndNoTokenGivesTheErrorRow() throws Exception {
		saveToken();
		// tw_max is stored as a string; "1" keeps only the first of the two served tweets.
		AppSettings.getPrefs(ctx).edit().putString("tw_max", "1").commit();
		assertEquals(asList("cityrail"), refresh(SAMPLE, true).getUsers());
		// Builds a second data folder with an empty timeline and the same account settings reply,
		// so only the timeline differs.
		Path api = Files.createDirectories(folder.getRoot().toPath().resolve("twitter/1.1/statuses"));
		Files.write(api.resolve("home_timeline.json"), "[]".getBytes());
		Files.createDirectories(api.resolveSibling("account"));
		Files.copy(SAMPLE.resolve("twitter/1.1/account/settings.json"), api.resolveSibling("account/settings.json"));
		TwitterSource empty = refresh(folder.getRoot().toPath(), true);
		// An empty timeline still counts as success and lists a single no-tweets row.
		assertEquals(asList(ctx.getString(R.string.no_tweets)), empty.getUsers());
		tokens.edit().clear().commit();
		TwitterSource signedOut = refresh(SAMPLE, false);
		// Without tokens the channel lists only the error row, and its playlist is disabled so
		// nothing is read.
		assertEquals(asList(ctx.getString(R.string.twitter_error)), signedOut.getUsers());
		assertFalse(signedOut.getSpeechEngine(ctx).isEnabled());
	}

	@Test
	public void changeAccountStartsTheSignInAndTheCallbackSavesTheTokensAndReturnsToTheSettings() throws Exception {
		saveToken();
		AppSettings.getPrefs(ctx).edit().putBoolean("tw_activated", true).commit();
		Twitter_Main_Settings screen = Robolectric.buildActivity(Twitter_Main_Settings.class).setup().get();
		screen.findViewById(R.id.tw_change_account).performClick();
		// The click removes the saved token before it starts the RequestToken activity.
		assertFalse(tokens.contains("oauth_token"));
		assertEquals(RequestToken.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// RequestToken fixes the provider to api.twitter.com (README): the same exchange, on the stand-in
		RequestToken signIn = exchangeToken(SAMPLE);
		// These values come from the server's access-token reply, since the click had already
		// cleared the pair saveToken() wrote.
		assertEquals("2001-samdoe", tokens.getString("oauth_token", ""));
		assertEquals("k3pt", tokens.getString("oauth_token_secret", ""));
		// After the exchange the sign-in activity returns to the settings screen.
		assertEquals(Twitter_Main_Settings.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
	}

	/** AccessTokenTask's exchange of the callback's verifier, on a stand-in server serving data. */
	private RequestToken exchangeToken(Path data) throws Exception {
		String base = "http://127.0.0.1:8642/twitter/oauth/";
		// All three OAuth endpoints point at the local server. OAuth 1.0a mode makes the provider
		// send the callback's verifier with the access-token request.
		OAuthProvider provider = new CommonsHttpOAuthProvider(base + "request_token", base + "access_token", base + "authorize");
		provider.setOAuth10a(true);
		OAuthConsumer consumer = new CommonsHttpOAuthConsumer("key", "secret");
		// Sets a request token as if the sign-in step had returned one, because the exchange signs
		// with it.
		consumer.setTokenWithSecret("request", "secret");
		RequestToken signIn = Robolectric.buildActivity(RequestToken.class).get();
		StandInServer server = StandInServer.start(data, 8642);
		try {
			// get() blocks until the task finishes, so the server stays up for the whole exchange
			// and the tokens are stored before the caller checks them.
			new AccessTokenTask(signIn, signIn, consumer, provider, tokens)
					.execute(new Uri[] { Uri.parse("x-oauthflow-twitter://callback?oauth_verifier=8765") }).get();
		} finally {
			server.stop();
		}
		return signIn;
	}

	@Test
	public void aFailedTokenExchangeStoresNothingAndSaysSo() throws Exception {
		// An empty folder has no access-token reply, so the exchange fails. Idling lets the toast
		// it posts show before it is read.
		exchangeToken(folder.getRoot().toPath());
		ShadowLooper.idleMainLooper();
		assertFalse(tokens.contains("oauth_token"));
		assertEquals(ctx.getString(R.string.twitter_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRecycledRowShowsAndClicksAsItsNewTweet() throws Exception {
		Activity main = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(main);
		String base = "http://127.0.0.1:8642/feeds/";
		// Each row has only one of its two pictures, the other left empty. RecycledRow.check is
		// then given both image view ids.
		list.setAdapter(new TwitterListAdapter(main, 0, list("ann", "ben"), list("Hi", "Yo"), list("", base + "world.png"),
				list(base + "tech.png", ""), main.getLayoutInflater()));
		RecycledRow.check(list, R.id.twitter_icon, R.id.twitter_message_picture);
	}
}
