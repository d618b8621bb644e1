/*
 * Looks up the device's current location in the background and writes it into the settings
 * activity's location field. onPreExecute shows a cancellable progress dialog stored on the
 * activity, creates the LocationInfo and sets the activity's shared running flag. doInBackground
 * calls getLocation once. onPostExecute dismisses the dialog and either shows a toast for the
 * "off" result or puts the result into locationEdit. The running flag is cleared again on
 * completion and on cancellation.
 */
package com.garveren.voiceinfos.trial.weather;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.LocationInfo;

class LocationLookupTask extends AsyncTask<Void, Void, Void> {
    final Weather_Main_Settings settings;

    LocationLookupTask(Weather_Main_Settings settings) {
        this.settings = settings;
    }

    /**
     * Starts empty, so a lookup that throws or is skipped ends with an empty string written into
     * the location field.
     */
    String result = "";
    LocationInfo locator = null;

    @Override
    protected void onPreExecute() {
        settings.progressDialog = new ProgressDialog(settings);
        settings.progressDialog.setMessage(settings.getResources().getString(
                R.string.Load)
                + "...");
        settings.progressDialog.show();
        settings.progressDialog.setCancelable(true);
        settings.progressDialog
                .setOnCancelListener(new LookupCancelListener(this));
        locator = new LocationInfo(settings);
        settings.running = true;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        settings.progressDialog.dismiss();
        // A result of "off" from getLocation shows a short toast and leaves the location field
        // unchanged.
        if (this.result.equals("off")) {
            Toast.makeText(
                    this.settings,
                    this.settings.getResources().getString(
                            R.string.weather_location_off),
                    Toast.LENGTH_SHORT).show();
        } else {
            settings.locationEdit.setText(this.result);
        }
        settings.running = false;
    }

    @Override
    protected void onCancelled() {
        cancel(true);
        settings.running = false;
        if (settings.progressDialog != null) {
            settings.progressDialog.dismiss();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The loop body runs at most once: running is set false at its end, and earlier when the
        // task has been cancelled.
        while (settings.running) {
            try {
                if (locator != null) {
                    // Gives this worker thread a looper before getLocation runs, once: pooled
                    // threads are reused. Any exception is swallowed and leaves result unchanged.
                    if (Looper.myLooper() == null) Looper.prepare();
                    this.result = locator.getLocation(false);
                }
            } catch (Exception ee) {
            }
            if (isCancelled()) {
                settings.running = false;
                break;
            }
            settings.running = false;
        }
        return null;
    }

}
