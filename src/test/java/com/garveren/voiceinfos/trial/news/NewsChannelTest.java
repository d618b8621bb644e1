/*
 * Runs the news channel against feeds served over HTTP. A class-wide SampleServer on a fixed local
 * port serves the stock feeds, and StandInServer instances on free ports serve temporary folders
 * for feeds written in a test. choose builds a NewsSection as the settings screen stores it, and
 * init applies its options. refresh then fetches, prepares and returns the spoken items joined by
 * bars. Other tests drive the cards in a ListView, the in-app browser dialog and the settings
 * activity's add, delete and save flow, and read back what was stored.
 */
package com.garveren.voiceinfos.trial.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.DialogList;
import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.SampleServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;


@RunWith(RobolectricTestRunner.class)
public class NewsChannelTest {

	/**
	 * Bare feed names are turned into addresses under feeds/ on this base.
	 */
	static final String BASE = "http://127.0.0.1:8642/";
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * A class rule starts the server once before all tests and stops it after them.
	 */
	@ClassRule
	public static final SampleServer SERVER = new SampleServer();

	// The feeds as the settings screen stores them
	private NewsSection choose(String... feeds) {
		NewsSection news = new NewsSection(context);
		for (String feed : feeds) {
			news.feedNames.add(feed);
			// Full addresses are kept as given; a bare name such as tech becomes BASE +
			// feeds/tech.xml.
			news.feedLinks.add(feed.startsWith("http") ? feed : BASE + "feeds/" + feed + ".xml");
			// Each feed adds one entry to all four lists, so their indexes stay aligned.
			news.feedPics.add("");
			news.feedTags.add(feed);
		}
		news.setEnabled(true);
		// init follows every option change, as the tests repeat before each later refresh.
		news.init(context);
		return news;
	}

	// As RefreshTask, then ChannelLoadTask, run the channel
	private String refresh(NewsSection news) {
		news.setActive(context, false);
		news.unbind(context);
		return String.join("|", news.getSpeechEngine(context).getItems());
	}

	@Test
	public void refreshReadsEveryItemOfBothFeedsAsSet() {
		NewsSection news = choose("tech", "world");
		String spoken = refresh(news);
		// Six titles for the two feeds while no item limit is set.
		assertEquals(6, news.getTitles().size());
		// the last item of each feed too
		assertTrue(spoken.contains("City libraries lend out laptops. Readers") && spoken.endsWith("Coastal towns plant new sea grass. Volunteers planted sea grass along the shore to protect the beaches."));
		assertTrue(spoken.contains("Small phones get longer battery life. A new power-saving chip"));
		// Index 5 is the last item, from the world feed, and its icon comes from that feed.
		assertEquals(BASE + "feeds/world.png", news.getIconUrls().get(5));

		news.readDescriptions = false;
		// maxItems is a string; 2 keeps the first two items of each feed, which gives four titles.
		news.maxItems = "2";
		news.init(context);
		spoken = refresh(news);
		assertEquals(4, news.getTitles().size());
		assertTrue(spoken.contains("Record harvest for apple growers") && !spoken.contains("Coastal towns"));
		// With descriptions off, the description text is no longer spoken.
		assertFalse(spoken.contains("power-saving chip"));
	}

	@Test
	public void longFeedCardsShowAndReadTheLinkedPages() throws Exception {
		Path data = Files.createTempDirectory("longfeed");
		Files.writeString(data.resolve("a.html"), "<html><head><title>A</title></head><body><h1>Dam</h1><p>The new dam &amp; its lake open today.</p></body></html>");
		Files.writeString(data.resolve("b.html"), "<html><body><p>Ferries run <b>every hour</b> from May.</p></body></html>");
		Files.writeString(data.resolve("feed.xml"), "<rss><channel><title>Local</title>"
				+ "<item><title>Dam opens</title><description>Short one</description><link>{{base}}/a.html</link></item>"
				+ "<item><title>Ferries</title><link>{{base}}/b.html</link></item></channel></rss>");
		StandInServer pages = StandInServer.start(data, 0);
		try {
			NewsSection news = choose("http://127.0.0.1:" + pages.port() + "/feed.xml");
			// fullFeed makes the channel fetch each item's link and use the page text instead of
			// the feed description.
			news.fullFeed = true;
			news.init(context);
			String spoken = refresh(news);
			assertEquals("[Dam opens, Ferries]", news.getTitles().toString());
			// Page text has its tags stripped and entities decoded. The heading and paragraph are
			// joined by a space, and the first item's short description is replaced.
			assertTrue(spoken, spoken.contains("Dam opens. Dam The new dam & its lake open today.") && spoken.contains("Ferries. Ferries run every hour from May."));

			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			ListView list = new ListView(activity);
			list.setAdapter(news.createAdapter(activity, activity));
			// Position 0 is not an item, so items start at 1.
			TextView first = list.getAdapter().getView(1, null, list).findViewById(R.id.list_news_description);
			TextView second = list.getAdapter().getView(2, null, list).findViewById(R.id.list_news_description);
			assertEquals("Dam The new dam & its lake open today.", first.getText().toString());
			assertEquals("Ferries run every hour from May.", second.getText().toString());
		} finally {
			pages.stop();
		}
	}

	@Test
	public void anItemWithoutAPictureDoesNotTakeTheOnesBefore() throws Exception {
		Path data = Files.createTempDirectory("pics");
		Files.writeString(data.resolve("feed.xml"), "<rss><channel><title>Pics</title>"
				+ "<item><title>One</title><link>{{base}}/1</link><enclosure url=\"{{base}}/one.png\"/></item>"
				+ "<item><title>Two</title><link>{{base}}/2</link></item></channel></rss>");
		StandInServer pages = StandInServer.start(data, 0);
		try {
			NewsSection news = choose("http://127.0.0.1:" + pages.port() + "/feed.xml");
			refresh(news);
			// The second item gets an empty icon entry rather than the first item's enclosure.
			assertEquals("[http://127.0.0.1:" + pages.port() + "/one.png, ]", news.getIconUrls().toString());
		} finally {
			pages.stop();
		}
	}

