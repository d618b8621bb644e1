/*
 * Drives TTSService through media-button broadcasts and counts the headset-plug tip. press() sends
 * a down event and then an up event as ordered broadcasts, pumping TtsHost after each so that
 * service starts made by the receivers reach the service. It then returns the newest text the
 * engine got. setUp resets TtsHost's static state and tearDown destroys the service, so tests
 * never share a running instance.
 */
package com.garveren.voiceinfos.trial.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.VoiceInfosActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EngineShadow.class)
public class HeadsetTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TtsHost.reset();
	}

	@After
	public void tearDown() {
		TtsHost.stop();
	}

	/**
	 * Returns null when no new text reaches the engine within heard()'s wait.
	 */
	private String press(int key) throws Exception {
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			app.sendOrderedBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, key)), null);
			TtsHost.pump();
		}
		return TtsHost.heard();
	}

	@Test
	public void mediaKeysDoWhatTheirLabelsSay() throws Exception {
		// The queue reads greeting, "Your messages.", two messages, "Your calls." and one call.
		// Next and previous move one item, while fast forward and rewind jump between section
		// headings.
		TtsHost.loadTwoChannels();
		assertTrue(press(KeyEvent.KEYCODE_MEDIA_PLAY).startsWith("Good"));
		assertEquals("Your messages.", press(KeyEvent.KEYCODE_MEDIA_NEXT));
		assertEquals("Your calls.", press(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD));
		assertEquals("Your messages.", press(KeyEvent.KEYCODE_MEDIA_REWIND));
		assertEquals("Message one", press(KeyEvent.KEYCODE_MEDIA_NEXT));
		assertEquals("Your messages.", press(KeyEvent.KEYCODE_MEDIA_PREVIOUS));
		press(KeyEvent.KEYCODE_MEDIA_STOP);
		assertFalse(TtsHost.service().isPlaying());
		// After stop, play/pause resumes at the item where reading stopped rather than at the
		// greeting.
		assertEquals("Your messages.", press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
	}

	@Test
	public void thePlugTipShowsAtMostFiveTimes() {
		// plugCount is static and survives across tests, so it is zeroed to start the count of
		// shown tips from nothing.
		HeadsetPlugReceiver.plugCount = 0;
		Robolectric.buildActivity(VoiceInfosActivity.class).setup();
		int tips = 0;
		for (int k = 0; k < 12; k++) {
			int shown = ShadowToast.shownToastCount();
			app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
			app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
			// Idling delivers both broadcasts and any toast they post before the count is
			// compared.
			ShadowLooper.idleMainLooper();
			// A cycle counts only when a new toast appeared and carries the headset tip text, so
			// other toasts are ignored. Twelve cycles must yield exactly five tips.
			if (ShadowToast.shownToastCount() > shown && ShadowToast.getTextOfLatestToast().equals(app.getString(R.string.headset_manual_short))) tips++;
		}
		assertEquals(5, tips);
	}
}
