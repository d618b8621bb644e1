/*
 * Searches for locations matching the typed query and lets the user pick one. onPreExecute shows a
 * cancellable progress dialog, initialises WeatherClient with the settings activity and sets its
 * running flag. doInBackground calls WeatherClient.fetchForecast once, which fills the shared list
 * returned by WeatherClient.getLocations. onPostExecute builds a title-less dialog whose list
 * shows that list under a "select location" heading, with LocationItemClickListener handling taps.
 * On cancellation onCancelled runs instead of onPostExecute, so the dialog is never built and only
 * the progress dialog is dismissed.
 */
package com.garveren.voiceinfos.trial.weather;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.R;

import java.io.IOException;

class WeatherFetchTask extends AsyncTask<Void, Void, Void> {
    final SearchClickListener listener;
    /**
     * Held by the task itself so onCancelled can dismiss it; unlike LocationLookupTask, it is not
     * stored on the activity.
     */
    ProgressDialog progressDialog;

    private final String query;

    WeatherFetchTask(SearchClickListener listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(listener.settings);
        progressDialog.setMessage(listener.settings.getResources()
                .getString(R.string.Load) + "...");
        progressDialog.show();
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new FetchCancelListener(this));
        WeatherClient.init(listener.settings);
        listener.settings.running = true;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        final Dialog dialog = new Dialog(listener.settings);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.weatherdialogbox);

        ListView listView = (ListView) dialog
                .findViewById(R.id.weather_dialogbox_listview);

        // A failed fetch has left the no_network row; an empty result gets one placeholder row so
        // the dialog still shows something. LocationItemClickListener ignores taps on both rows.
        if (WeatherClient.getLocations().isEmpty()) {
            WeatherClient.getLocations().add(
                    listener.settings.getResources().getString(
                            R.string.location_not_found));
        }
        // The location list is wrapped in a SettingsListAdapter and handed to the activity's
        // locationHelper under the select_location heading; the dialog's list then uses
        // locationHelper itself as its adapter.
        listener.settings.locationHelper.addSection(listener.settings
                .getResources().getString(R.string.select_location),
                new SettingsListAdapter(listener.settings,
                        R.id.weather_settings_list_item_title,
                        WeatherClient.getLocations(),
                        listener.settings.getLayoutInflater()));
        listener.settings.locationHelper.notifyDataSetChanged();
        listView.setAdapter(listener.settings.locationHelper);

        listView.setOnItemClickListener(new LocationItemClickListener(this,
                dialog));
        dialog.show();
        listener.settings.running = false;
    }

    @Override
    protected void onCancelled() {
        cancel(true);
        listener.settings.running = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // As in LocationLookupTask, the body runs once. On IOException the no_network row is
        // added, so onPostExecute shows that row instead of the not-found one.
        while (listener.settings.running) {
            try {
                WeatherClient.fetchForecast(query);
                if (isCancelled()) {
                    listener.settings.running = false;
                    return null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                WeatherClient.getLocations().add(listener.settings.getResources().getString(R.string.no_network));
            }
            listener.settings.running = false;
        }
        return null;
    }
}
