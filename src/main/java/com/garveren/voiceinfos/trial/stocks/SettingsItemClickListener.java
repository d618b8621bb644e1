package com.garveren.voiceinfos.trial.stocks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Turns a tap on a settings row into a ListView item click at the captured position, with id 0.
 * The parent must be a ListView or the cast fails.
 */
class SettingsItemClickListener implements View.OnClickListener {

    final SettingsListAdapter adapter;

    private final ViewGroup group;
    private final int position;

    SettingsItemClickListener(SettingsListAdapter adapter, ViewGroup group, int position) {

        this.adapter = adapter;

        this.group = group;
        this.position = position;

    }

    @Override
    public void onClick(View v) {

        ((ListView) group).performItemClick(v, position, 0);

    }

}
