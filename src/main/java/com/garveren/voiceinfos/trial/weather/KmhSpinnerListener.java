package com.garveren.voiceinfos.trial.weather;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Handles the user selecting a new value for the km/h setting.
 */
class KmhSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Weather_Main_Settings settings;

    KmhSpinnerListener(Weather_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected position index is stored as useKmh before init runs, so init sees the new
        // value.
        settings.settings.useKmh = settings.unitSpinner.getSelectedItemPosition();
        settings.settings.setEnabled(true);
        settings.settings.init(settings);

        // Make sure that the unit spinner view is white text
        TextView selectedView = (TextView) settings.unitSpinner.getSelectedView();
        // getSelectedView can return null, for example when the adapter is empty.
        if (selectedView != null)
            selectedView.setTextColor(Color.WHITE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Nothing to do
    }
}
