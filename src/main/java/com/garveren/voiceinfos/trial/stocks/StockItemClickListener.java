/*
 * Handles a tap on a stock row. When the first line holds a real company entry, it stores three
 * values in PendingValues: a preview that StocksModule builds from the row's four text lines, the
 * stocks title, and an empty third value. It then forwards the tap to the parent ListView as an
 * item click at the captured position. Taps are ignored on rows whose first line is empty, the "#"
 * header placeholder, the module's description or the refresh-required text.
 */
package com.garveren.voiceinfos.trial.stocks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;

class StockItemClickListener implements View.OnClickListener {

    final StocksListAdapter adapter;

    private final StockViewHolder holder;
    private final StocksModule stocksStore;
    private final ViewGroup group;
    private final int position;

    StockItemClickListener(StocksListAdapter adapter, StockViewHolder holder, StocksModule stocksStore, ViewGroup group, int position) {

        this.adapter = adapter;

        this.holder = holder;
        this.stocksStore = stocksStore;
        this.group = group;
        this.position = position;

    }

    @Override
    public void onClick(View v) {

        if (!holder.line1.getText().toString().equals(null) && !holder.line1.getText().toString().equals("") && !holder.line1.getText().toString().equals("#") && !holder.line1.getText().toString().equals(stocksStore.getDescription(adapter.context)) && !holder.line1.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required))) {

            // PendingValues is filled before performItemClick, so the list's item click listener
            // can read the chosen row's data.
            PendingValues.primary = stocksStore.buildPreview(holder.line1.getText().toString(), holder.line2.getText().toString(), holder.line3.getText().toString(), holder.line4.getText().toString(), adapter.context);

            PendingValues.secondary = adapter.context.getResources().getString(R.string.stocks);

            PendingValues.tertiary = "";

            ((ListView) group).performItemClick(v, position, 0);

        }

    }

}
