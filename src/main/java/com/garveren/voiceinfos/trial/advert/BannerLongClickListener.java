/*
 * Forwards a long press on a banner image to the enclosing list, which must be a ListView for the
 * cast. Returning false leaves the event unconsumed.
 */
package com.garveren.voiceinfos.trial.advert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class BannerLongClickListener implements View.OnLongClickListener {
    final AdvertAdapter adapter;
    private final ViewGroup parent;

    BannerLongClickListener(AdvertAdapter adapter, ViewGroup parent) {
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override
    public boolean onLongClick(View v) {
        ((ListView) parent).performLongClick();
        return false;
    }
}
