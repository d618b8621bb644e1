/*
 * Cancels the task held in the settings activity's loadTask when the fetch progress dialog is
 * cancelled; SearchClickListener stores the running WeatherFetchTask there.
 */
package com.garveren.voiceinfos.trial.weather;

import android.content.DialogInterface;

class FetchCancelListener implements DialogInterface.OnCancelListener {
    final WeatherFetchTask task;

    FetchCancelListener(WeatherFetchTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.listener.settings.loadTask.cancel(true);

    }
}
