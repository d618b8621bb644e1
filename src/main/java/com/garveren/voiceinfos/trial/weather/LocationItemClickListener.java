/*
 * Handles a tap on a row of the location dialog that WeatherFetchTask shows. A real location name
 * is copied into the settings activity's location field, the weather settings are marked dirty
 * through WeatherInfo.settingsDirty, and the dialog closes.
 */
package com.garveren.voiceinfos.trial.weather;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.garveren.voiceinfos.trial.R;

class LocationItemClickListener implements AdapterView.OnItemClickListener {
    final WeatherFetchTask task;

    LocationItemClickListener(WeatherFetchTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    private final Dialog dialog;

    /**
     * The picked name is read from WeatherClient's location list at the row's adapter position, so
     * that list must still match the rows the dialog shows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The "location not found" and "no network" rows are matched by their text. Tapping one
        // does nothing and leaves the dialog open.
        String picked = WeatherClient.getLocations()
                .get(parent.getPositionForView(view)).toString();
        if (!picked.equals(task.listener.settings.getResources()
                        .getString(R.string.location_not_found))
                && !picked.equals(task.listener.settings.getResources()
                        .getString(R.string.no_network))) {
            task.listener.settings.locationEdit.setText("");
            task.listener.settings.locationEdit.setText(picked);

            WeatherInfo.settingsDirty = true;
            dialog.dismiss();
        }
    }
}
