package com.garveren.voiceinfos.trial.weather;

import android.view.View;

/**
 * Loads the weather when the view is clicked.
 */
class SettingsClickListener implements View.OnClickListener {
    final Weather_Main_Settings settings;

    SettingsClickListener(Weather_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        // Every click starts a new load, and the clicked view is ignored.
        settings.loadWeather();
    }
}
