/*
 * Forwards a long press on a feed row to the parent ListView's own long click. It returns false,
 * reporting the event as not consumed by the row view.
 */
package com.garveren.voiceinfos.trial.facebook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class ItemLongClickListener implements View.OnLongClickListener {
    final FacebookFeedAdapter adapter;
    private final ViewGroup group;

    ItemLongClickListener(FacebookFeedAdapter adapter, ViewGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public boolean onLongClick(View view) {
        ((ListView) group).performLongClick();
        return false;
    }
}
