/*
 * Starts a location search from the settings screen's search button. An empty location field or a
 * missing network connection each produce a long toast instead. Otherwise the trimmed field text
 * goes to a new WeatherFetchTask, whose handle is kept in settings.loadTask so the progress
 * dialog's cancel listener can stop it.
 */
package com.garveren.voiceinfos.trial.weather;

import android.view.View;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;

class SearchClickListener implements View.OnClickListener {

    final Weather_Main_Settings settings;

    SearchClickListener(Weather_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        if (settings.locationEdit.getText().length() > 0) {
            if (AppUtils.isNetworkConnected(settings)) {
                String query = settings.locationEdit.getText().toString()
                        .trim();
                settings.loadTask = new WeatherFetchTask(this, query)
                        .execute();
            } else {
                Toast.makeText(settings.getApplicationContext(),
                        settings.getResources().getString(R.string.no_network),
                        Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(
                    settings,
                    settings.getResources().getString(R.string.weather_empty),
                    Toast.LENGTH_LONG).show();
        }
    }
}
