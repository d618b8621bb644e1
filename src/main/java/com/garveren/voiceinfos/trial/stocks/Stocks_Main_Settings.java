/*
 * A settings screen for the stock symbols. onCreate takes the StocksModule from the shared
 * registry under option7, or makes a new one. It loads the module, then uses its symbols and
 * companyNames lists directly. refreshList wraps the symbols in a SettingsListAdapter section
 * inside a HelpSectionAdapter and sizes the ListView to show every row. Separate listener classes
 * handle item clicks, the add button and the back button. onPause cancels a running task and
 * writes both lists back to the store before calling init.
 */
package com.garveren.voiceinfos.trial.stocks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.AppGlobals;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.calligraphy.FontContextWrapper;
import com.garveren.voiceinfos.trial.widgets.HelpSectionAdapter;

import java.util.ArrayList;

/**
 * Settings screen that lists the stock symbols kept in StocksModule. Rows are removed through a
 * context menu.
 */
public class Stocks_Main_Settings extends Activity {

    ListView symbolsList;

    Button addButton;
    EditText symbolEdit;
    ImageView backButton;

    /**
     * After onCreate this is the store's own list, so edits here change the store directly.
     */
    ArrayList<String> symbols = new ArrayList<String>();
    /**
     * Parallel to symbols: each delete removes the same index from both lists, which keeps them
     * aligned.
     */
    ArrayList<String> names = new ArrayList<String>();

    HelpSectionAdapter searchAdapter;
    private HelpSectionAdapter symbolsAdapter;

    boolean pending = false;

    StocksModule stocksStore;
    ProgressDialog progressDialog;

    /**
     * Cancelled in onPause if it is still running.
     */
    AsyncTask<Void, Void, Void> task;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the window feature cannot
        // be applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.stocks_main);

        // The title's typeface is loaded from the "Sigs.ttf" asset.
        Typeface tf = Typeface.createFromAsset(getAssets(), "Sigs.ttf");
        ((TextView) findViewById(R.id.title)).setTypeface(tf);

        searchAdapter = new HelpSectionAdapter(this);
        symbolsAdapter = new HelpSectionAdapter(this);

        // The registry may not exist yet if no speech request has built it; the store is then
        // created locally.
        if (AppGlobals.dataStore != null) {
            stocksStore = (StocksModule) AppGlobals.dataStore.getModuleById(AppConstants.option7);
        }

        if (stocksStore == null) {
            stocksStore = new StocksModule(this);
        }

        // load runs before the lists are read, so the screen shows the saved symbols.
        stocksStore.load(this);

        symbolsList = (ListView) this.findViewById(R.id.stocks_symbols_list);

        addButton = (Button) findViewById(R.id.add_stocks_symbol);
        symbolEdit = (EditText) findViewById(R.id.edit_symbol);
        backButton = (ImageView) findViewById(R.id.settings_back);

        // These are references, not copies, so the screen and the store share the same lists until
        // onPause assigns them back.
        symbols = stocksStore.symbols;
        names = stocksStore.companyNames;

        refreshList();

        // Registering the list makes long presses open the delete menu built in
        // onCreateContextMenu.
        registerForContextMenu(symbolsList);

        // Each listener receives this activity so it can reach the lists and refreshList.
        symbolsList.setOnItemClickListener(new StockDeleteClickListener(Stocks_Main_Settings.this));
        addButton.setOnClickListener(new AddStockClickListener(Stocks_Main_Settings.this));
        backButton.setOnClickListener(new ReturnToMainClickListener(Stocks_Main_Settings.this));

    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // The base context goes through FontContextWrapper.wrap before it is attached; an
        // IllegalStateException from either call is swallowed.
        try {

            super.attachBaseContext(FontContextWrapper.wrap(newBase));

        } catch (IllegalStateException ignored) {
        }

    }

    /**
     * With symbols present, a new SettingsListAdapter over the symbols list is added under the
     * add-symbol title, then the list is re-attached and resized. With none, both lists are
     * cleared and the adapter removed, so the empty list shows nothing.
     */
    final void refreshList() {

        if (!symbols.isEmpty()) {

            symbolsAdapter.addSection(getResources().getString(R.string.add_stock_symbol), new SettingsListAdapter(Stocks_Main_Settings.this, R.id.stocks_settings_list_item_title, symbols, getLayoutInflater()));

            symbolsAdapter.notifyDataSetChanged();

            symbolsList.setAdapter(symbolsAdapter);

            adjustListHeight();

        } else {

            // Clearing names as well keeps the two lists the same length once no symbols remain.
            symbols.clear();
            names.clear();
            symbolsList.setAdapter(null);

        }

    }

    // Sizes the list so that all rows are shown at once
    private void adjustListHeight() {

        if (symbolsAdapter != null) {
            int totalHeight = 0;
            // measure(0, 0) passes unspecified size constraints, so each row reports its natural
            // height.
            for (int i = 0; i < symbolsAdapter.getCount(); i++) {
                View listItem = symbolsAdapter.getView(i, null, symbolsList);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = symbolsList.getLayoutParams();
            // Dividers lie only between rows, hence count minus one; for example, three rows of 60
            // px with 2 px dividers give 180 + 4 = 184 px.
            params.height = totalHeight + (symbolsList.getDividerHeight() * (symbolsAdapter.getCount() - 1));
            symbolsList.setLayoutParams(params);
        }

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {

        // The menu is built only for the symbols list, the one view registered in onCreate.
        if (v == symbolsList) {

            menu.setHeaderTitle(getResources().getString(R.string.item_delete));

            String[] menuItems = {getResources().getString(R.string.delete), getResources().getString(R.string.delete_all)};

            for (int i = 0; i < menuItems.length; i++) {
                // Item ids 0 and 1 are the ids onContextItemSelected tests for: 0 deletes one
                // entry, 1 deletes all.
                menu.add(Menu.NONE, i, i, menuItems[i]);
            }

        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        if (item.getItemId() == 0) {

            // The pressed row's list position is used as the index into both lists.
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            symbols.remove(info.position);
            names.remove(info.position);
            refreshList();

        }

        if (item.getItemId() == 1) {

            // Deleting all clears both lists and removes the adapter; the store receives the empty
            // lists on the next pause.
            symbols.clear();
            names.clear();
            symbolsList.setAdapter(null);

        }

        // Every item is reported as handled, whatever its id.
        return true;

    }

    @Override
    public void onStop() {

        super.onStop();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Cancelling a dialog that is still showing keeps it from outliving the activity's window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }

    }

    @Override
    public void onPause() {

        // A running task is cancelled with interrupt, so it does not keep working after the screen
        // leaves the foreground.
        if (task != null) {
            if (task.getStatus().equals(AsyncTask.Status.RUNNING)) {
                task.cancel(true);
            }
        }

        // The lists are handed back to the store and saved on every pause.
        stocksStore.symbols = symbols;
        stocksStore.companyNames = names;
        stocksStore.setEnabled(true);
        stocksStore.init(this);
        super.onPause();

    }

}
