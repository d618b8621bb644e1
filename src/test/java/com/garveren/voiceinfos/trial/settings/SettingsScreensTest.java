/*
 * Drives each settings screen from a tap on the main screen's menu and then back through its home
 * button. The shared main controller is paused and stopped while a settings screen is open, and it
 * is resumed in the same order Android uses, so every test reads what the screen left in the
 * preference file only after returning. Along the way the tests check the greeting text, the
 * values passed to the speech engine and service, the help menu's targets, the support form
 * against a local server, and the infos and licences pages.
 */
package com.garveren.voiceinfos.trial.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.garveren.voiceinfos.trial.GreetingBuilder;
import com.garveren.voiceinfos.trial.MainScreenTest;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.VoiceInfosActivity;
import com.garveren.voiceinfos.trial.intro.SliderClass;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/** The settings screens, each opened from the main screen's left menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	/**
	 * JUnit gives each test an empty directory and deletes it afterwards; its root is where the
	 * support-form test starts StandInServer.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The main screen's controller, shared by every helper so that home() can bring the same
	 * instance back rather than build a new one.
	 */
	private ActivityController<VoiceInfosActivity> main;

	@Before
	public void start() {
		// Every test starts from the main screen that MainScreenTest.start() returns, so the menu
		// buttons that openFromMain taps already exist.
		main = MainScreenTest.start();
	}

	/** Taps a view of from, and builds the screen it starts. */
	private static <T extends Activity> ActivityController<T> open(Activity from, int view, Class<T> screen) {
		// The click must start exactly the given screen class, and the recorded intent is then
		// used to build it, so any extras the button put on the intent reach the new activity.
		from.findViewById(view).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	private <T extends Activity> ActivityController<T> openFromMain(int button, Class<T> screen) {
		ActivityController<T> tab = open(main.get(), button, screen);
		// Main is paused and stopped as it would be once covered by the settings screen; home()
		// depends on this, because restart() is only valid after a stop.
		main.pause().stop();
		return tab;
	}

	/** Taps the screen's home button: the one main screen comes back to the front. */
	private void home(ActivityController<?> tab) throws Exception {
		// The home button must start the main screen and finish the settings screen in the same
		// click.
		tab.get().findViewById(R.id.settings_back).performClick();
		Intent intent = shadowOf(tab.get()).getNextStartedActivity();
		assertEquals(VoiceInfosActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(tab.get().isFinishing());
		// The manifest's singleTask launch mode is what lets the intent reach the existing main
		// screen through newIntent rather than creating a second one.
		ActivityInfo info = main.get().getPackageManager().getActivityInfo(intent.getComponent(), 0);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
		// The order follows Android's: the leaving screen pauses, main gets the intent and
		// resumes, and only then is the settings screen stopped and destroyed, so anything it
		// saves while pausing is in place before main reads it.
		tab.pause();
		main.newIntent(intent).restart().resume();
		tab.stop().destroy();
		MainScreenTest.settle();
	}

	private static void tap(ListView list, int row) {
		// getChildAt only counts views on screen, so the row is scrolled into view and laid out by
		// idling the looper, and its index is taken relative to the first visible position.
		list.setSelection(row);
		ShadowLooper.idleMainLooper();
		list.getChildAt(row - list.getFirstVisiblePosition()).performClick();
	}

	private SharedPreferences prefs() {
		// The same preference file the settings screens write, named by AppSettings.PREFS_FILE, so
		// the assertions see what the screens saved.
		return main.get().getSharedPreferences(AppSettings.PREFS_FILE, Context.MODE_PRIVATE);
	}

	@Test
	public void generalSettingsAreSavedAndTheGreetingSpeaksTheName() throws Exception {
		ActivityController<GeneralTab> tab = openFromMain(R.id.generalSettingsButton, GeneralTab.class);
		// Each of these three boxes is checked by default, so a single click turns it off; the
		// assertions read the keys with a default of true so that a key that was never written
		// would fail.
		tab.get().findViewById(R.id.check_listscroll).performClick();
		tab.get().findViewById(R.id.check_intelligent_updates).performClick();
		tab.get().findViewById(R.id.check_empty_channels).performClick();
		((EditText) tab.get().findViewById(R.id.editName)).setText("Anna");
		home(tab);
		assertFalse(prefs().getBoolean("listscroll", true));
		assertFalse(prefs().getBoolean("intelligentSync", true));
		assertFalse(prefs().getBoolean("showEmptyChannels", true));
		assertTrue(prefs().getBoolean("read_hello", false));
		assertEquals("Anna", prefs().getString("name", ""));
		// After the name is saved, the greeting includes it followed by a full stop and a space.
		assertTrue(GreetingBuilder.buildGreeting(main.get()).contains("Anna. "));

		tab = openFromMain(R.id.generalSettingsButton, GeneralTab.class);
		// Clicking this box on a second visit turns read_hello off, after which the greeting is
		// empty.
		tab.get().findViewById(R.id.check_hello_yes_no).performClick();
		home(tab);
		assertFalse(prefs().getBoolean("read_hello", true));
		assertEquals("", GreetingBuilder.buildGreeting(main.get()));
	}

	@Test
	public void pitchAndRateAreSavedReachTheServiceAndVoiceTheTest() throws Exception {
		ActivityController<TTSTab> tab = openFromMain(R.id.TTSButton, TTSTab.class);
		((SeekBar) tab.get().findViewById(R.id.pitch_seek_bar)).setProgress(90);
		((SeekBar) tab.get().findViewById(R.id.speech_rate_seek_bar)).setProgress(10);
		tab.get().findViewById(R.id.ttsTestButton).performClick();
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		// onInit is called by hand with SUCCESS, because the test sound is only spoken once the
		// engine reports that it is ready.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(tab.get().getString(R.string.test_tts), shadowOf(tts).getLastSpokenText());
		// The engine keeps its parameters in a private field, which is read through reflection.
		Bundle params = ReflectionHelpers.getField(tts, "mParams");
		// Progress 90 on the pitch bar reaches the engine as 200 and progress 10 on the rate bar
		// as 50, which is the service's 2.0 and 0.5 from the end of this test multiplied by 100.
		assertEquals(200, params.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));
		assertEquals(50, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));

		// a second test puts a new engine in place of the first
		tab.get().findViewById(R.id.ttsTestButton).performClick();
		assertTrue(shadowOf(tts).isShutdown());
		// The reference moves to the newer engine, so the shutdown check after home() applies to
		// the engine that is still running.
		tts = ShadowTextToSpeech.getLastTextToSpeechInstance();

		tab.get().findViewById(R.id.ttsSettingsButton).performClick();
		assertEquals("com.android.settings.TTS_SETTINGS", shadowOf(tab.get()).getNextStartedActivity().getAction());
		tab.get().findViewById(R.id.ttsIvona).performClick();
		Intent store = shadowOf(tab.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().contains("IVONA"));

		ShadowApplication app = shadowOf(main.get().getApplication());
		// Services started before this point are cleared, so the loop below only sees the starts
		// made by leaving the screen.
		app.clearStartedServices();
		home(tab);
		assertTrue(shadowOf(tts).isShutdown());
		assertEquals(90, prefs().getInt("pitch_seekbar", 0));
		assertEquals(0.5f, prefs().getFloat("speech_rate", 0), 0);
		float pitch = 0, rate = 0;
		// Several service starts may be queued and some may lack these extras, which then read as
		// 0; taking the maximum keeps the value that was actually sent.
		for (Intent sent; (sent = app.getNextStartedService()) != null; ) {
			pitch = Math.max(pitch, sent.getFloatExtra("Pitch", 0));
			rate = Math.max(rate, sent.getFloatExtra("SpeechRate", 0));
		}
		assertEquals(2.0f, pitch, 0);
		assertEquals(0.5f, rate, 0);
	}

	@Test
	public void theHelpMenuRowsOpenTheirPages() throws Exception {
		ActivityController<ProblemTab> tab = openFromMain(R.id.infoButton, ProblemTab.class);
		ListView list = (ListView) tab.get().findViewById(R.id.ProblemTabListView);
		// Nine rows, and opens lists what each one is expected to start, in row order.
		assertEquals(9, list.getCount());
		String[] opens = { Intent.ACTION_CHOOSER, tab.get().getString(R.string.vi_website),
				ProblemMailTab.class.getName(), tab.get().getString(R.string.vi_facebook),
				tab.get().getString(R.string.vi_twitter), tab.get().getString(R.string.vi_gplus),
				InfosTab.class.getName(), SliderClass.class.getName(), tab.get().getString(R.string.vi_faq) };
		for (int i = 0; i < opens.length; i++) {
			tap(list, i);
			Intent intent = shadowOf(tab.get()).getNextStartedActivity();
			// A row is identified by its component class if it has one, otherwise by its data URI,
			// and otherwise by its action, which is how the first row matches ACTION_CHOOSER.
			String target = intent.getComponent() != null ? intent.getComponent().getClassName()
					: intent.getData() != null ? intent.getDataString() : intent.getAction();
			assertEquals(opens[i], target);
			// The tour replays the pages without the first-run flag.
			if (i == 7) assertFalse(intent.hasExtra("Intro"));
		}
		home(tab);
	}

	@Test
	public void theSupportFormRefusesAnEmptyFieldPostsAndKeepsTheTextOnFailure() throws Exception {
		// Row 2 of the help list opens ProblemMailTab, the support form.
		ActivityController<ProblemTab> help = openFromMain(R.id.infoButton, ProblemTab.class);
		ListView list = (ListView) help.get().findViewById(R.id.ProblemTabListView);
		tap(list, 2);
		ProblemMailTab form = Robolectric.buildActivity(ProblemMailTab.class, shadowOf(help.get()).getNextStartedActivity()).setup().get();
		EditText name = (EditText) form.findViewById(R.id.edit_problem_mail_name);
		EditText mail = (EditText) form.findViewById(R.id.edit_problem_mail_mail);
		EditText message = (EditText) form.findViewById(R.id.edit_problem_mail_message);
		// The server keeps every message it accepts, so the test can check both what was posted
		// and that a refused or blocked send left nothing behind.
		StandInServer server = StandInServer.start(folder.getRoot().toPath(), 8642);
		try {
			name.setText("Anna");
			message.setText("Hello");
			// The mail field is still empty, so the form refuses the send before posting anything.
			send(form);
			assertEquals(form.getString(R.string.feedback_all_fields), ShadowToast.getTextOfLatestToast());
			assertTrue(server.messages().isEmpty());

			mail.setText("anna@example.org");
			send(form);
			assertEquals(form.getString(R.string.mail_sent), ShadowToast.getTextOfLatestToast());
			Map<String, String> got = server.messages().get(0);
			assertEquals("Anna", got.get("name"));
			assertEquals("anna@example.org", got.get("email"));
			assertEquals("Hello", got.get("message"));
			// After a successful send all three fields are cleared.
			assertEquals("", name.getText().toString() + mail.getText() + message.getText());

			// A blank name passes the form but the server refuses it (400).
			name.setText(" ");
			mail.setText("anna@example.org");
			message.setText("Again");
			send(form);
			assertEquals(form.getString(R.string.mail_failed), ShadowToast.getTextOfLatestToast());
			assertEquals("Again", message.getText().toString());
			// A failed send keeps the typed text so it can be sent again, and the server's count
			// stays at one.
			assertEquals(1, server.messages().size());
		} finally {
			server.stop();
		}
		ShadowToast.reset();
		// With the server stopped, the send fails at the connection, with the same toast and the
		// text still kept.
		send(form);
		assertEquals(form.getString(R.string.mail_failed), ShadowToast.getTextOfLatestToast());
		assertEquals("Again", message.getText().toString());

		form.findViewById(R.id.settings_back).performClick();
		assertTrue(form.isFinishing());
	}

	private static void send(ProblemMailTab form) {
		// settle() runs after every click, so the toast and the fields are checked only once the
		// send has been handled.
		form.findViewById(R.id.button_problem_mail).performClick();
		MainScreenTest.settle();
	}

	@Test
	public void theInfosPageOpensTheLicencesAndBothClose() throws Exception {
		ActivityController<ProblemTab> help = openFromMain(R.id.infoButton, ProblemTab.class);
		ListView list = (ListView) help.get().findViewById(R.id.ProblemTabListView);
		// Row 6 of the help list opens InfosTab.
		tap(list, 6);
		InfosTab infos = Robolectric.buildActivity(InfosTab.class, shadowOf(help.get()).getNextStartedActivity()).setup().get();
		assertEquals("http://127.0.0.1:8642/infos.html", shadowOf((WebView) infos.findViewById(R.id.InfosWebView)).getLastLoadedUrl());
		LicensesTab licences = open(infos, R.id.open_licenses, LicensesTab.class).get();
		assertEquals("file:///android_asset/licenses.html", shadowOf((WebView) licences.findViewById(R.id.LicensesWebView)).getLastLoadedUrl());
		// The licences screen's back button finishes only itself; infos stays open beneath it.
		licences.findViewById(R.id.settings_back).performClick();
		assertTrue(licences.isFinishing());
		assertFalse(infos.isFinishing());
		infos.findViewById(R.id.settings_back).performClick();
		assertTrue(infos.isFinishing());
		// Unlike the settings screens, infos closes without starting the main screen.
		assertNull(shadowOf(infos).getNextStartedActivity());
	}
}
