/*
 * Relays a long press on a row's child view to the containing list, which must be a ListView for
 * the cast to succeed.
 */
package com.garveren.voiceinfos.trial.mails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class ListLongClickListener implements View.OnLongClickListener {
    final MailListAdapter adapter;
    private final ViewGroup list;

    ListLongClickListener(MailListAdapter adapter, ViewGroup list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public boolean onLongClick(View v) {
        ((ListView)this.list).performLongClick();
        // Returns false, so the child's long press is reported as not consumed.
        return false;
    }
}
