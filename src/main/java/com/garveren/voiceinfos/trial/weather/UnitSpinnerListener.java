package com.garveren.voiceinfos.trial.weather;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Handles the user selecting a new value for the unit spinner: Celsius or
 * Fahrenheit.
 */
class UnitSpinnerListener implements AdapterView.OnItemSelectedListener {
    final Weather_Main_Settings settings;

    UnitSpinnerListener(Weather_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The stored unit is the selected position index. WeatherParser converts temperatures to
        // Celsius when this value is 0.
        settings.settings.unit = settings.weatherSpinner.getSelectedItemPosition();
        settings.settings.setEnabled(true);
        // init runs after the field is set so that it sees the new value.
        settings.settings.init(settings);

        // Make sure that the unit spinner view is white text
        TextView selectedView = (TextView) settings.weatherSpinner.getSelectedView();
        // getSelectedView can return null, for example when the adapter is empty.
        if (selectedView != null)
            selectedView.setTextColor(Color.WHITE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Nothing to do
    }
}
