/*
 * Forwards a long press on a weather row to the parent ListView's own long-click handling;
 * returning false reports the row's long click as not consumed.
 */
package com.garveren.voiceinfos.trial.weather;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class WeatherItemLongClickListener implements View.OnLongClickListener {
    final WeatherListAdapter owner;
    private final ViewGroup parent;

    WeatherItemLongClickListener(WeatherListAdapter owner, ViewGroup parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public boolean onLongClick(View view) {
        ((ListView) parent).performLongClick();
        return false;
    }
}
