/*
 * Sends the service's player commands as intents and checks what it reads from the two-channel
 * queue TtsHost.loadTwoChannels() hands over. Each send() starts the service with an explicit
 * intent and pumps it. heard() and itemEnds() then return the next text the engine got, or null
 * when nothing new came. title() strips the title_text prefix from the shared display string so it
 * compares equal to a bare channel name.
 */
package com.garveren.voiceinfos.trial.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineShadow.class)
public class PlayerCommandsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TtsHost.reset();
		// Loaded before every test, so each one starts with the same queue at index 0 and the
		// service not playing.
		TtsHost.loadTwoChannels();
	}

	@After
	public void tearDown() {
		TtsHost.stop();
	}

	private String title() {
		return AppConstants.titleDisplay.replace(app.getString(R.string.title_text) + " ", "");
	}

	@Test
	public void playReadsTheGreetingThenEveryItemAndRewindsAtTheEnd() throws Exception {
		// PLAY_STOP while stopped begins with the greeting, whose title is the hello string.
		TtsHost.send("PLAY_STOP");
		assertTrue(TtsHost.heard().startsWith("Good"));
		assertEquals(app.getString(R.string.hello), title());
		assertEquals("Your messages.", TtsHost.itemEnds());
		assertEquals(app.getString(R.string.sms), title());
		assertEquals("Message one", TtsHost.itemEnds());
		assertEquals("Message two", TtsHost.itemEnds());
		assertEquals("Your calls.", TtsHost.itemEnds());
		assertEquals(app.getString(R.string.calls), title());
		assertEquals("Call one", TtsHost.itemEnds());
		// Past the last item nothing is read: playback stops, the queue index goes back to 0 and
		// the title clears.
		assertNull(TtsHost.itemEnds());
		assertFalse(TtsHost.service().isPlaying());
		assertEquals(0, TtsHost.service().getSpeechQueue().getIndex());
		assertEquals("", AppConstants.titleDisplay);
	}

	@Test
	public void nextPreviousAndSectionsMoveAsNamed() throws Exception {
		TtsHost.send("PLAY_STOP");
		// Consumes the greeting so that the next assertion sees only the text that NEXT produced.
		TtsHost.heard();
		TtsHost.send("NEXT");
		assertEquals("Your messages.", TtsHost.heard());
		TtsHost.send("NEXT");
		assertEquals("Message one", TtsHost.heard());
		TtsHost.send("PREV");
		assertEquals("Your messages.", TtsHost.heard());
		// NEXTSECTION and PREVSECTION jump between section headings; PREVSECTION from the calls
		// heading returns to the messages heading.
		TtsHost.send("NEXTSECTION");
		assertEquals("Your calls.", TtsHost.heard());
		TtsHost.send("PREVSECTION");
		assertEquals("Your messages.", TtsHost.heard());
		// at the last item next stops and rewinds; each command waits for the reading before it
		TtsHost.send("NEXTSECTION");
		assertEquals("Your calls.", TtsHost.heard());
		TtsHost.send("NEXT");
		assertEquals("Call one", TtsHost.heard());
		TtsHost.send("NEXT");
		assertNull(TtsHost.heard());
		assertFalse(TtsHost.service().isPlaying());
		assertEquals(0, TtsHost.service().getSpeechQueue().getIndex());
	}

	@Test
	public void stopPhoneCallAndPlayResumeWhereReadingStopped() throws Exception {
		TtsHost.send("PLAY_STOP");
		TtsHost.heard();
		// Ending the greeting starts "Your messages.", so PHONE interrupts reading there and
		// PLAY_STOP reads it again.
		TtsHost.itemEnds();
		TtsHost.send("PHONE");
		assertFalse(TtsHost.service().isPlaying());
		assertFalse(EngineShadow.speaking);
		TtsHost.send("PLAY_STOP");
		assertEquals("Your messages.", TtsHost.heard());
		TtsHost.send("STOP");
		assertFalse(TtsHost.service().isPlaying());
		// A null result shows that a stopped service does not move on when the engine falls
		// silent.
		assertNull(TtsHost.itemEnds());
	}

	@Test
	public void contextItemReadsOneTextAndSettingsReachTheEngine() throws Exception {
		// The context item carries its own text, title and an empty mode, and is read on its own.
		// Its start, and the pitch start, wait in the queue until send() pumps.
		Intent item = AppUtils.createExplicitIntent(app, new Intent(TTSService.CONTEXT_ITEM_ACTION));
		item.putExtra("Text", "Bring the keys").putExtra("Title", "SMS").putExtra("Mode", "");
		app.startService(item);
		Intent pitch = AppUtils.createExplicitIntent(app, new Intent(TTSService.SET_PITCH_ACTION)).putExtra("Pitch", 1.5f);
		app.startService(pitch);
		TtsHost.send("SETSPEECHRATE");
		assertEquals("Bring the keys", TtsHost.heard());
		assertEquals("SMS", title());
		assertEquals(1.5f, EngineShadow.pitch, 0);
		// SETSPEECHRATE is sent without extras, and the engine ends up at rate 1.0.
		assertEquals(1.0f, EngineShadow.rate, 0);
		// once the text is read the title clears and nothing else is read
		EngineShadow.speaking = false;
		// Ending the item directly and sleeping 1.5 s leaves time for the timer work after
		// speaking before the pump delivers anything it started.
		Thread.sleep(1500);
		TtsHost.pump();
		assertEquals("", AppConstants.titleDisplay);
		assertFalse(TtsHost.service().isPlaying());
		assertNull(TtsHost.heard());
	}
}
