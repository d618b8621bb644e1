package com.garveren.voiceinfos.trial.weather;

import android.content.DialogInterface;

class FetchCancelListener implements DialogInterface.OnCancelListener {
    final WeatherFetchTask task;

    FetchCancelListener(WeatherFetchTask t) {
        task = t;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancels through settings.loadTask, the task SearchClickListener stored.
        task.listener.settings.loadTask.cancel(true);

    }
}
