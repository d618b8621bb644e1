/*
 * Forwards a tap on a row's delete icon to the parent ListView as an item click at the row's
 * captured position with id 0, so the list's item click listener handles it. The parent must be a
 * ListView for the cast to succeed.
 */
package com.garveren.voiceinfos.trial.stocks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class DeleteIconClickListener implements View.OnClickListener {

    final SettingsListAdapter adapter;

    private final ViewGroup group;
    private final int position;

    DeleteIconClickListener(SettingsListAdapter adapter, ViewGroup group, int position) {

        this.adapter = adapter;

        this.group = group;
        this.position = position;

    }

    @Override
    public void onClick(View v) {

        ((ListView) group).performItemClick(v, position, 0);

    }

}
