/*
 * Forwards a long press on a row child to the enclosing list by calling ListView.performLongClick,
 * and returns false so this handler does not report the event as consumed.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class ListLongClickListener implements View.OnLongClickListener {
    final ContactAdapter adapter;
    private final ViewGroup list;

    ListLongClickListener(ContactAdapter adapter, ViewGroup list) {
        this.adapter = adapter;

        this.list = list;
    }

    @Override
    public boolean onLongClick(View view) {
        ((ListView) list).performLongClick();
        return false;
    }
}
