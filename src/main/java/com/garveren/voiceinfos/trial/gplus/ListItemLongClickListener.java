/*
 * Passes a long press on a row view on to the enclosing ListView's own long-click handling.
 */
package com.garveren.voiceinfos.trial.gplus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class ListItemLongClickListener implements View.OnLongClickListener {

    final GooglePlusAdapter adapter;

    /**
     * Cast to ListView on each long press, so it must be the list hosting the row.
     */
    private final ViewGroup listView;


    ListItemLongClickListener(GooglePlusAdapter adapterParam,
                               ViewGroup listViewParam) {
        this.adapter = adapterParam;
        this.listView = listViewParam;
    }


    @Override
    public boolean onLongClick(View v) {
        ((ListView)listView).performLongClick();
        // Reports the event as not consumed.
        return false;
    }

}
