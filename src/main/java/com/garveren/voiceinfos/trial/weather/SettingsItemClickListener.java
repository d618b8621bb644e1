/*
 * Forwards a tap on one settings row to the enclosing ListView as an item click at the row's
 * stored position, so the list's own item-click handler handles it. The parent must be a ListView.
 */
package com.garveren.voiceinfos.trial.weather;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class SettingsItemClickListener implements View.OnClickListener {
    final SettingsListAdapter owner;
    private final ViewGroup parent;
    private final int position;

    SettingsItemClickListener(SettingsListAdapter owner, ViewGroup parent, int position) {

        this.owner = owner;
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((ListView) parent).performItemClick(view, position, 0);
    }
}
