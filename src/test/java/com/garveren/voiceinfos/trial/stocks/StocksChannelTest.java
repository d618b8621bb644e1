/*
 * Runs the stocks channel against SampleServer, which is started once for the whole class and
 * answers the quote and symbol-search requests. refresh() builds a StocksModule with the given
 * symbols, each also used as its company name, and runs the enabled module's init,
 * setActive(false) and unbind in that order, after which its spoken lines and list adapter are
 * checked. The last test drives the settings screen's search dialog to add and delete symbols,
 * then reloads a fresh module to see what the screen saved.
 */
package com.garveren.voiceinfos.trial.stocks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.DialogList;
import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.SampleServer;

import java.util.Arrays;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class StocksChannelTest {

	private final Context context = RuntimeEnvironment.getApplication();
	@ClassRule
	public static final SampleServer SERVER = new SampleServer();

	// The symbols as the settings screen saves them, then a refresh as RefreshTask and ChannelLoadTask run it
	private StocksModule refresh(String... symbols) {
		StocksModule stocks = new StocksModule(context);
		// The symbols also fill companyNames, so both lists have the same length; the names shown
		// in the results come from the server's data.
		stocks.symbols.addAll(Arrays.asList(symbols));
		stocks.companyNames.addAll(Arrays.asList(symbols));
		stocks.setEnabled(true);
		stocks.init(context);
		stocks.setActive(context, false);
		stocks.unbind(context);
		return stocks;
	}

	@Test
	public void refreshListsAndReadsEachQuote() {
		// Each spoken line gives the company, the value with its symbol, and the change written as
		// plus or minus, with plus used for zero, as INIT's 0.00% shows.
		StocksModule stocks = refresh("ACME", "GLBX", "INIT", "STRK");
		String spoken = String.join("|", stocks.getSpeechEngine(context).getItems());
		assertTrue(spoken, spoken.contains("Company: Acme Corporation. Value: 123.45 ACME. Change: plus 1.25%"));
		assertTrue(spoken.contains("Company: Globex Industries. Value: 58.10 GLBX. Change: minus 2.09%"));
		assertTrue(spoken.contains("Company: Initech Systems. Value: 7.50 INIT. Change: plus 0.00%"));
		assertTrue(spoken.contains("Company: Stark Metal. Value: 1234.5 STRK. Change: plus 1.19%"));
		assertTrue(stocks.isLoaded());

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity);
		list.setAdapter(stocks.createAdapter(activity, activity));
		final int[] tapped = {-1};
		list.setOnItemClickListener((parent, view, position, id) -> tapped[0] = position);
		// a row recycled from the first quote's
		View glbx = list.getAdapter().getView(2, list.getAdapter().getView(1, null, list), list);
		TextView change = (TextView) glbx.findViewById(R.id.list_stocks_line3);
		assertEquals("-2.09%", change.getText().toString());
		// A negative change is shown in red and a positive one in green.
		assertEquals(Color.RED, change.getCurrentTextColor());
		assertEquals(Color.GREEN, ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.list_stocks_line3)).getCurrentTextColor());
		glbx.performClick();
		// The click reports the reused row's new position, and PendingValues.primary holds that
		// quote's spoken line.
		assertEquals(2, tapped[0]);
		assertTrue(PendingValues.primary, PendingValues.primary.contains("Company: Globex Industries. Value: 58.10 GLBX. Change: minus 2.09%"));
	}

	private static String row(ListView list, int position) {
		// A fresh view each time, whose three text lines are joined with a trailing bar after
		// each, so an empty line still shows as an empty field.
		View row = list.getAdapter().getView(position, null, list);
		String shown = "";
		for (int id : new int[] {R.id.list_stocks_line1, R.id.list_stocks_line2, R.id.list_stocks_line3})
			shown += ((TextView) row.findViewById(id)).getText() + "|";
		return shown;
	}

	@Test
	public void anUnknownSymbolGivesTheNoDataLineAndLeavesTheOthersInPlace() {
		String noData = context.getString(R.string.no_stock_data_found);
		StocksModule stocks = refresh("NOPE");
		assertEquals("[" + noData + "]", stocks.getTtsLines().toString());
		// A symbol with no data leaves the module not loaded but still available, and its single
		// line is the no-data text.
		assertTrue(!stocks.isLoaded() && stocks.isAvailable());

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(activity);
		for (String[] saved : new String[][] {{"NOPE", "GLBX"}, {"GLBX", "NOPE"}}) {
			stocks = refresh(saved);
			list.setAdapter(stocks.createAdapter(activity, activity));
			// The known quote keeps its saved position: with GLBX saved first it is at 1 and the
			// no-data row at 2; with NOPE first the no-data row is at 1 (3 − 2) and GLBX at 2.
			int known = saved[0].equals("GLBX") ? 1 : 2;
			assertEquals(noData + "|||", row(list, 3 - known));
			assertEquals("Globex Industries|58.10 GLBX|-2.09%|", row(list, known));
			// One known symbol is enough for the module to count as loaded.
			assertTrue(stocks.isLoaded());
			assertTrue(String.join("|", stocks.getSpeechEngine(context).getItems()).contains("Company: Globex Industries. Value: 58.10 GLBX."));
		}
	}

	// Types a name, clicks add and waits for the search dialog's list
	private static ListView search(Stocks_Main_Settings screen, String text) throws InterruptedException {
		screen.symbolEdit.setText(text);
		// DialogList.open runs the click and returns the dialog's ListView with the given id, so
		// every search goes through the add button.
		return DialogList.open(screen.addButton::performClick, R.id.stocks_dialogbox_listview);
	}

	@Test
	public void settingsSearchAddAndRemoveSymbols() throws Exception {
		ActivityController<Stocks_Main_Settings> controller = Robolectric.buildActivity(Stocks_Main_Settings.class).setup();
		Stocks_Main_Settings screen = controller.get();
		ListView found = search(screen, "Acme");
		assertEquals(1, found.getCount());
		found.getChildAt(0).performClick();
		// "in" gives more than one match, and the second row is the one added, INIT.
		search(screen, "in").getChildAt(1).performClick();
		found = search(screen, "^GSPC");
		assertEquals(context.getString(R.string.no_stock_symbols_found), ((TextView) found.getChildAt(0).findViewById(R.id.stocks_settings_list_item_title)).getText().toString());
		// The no-symbols row can be clicked but adds nothing to the lists.
		found.getChildAt(0).performClick();
		search(screen, "glbx").getChildAt(0).performClick();
		// Additions are applied through the main looper, so it is idled before the lists are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[ACME, INIT, GLBX]", screen.symbols.toString());
		assertEquals("[Acme Corporation, Initech Systems, Globex Industries]", screen.names.toString());

		// the delete icon removes INIT, the context menu's Delete removes ACME
		screen.symbolsList.getChildAt(1).findViewById(R.id.stocks_settings_list_item_w_delete_delete_icon).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		screen.symbolsList.getChildAt(0).performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The first item of the context menu deletes the row.
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
		// The screen is paused before a fresh module loads the saved symbols, so the load sees
		// what the screen left behind.
		controller.pause();
		StocksModule stocks = new StocksModule(context);
		stocks.load(context);
		assertEquals("[GLBX]", stocks.symbols.toString());
		assertEquals("[Globex Industries]", stocks.companyNames.toString());
	}
}