	@Test
	public void anAddressWithoutAFeedGivesTheChannelsError() {
		// An HTML page and a missing file; neither yields a feed.
		NewsSection news = choose(BASE + "infos.html", BASE + "nothing.xml");
		assertFalse(news.setActive(context, false));
		news.unbind(context);
		String notReachable = context.getString(R.string.rss_not_reachable);
		// Each failed feed adds one not-reachable title, yet the speech list holds the text once.
		assertEquals(notReachable + "|" + notReachable, String.join("|", news.getTitles()));
		assertEquals("[" + notReachable + "]", news.buildSpeechList(context).toString());
		assertFalse(news.isLoaded());
	}

	@Test
	public void aCardReadsItsArticleExpandsAndOpensOnline() {
		NewsSection news = choose("tech");
		news.setActive(context, false);
		news.unbind(context);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity);
		list.setAdapter(news.createAdapter(activity, activity));
		final int[] tapped = {-1};
		list.setOnItemClickListener((parent, view, position, id) -> tapped[0] = position);
		// a card first built for row 1, then reused for row 2
		View card = list.getAdapter().getView(2, list.getAdapter().getView(1, null, list), list);
		card.performClick();
		assertEquals(2, tapped[0]);
		assertTrue(PendingValues.primary.contains("Open source speech engine adds ten languages. The free text-to-speech project"));

		View more = card.findViewById(R.id.more_icon_news);
		more.performClick();
		// Expanding switches the icon's tag to less_icon.
		assertEquals("less_icon", more.getTag());

		card.findViewById(R.id.read_online).performClick();
		AlertDialog browser = ShadowAlertDialog.getLatestAlertDialog();
		WebView page = (WebView) browser.findViewById(R.id.popupBrowser);
		// Read online loads the item's link in a WebView inside a dialog.
		assertEquals(BASE + "infos.html#tech-2", shadowOf(page).getLastLoadedUrl());
		browser.findViewById(R.id.open_in_browser).performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// the article and two links followed from it; one press of back goes back one page
		for (String at : new String[] {"tech-2", "tech-3", "tech-4"}) shadowOf(page).pushEntryToHistory(BASE + "infos.html#" + at);
		// A full key down and up pair is sent. Back calls goBack once instead of closing the
		// dialog.
		browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(page).getGoBackInvocations());
		assertTrue(browser.isShowing());
		browser.findViewById(R.id.refresh_browser).performClick();
		// Refresh shows a progress dialog while the page reloads.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// The positive button closes the dialog once the looper runs.
		browser.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(browser.isShowing());
	}

	@Test
	public void settingsAddFeedsRemoveThemAndSave() throws Exception {
		ActivityController<News_Main_Settings> controller = Robolectric.buildActivity(News_Main_Settings.class).setup();
		final News_Main_Settings settings = controller.get();
		Runnable add = () -> settings.findViewById(R.id.addNews).performClick();
		// page 0: custom feed, Tech news, More feeds
		DialogList.open(add, R.id.news_dialogbox_listview).getChildAt(1).performClick();
		ListView catalogue = DialogList.open(add, R.id.news_dialogbox_listview);
		ListView page1 = DialogList.open(() -> catalogue.getChildAt(2).performClick(), R.id.news_dialogbox_listview);
		assertEquals(2, page1.getCount());
		page1.getChildAt(1).performClick();
		DialogList.open(add, R.id.news_dialogbox_listview).getChildAt(0).performClick();
		AlertDialog custom = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) custom.findViewById(R.id.editFeedName)).setText("Mine");
		((EditText) custom.findViewById(R.id.editFeedLink)).setText("127.0.0.1:8642/feeds/world.xml");
		custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[Tech news, World news, Mine]", settings.titles.toString());
		assertEquals("[" + BASE + "feeds/tech.xml, " + BASE + "feeds/world.xml, " + BASE + "feeds/world.xml]", settings.links.toString());
		// Catalogue feeds keep their own tag; a user feed is tagged custom.
		assertEquals("[tech, world, custom]", settings.tags.toString());

		// the delete icon of World news, then the context menu's Delete on Tech news
		settings.feedList.getChildAt(1).findViewById(R.id.news_settings_list_item_w_delete_delete_icon).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		settings.feedList.getChildAt(0).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Item 0 of the context menu deletes the feed.
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
		// Toggles headings off and full feed on, then sets the item limit to 3.
		settings.headingsBox.performClick();
		settings.longFeedBox.performClick();
		settings.maxItemsEdit.setText("3");
		// Pausing saves the settings, which a new NewsSection then loads.
		controller.pause();

		NewsSection news = new NewsSection(context);
		news.load(context);
		assertEquals("[Mine]", news.feedNames.toString());
		assertFalse(news.readHeadings);
		assertTrue(news.readDescriptions && news.fullFeed);
		assertEquals("3", news.maxItems);
		// Full feed is turned off again so the items come from the feed text itself.
		news.fullFeed = false;
		news.init(context);
		String spoken = refresh(news);
		// Three items from the world feed, which the custom link points at.
		assertEquals("[Mountain railway reopens after repairs, Record harvest for apple growers, Coastal towns plant new sea grass]", news.getTitles().toString());
		// With headings off the titles are not spoken, but descriptions still are.
		assertFalse(spoken.contains("Mountain railway") || spoken.contains("Small phones"));
		assertTrue(spoken.contains("Volunteers planted sea grass"));
	}
}
