/*
 * Startup AsyncTask. onPreExecute requests a location and collects device info on the UI thread.
 * runStartup then runs on the background thread, but only when a network connection exists: it
 * loads a ProfileStore from preferences and checks its availability. finishStartup and onCancelled
 * do nothing.
 */
package com.garveren.voiceinfos.trial;

import android.os.AsyncTask;

import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.device.DeviceInfo;
import com.garveren.voiceinfos.trial.device.LocationInfo;
import com.garveren.voiceinfos.trial.network.ProfileStore;

class StartupTask extends AsyncTask<Void, Void, Void> {
    final VoiceInfosActivity activity;

    StartupTask(VoiceInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return runStartup(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        finishStartup(aVoid);
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {
        LocationInfo loc = new LocationInfo(activity);
        // getLocation(true) and collect both run before the background work starts.
        loc.getLocation(true);
        DeviceInfo info = new DeviceInfo(activity);
        info.collect();
    }

    protected void finishStartup(Void aVoid) {

    }

    @Override
    protected void onCancelled() {

    }

    protected Void runStartup(Void... args) {
        if (AppUtils.isNetworkConnected(activity)) {
            ProfileStore store = new ProfileStore();
            store.loadFromPrefs(activity);
            // Checks availability up to three times and stops at the first true result; the result
            // is not kept after the loop.
            for (int j = 0; j < 3; j++) {
                boolean available = store.isAvailable(activity);
                if (available) {
                    break;
                }
            }
        }
        return null;
    }
}
