package com.garveren.voiceinfos.trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.missedcalls.Call_Main_Settings;
import com.garveren.voiceinfos.trial.settings.AppSettings;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The channel cart in the right menu. */
@RunWith(RobolectricTestRunner.class)
public class IndexCartTest {

	private VoiceInfosActivity activity;

	@Before
	public void open() {
		// The channels tour of a first opening is stored as seen.
		RuntimeEnvironment.getApplication().getSharedPreferences("SettingsFile", 0).edit()
				.putBoolean("right_sidebar_intro", true).commit();
		activity = MainScreenTest.start().get();
		activity.openElementsIcon.performClick();
	}

	/** Opens the add dialog and taps the row at position in its list, which hears that position. */
	private String pick(int position) {
		activity.addCartButton.performClick();
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.indexcart_dialogbox_listview);
		AdapterView.OnItemClickListener add = list.getOnItemClickListener();
		final int[] heard = {-1};
		list.setOnItemClickListener((parent, view, at, id) -> add.onItemClick(parent, view, heard[0] = at, id));
		list.setSelection(position);
		ShadowLooper.idleMainLooper();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		row.performClick();
		assertEquals(position, heard[0]);
		return ((TextView) row.findViewById(R.id.channel_settings_list_item_title)).getText().toString();
	}

	private View row(int position) {
		ShadowLooper.idleMainLooper();
		return activity.cartList.getChildAt(position);
	}

	@Test
	public void aPickAddsTheChannelOnceAndOpensItsSettings() {
		// The last row is a recycled one once the dialog list scrolled.
		String name = pick(11);
		assertEquals("LinkedIn", name);
		assertEquals(Arrays.asList("Calls", "SMS", "Calendar", name), activity.cartItems);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Intent settings = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.channelManager.getModules().get(11).getSettingsClass().getName(), settings.getComponent().getClassName());

		pick(0);
		assertEquals(4, activity.cartItems.size());
		assertEquals(activity.getString(R.string.indexcart_item_exists), ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aRowTapOpensSettingsItsDeleteIconAndTheContextMenuDelete() {
		activity.cartList.performItemClick(row(0), 0, 0);
		assertEquals(Call_Main_Settings.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		row(1).findViewById(R.id.list_element_delete).performClick();
		assertEquals(Arrays.asList("Calls", "Calendar"), activity.cartItems);
		assertEquals(2, activity.cartList.getCount());
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

		assertTrue(activity.cartList.showContextMenuForChild(row(0)));
		ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		ShadowLooper.idleMainLooper();
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		assertEquals(Arrays.asList("Calendar"), activity.cartItems);
		assertEquals("Calendar", ((TextView) row(0).findViewById(R.id.list_move_text)).getText().toString());
	}

	@Test
	public void deletesTakeThePickedRowWhenTheCartHoldsAnUnlistedName() {
		// a saved name no channel goes by (one from another language) stays in the cart, unlisted
		AppSettings.indexCart = new ArrayList<String>(Arrays.asList("Anrufe", "Calls", "SMS", "Calendar"));
		AppSettings.dirty = true;
		AppSettings.savePreferences(activity);
		AppSettings.indexCart = new ArrayList<String>();
		activity = MainScreenTest.start().get();
		activity.openElementsIcon.performClick();
		assertEquals(3, activity.cartList.getCount());
		assertTrue(activity.cartList.showContextMenuForChild(row(1)));
		ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		ShadowLooper.idleMainLooper();
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		assertEquals(Arrays.asList("Anrufe", "Calls", "Calendar"), activity.cartItems);
		row(1).findViewById(R.id.list_element_delete).performClick();
		assertEquals(Arrays.asList("Anrufe", "Calls"), activity.cartItems);
	}

	/** Drags the move handle of the cart row at position by (dx, to the row at target). */
	private void drag(int position, float dx, int target) {
		View handle = row(position).findViewById(R.id.list_element_move);
		int[] at = new int[2];
		handle.getLocationInWindow(at);
		float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
		float to = y + row(target).getTop() - row(position).getTop();
		View screen = activity.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 2, (y + to) / 2, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, to, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + dx, to, 0));
	}

	@Test
	public void aDragOutRemovesTheChannelFromTheCartAndItsSection() {
		drag(0, activity.cartList.getWidth() * 0.6f, 0);
		assertEquals(Arrays.asList("SMS", "Calendar"), activity.cartItems);
		assertEquals(2, activity.cartList.getCount());
		assertEquals(Arrays.asList("SMS", "Calendar"), AppSettings.indexCart);

		// The context menu's delete then removes the row that was picked.
		assertTrue(activity.cartList.showContextMenuForChild(row(1)));
		ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		ShadowLooper.idleMainLooper();
		menu.performItemClick(menu.getChildAt(0), 0, 0);
		assertEquals(Arrays.asList("SMS"), activity.cartItems);

		activity.openElementsIcon.performClick();
		MainScreenTest.settle();
		assertEquals(Arrays.asList("SMS"), new ArrayList<String>(activity.elementsAdapter.sections.keySet()));
		AppSettings.indexCart = new ArrayList<String>();
		assertEquals(Arrays.asList("SMS"), MainScreenTest.start().get().cartItems);
	}

	@Test
	public void aDragReordersAndTheCartComesBackAfterARestart() {
		drag(0, 0, 2);
		assertEquals(Arrays.asList("SMS", "Calendar", "Calls"), activity.cartItems);
		assertTrue(activity.rightMenu.isMenuShowing());

		// A new process starts with an empty cart until the main screen reads it back.
		AppSettings.indexCart = new ArrayList<String>();
		VoiceInfosActivity again = MainScreenTest.start().get();
		assertEquals(Arrays.asList("SMS", "Calendar", "Calls"), again.cartItems);
	}
}
