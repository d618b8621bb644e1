/*
 * Forwards a long press on a stock row to the parent ListView's own long click, so the list's
 * long-click handling, such as its context menu, runs. Returning false reports the row's event as
 * not consumed.
 */
package com.garveren.voiceinfos.trial.stocks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class StockItemLongClickListener implements View.OnLongClickListener {

    final StocksListAdapter adapter;

    private final ViewGroup group;

    StockItemLongClickListener(StocksListAdapter adapter, ViewGroup group) {

        this.adapter = adapter;

        this.group = group;

    }

    @Override
    public boolean onLongClick(View v) {

        ((ListView) group).performLongClick();

        return false;

    }

}
