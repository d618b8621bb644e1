/*
 * Drives the main screen under Robolectric once the intro flag is stored as seen, then checks the
 * side menus, the refresh flow, the volume bar, the text-to-speech check and the rows each channel
 * section renders. start() and settle() are shared with other test classes. start() installs a
 * PausedExecutorService as the AsyncTask executor, so background loads run only when settle()
 * drains them. settle() alternates between idling the main looper and running that queued work. A
 * test must call settle() after any action that queues a load and before it asserts on the loaded
 * result.
 */
package com.garveren.voiceinfos.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.missedcalls.PhoneProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The main screen as a user finds it once the intro is done. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Static because the static start() and settle() use it from other test classes; each start()
	 * installs a fresh executor, so settle() drains the one installed by the most recent start().
	 */
	private static PausedExecutorService background;

	/** Starts the main screen with the intro flag stored as seen, and lets its loads finish. */
	public static ActivityController<VoiceInfosActivity> start() {
		// Written before the activity is built, so the activity is created with the flag already
		// stored; commit() writes synchronously, unlike apply().
		RuntimeEnvironment.getApplication().getSharedPreferences("SettingsFile", 0).edit()
				.putBoolean("startup_check_intro", false).commit();
		// Must be in place before setup(), because any tasks queued during create and resume must
		// wait in this executor rather than run elsewhere.
		ShadowPausedAsyncTask.overrideExecutor(background = new PausedExecutorService());
		ActivityController<VoiceInfosActivity> main = Robolectric.buildActivity(VoiceInfosActivity.class).setup();
		settle();
		return main;
	}

	/** Runs the queued background work and what it posts back, until nothing is left. */
	public static void settle() {
		// A finished task posts its result to the main looper, and that callback can queue more
		// tasks, so the loop repeats until runAll() reports that it ran nothing; this covers
		// chains of any length.
		do ShadowLooper.idleMainLooper(); while (background.runAll() > 0);
	}

	private VoiceInfosActivity activity;

	@Before
	public void open() {
		activity = start().get();
	}

	/**
	 * Sends a horizontal drag at y=150 as one DOWN, two MOVEs and one UP, 50 ms apart. The first
	 * MOVE lies a quarter of the way along, e.g. from 5 to 200 it is at (15 + 200) / 4 = 53.75.
	 * Idling afterwards lets posted menu changes land before the caller asserts.
	 */
	private void swipe(float fromX, float toX) {
		View screen = activity.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 150, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (3 * fromX + toX) / 4, 150, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 150, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, 150, 0));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void sideMenusOpenAndCloseByIconAndSwipe() {
		activity.openSettingsIcon.performClick();
		assertTrue(activity.leftMenu.isMenuShowing());
		activity.openSettingsIcon.performClick();
		assertFalse(activity.leftMenu.isMenuShowing());
		activity.openElementsIcon.performClick();
		assertTrue(activity.rightMenu.isMenuShowing());
		activity.openElementsIcon.performClick();
		assertFalse(activity.rightMenu.isMenuShowing());
		// Closing the cart menu reloads the channels; menus take no swipe while they load.
		settle();

		// The decor view is already laid out by setup(), so its width lets swipes start 5 px
		// inside the right edge.
		int width = activity.getWindow().getDecorView().getWidth();
		// Starts 5 px from the left edge and drags right, which opens the left menu.
		swipe(5, 200);
		assertTrue(activity.leftMenu.isMenuShowing());
		// Back towards the menu's side, starting in the other menu's edge: only the left one moves.
		swipe(width - 5, 20);
		assertFalse(activity.leftMenu.isMenuShowing());
		assertFalse(activity.rightMenu.isMenuShowing());
		// A drag from the right edge towards the left, with no menu open, opens the right menu.
		swipe(width - 5, 100);
		assertTrue(activity.rightMenu.isMenuShowing());
		swipe(100, width - 5);
		assertFalse(activity.rightMenu.isMenuShowing());
	}

	@Test
	public void refreshLoadsTheCartWithProgressThenOneSectionPerChannel() {
		// The default cart holds these three channels in this order; the section test indexes
		// cartItems 0 to 2 and relies on it.
		assertEquals(Arrays.asList("Calls", "SMS", "Calendar"), activity.cartItems);
		activity.findViewById(R.id.refreshButton).performClick();
		// Right after the click the load tasks are still held in the paused executor, so the
		// progress text is showing and the list is hidden.
		assertEquals(View.VISIBLE, activity.progressBarText.getVisibility());
		assertEquals(View.GONE, activity.voiceInfosList.getVisibility());
		settle();
		// After loading, the progress text keeps the last channel's label, i.e. the Load string
		// followed by "Calendar...", but is made invisible.
		assertEquals(activity.getString(R.string.Load) + "Calendar...", activity.progressBarText.getText().toString());
		assertEquals(View.INVISIBLE, activity.progressBarText.getVisibility());
		assertEquals(View.VISIBLE, activity.voiceInfosList.getVisibility());
		assertTrue(activity.elementsAdapter.sections.keySet().containsAll(activity.cartItems));
		// Each section contributes exactly one header, so the header adapter count equals the
		// number of sections.
		assertEquals(activity.elementsAdapter.sections.size(), activity.elementsAdapter.headers.getCount());
	}

	@Test
	public void volumeBarSetsTheMusicVolumeAndVolumeKeysResyncIt() {
		// The bar's maximum mirrors the music stream's maximum. Setting progress to 4 writes the
		// stream volume, and a volume key press makes the bar reread the stream, here 9.
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), activity.volumeBar.getMax());
		activity.volumeBar.setProgress(4);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(9, activity.volumeBar.getProgress());
	}

	@Test
	public void aFailedTtsCheckOpensTheInstallAndASkippedOneLeavesSettingsResultsAlone() {
		// Opening the slider starts the TTS data check; a CHECK_VOICE_DATA_FAIL result makes the
		// activity start the install action next.
		ShadowActivity screen = Shadows.shadowOf(activity);
		activity.buttonSlider.open();
		Intent check = screen.getNextStartedActivity();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
		screen.receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, screen.getNextStartedActivity().getAction());

		// A static flag, reset in finally so later tests in the same JVM see it false even if an
		// assertion fails. With the flag set, opening the slider starts no check, so the next
		// started activity is the one from the settings button; cancelling it must start nothing
		// further.
		AppConstants.skipTtsCheck = true;
		try {
			activity.buttonSlider.open();
			activity.findViewById(R.id.generalSettingsButton).performClick();
			screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
			assertNull(screen.getNextStartedActivity());
		} finally {
			AppConstants.skipTtsCheck = false;
		}
	}

	/** What a row shows: texts, and "*" for images and icons, that no later opaque sibling covers. */
	private static void shown(View view, List<String> out) {
		// A view that is not VISIBLE contributes nothing, and neither does anything inside it.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Later children draw on top of earlier ones, so only later siblings can cover a
			// child.
			for (int i = 0; i < group.getChildCount(); i++)
				if (!covered(group, group.getChildAt(i), i)) shown(group.getChildAt(i), out);
		} else if (view instanceof TextView && ((TextView) view).length() > 0) {
			out.add(((TextView) view).getText().toString());
		} else if (view instanceof ImageView ? ((ImageView) view).getDrawable() != null : view.getBackground() != null) {
			out.add("*");
		}
	}

	/**
	 * Returns true only when a later visible sibling with an opaque background fully contains the
	 * child's bounds; partial overlap or a translucent background leaves the child counted. Bounds
	 * are parent coordinates, so the row must be laid out first.
	 */
	private static boolean covered(ViewGroup group, View child, int index) {
		for (int j = index + 1; j < group.getChildCount(); j++) {
			View top = group.getChildAt(j);
			if (top.getVisibility() == View.VISIBLE && top.getBackground() != null
					&& top.getBackground().getOpacity() == PixelFormat.OPAQUE
					&& top.getLeft() <= child.getLeft() && top.getTop() <= child.getTop()
					&& top.getRight() >= child.getRight() && top.getBottom() >= child.getBottom())
				return true;
		}
		return false;
	}

	@Test
	public void eachSectionShowsItsHeadingThenExactlyItsItems() {
		// Stores two SMS, two call log rows and two events one and two hours ahead; dates of now -
		// i make item 1 the newer of each pair.
		PhoneProvider.install();
		long now = System.currentTimeMillis();
		for (int i = 1; i <= 2; i++) {
			PhoneProvider.insert(activity, "content://sms/inbox", "address", "+49301110" + i, "body", "Message " + i, "date", now - i, "read", 0);
			PhoneProvider.insert(activity, "content://call_log/calls", "number", "+49302220" + i, "name", "Caller " + i, "date", now - i, "type", 3, "new", 1, "duration", 0);
			PhoneProvider.insert(activity, "content://com.android.calendar/events", "calendar_id", 1, "title", "Event " + i, "dtstart", now + i * 3600000L,
					"dtend", now + i * 3600000L + 60000, "allDay", 0, "description", "", "eventLocation", "", "rrule", null);
		}
		activity.findViewById(R.id.refreshButton).performClick();
		settle();

		int width = activity.voiceInfosList.getWidth();
		List<String> items = Arrays.asList("Caller ", "Message ", "Event ");
		// Each section holds a header plus two items, so three rows. Row 0 must show only the
		// section name; rows 1 and 2 must contain the item's text with its number, e.g. "Caller
		// 1", and never "#".
		for (int k = 0; k < 3; k++) {
			String name = activity.cartItems.get(k);
			Adapter section = activity.elementsAdapter.sections.get(name);
			assertEquals(name, 3, section.getCount());
			for (int row = 0; row < 3; row++) {
				View view = section.getView(row, null, activity.voiceInfosList);
				// Each row is measured at the list's width with unbounded height, then laid out so
				// that covered() has real bounds to compare.
				view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
				view.layout(0, 0, width, view.getMeasuredHeight());
				List<String> texts = new ArrayList<String>();
				shown(view, texts);
				if (row == 0) assertEquals(Arrays.asList(name), texts);
				else assertTrue(texts.toString(), texts.contains(items.get(k) + row) && !texts.contains("#"));
			}
		}
	}
}
