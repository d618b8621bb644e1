/*
 * Tests the advert module against StandInServer serving a temporary folder that holds adverts.csv
 * and two banner images. refresh() writes the rows, starts the server and has the module fetch,
 * then the tests read its playlist, adapter rows and click intents. Each row carries a locale, a
 * text, a link and an optional banner path; only rows for the test locale, en_US, are listed.
 * After a fetch that found matching adverts, isAvailable() reports false; it reports true when
 * none match or the server is down.
 */
package com.garveren.voiceinfos.trial.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.SourceCatalog.ModuleRegistry;
import com.garveren.voiceinfos.trial.tts.Playlist;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdvertSectionTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	private StandInServer server;
	/**
	 * JUnit creates a new instance per test, so each test gets its own activity, used as the
	 * context and to capture started intents.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void stop() {
		// Null when a test has already stopped the server itself.
		if (server != null) server.stop();
	}

	/** The advert module as RefreshTask fetches it and ChannelLoadTask lists and reads it. */
	private Module refresh(String... rows) throws Exception {
		// The server's root is this folder, so banner paths such as b/one.png resolve inside it.
		Files.write(data.getRoot().toPath().resolve("adverts.csv"), Arrays.asList(rows));
		new File(data.getRoot(), "b").mkdir();
		for (String name : new String[] {"one.png", "two.png"})
			ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", new File(data.getRoot(), "b/" + name));
		server = StandInServer.start(data.getRoot().toPath(), 8642);
		Module m = new ModuleRegistry(activity).getModuleById(AppConstants.primaryId);
		// setActive must report success for the fetch; unbind follows, and the same module object
		// is then used for reading.
		assertTrue(m.setActive(activity, false));
		m.unbind(activity);
		return m;
	}

	@Test
	public void listsReadsAndOpensTheAdvertsOfTheLocale() throws Exception {
		// a storage root the app can't write to
		ShadowEnvironment.setExternalStorageDirectory(data.newFile("sdcard").toPath());
		// Of the three rows, only the two en_US ones are kept, in file order; the de_DE row is
		// dropped.
		Module m = refresh("en_US,First advert,http://example.org/one,b/one.png",
				"de_DE,Zweite Anzeige,http://example.org/de,b/two.png",
				"en_US,Second advert,http://example.org/two,b/two.png");
		assertFalse(m.isAvailable());
		// the phone id sent with the request is kept for the next one
		assertFalse(activity.getSharedPreferences("phoneIDFile", 0).getString(activity.getString(R.string.phone_id), "").isEmpty());
		ListView list = new ListView(activity);
		ListAdapter adapter = m.createAdapter(activity, activity);
		Playlist playlist = m.getSpeechEngine(activity);
		// The playlist starts with the section heading and then holds each advert's text.
		assertEquals(Arrays.asList(activity.getString(R.string.advert), "First advert", "Second advert"), playlist.getItems());
		assertEquals(3, adapter.getCount());
		View header = adapter.getView(0, null, list);
		assertEquals(activity.getString(R.string.advert), ((TextView) header.findViewById(R.id.listheader_advert)).getText());
		// Row 0 is a header with the heading in listheader_advert and an empty advert_text, so the
		// count is the header plus two adverts, 3.
		assertEquals("", ((TextView) header.findViewById(R.id.advert_text)).getText().toString());
		String[][] rows = {{"First advert", "http://example.org/one"}, {"Second advert", "http://example.org/two"}};
		// Adapter rows 1 and 2 map to rows[0] and rows[1]; each banner click starts ACTION_VIEW
		// with that row's link as its data.
		for (int i = 1; i < 3; i++) {
			View row = adapter.getView(i, null, list);
			assertEquals(rows[i - 1][0], ((TextView) row.findViewById(R.id.advert_text)).getText().toString());
			assertEquals(rows[i - 1][1], ((TextView) row.findViewById(R.id.advert_link)).getText().toString());
			ImageView banner = (ImageView) row.findViewById(R.id.advert_banner);
			assertEquals(View.VISIBLE, banner.getVisibility());
			assertNotNull(banner.getDrawable());
			assertTrue(banner.performClick());
			Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(rows[i - 1][1], opened.getDataString());
		}
	}

	@Test
	public void anAdvertWithoutABannerKeepsItsTextAndLink() throws Exception {
		// The second row has only three fields and no banner path, yet its text and link are still
		// shown while its banner is GONE.
		Module m = refresh("en_US,First advert,http://example.org/one,b/one.png", "en_US,Text only,http://example.org/t");
		assertFalse(m.isAvailable());
		assertEquals(Arrays.asList(activity.getString(R.string.advert), "First advert", "Text only"), m.getSpeechEngine(activity).getItems());
		View row = m.createAdapter(activity, activity).getView(2, null, new ListView(activity));
		assertEquals("http://example.org/t", ((TextView) row.findViewById(R.id.advert_link)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.advert_banner).getVisibility());
	}

	@Test
	public void noAdvertForTheLocaleOrNoServerTurnsTheSectionOff() throws Exception {
		// The only row is for de_DE, so nothing matches the locale. A fresh module then fetches
		// with the server stopped; setActive's result is ignored there, and the module still
		// reports true.
		assertTrue(refresh("de_DE,Zweite Anzeige,http://example.org/de,b/two.png").isAvailable());
		server.stop();
		// Cleared so that the @After stop() does not stop the server a second time.
		server = null;
		Module m = new ModuleRegistry(activity).getModuleById(AppConstants.primaryId);
		m.setActive(activity, false);
		m.unbind(activity);
		assertTrue(m.isAvailable());
	}
}
