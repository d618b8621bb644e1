/*
 * Cancels the task held in the settings activity's loadTask when the lookup progress dialog is
 * cancelled; it reaches the activity through the LocationLookupTask it was built with.
 */
package com.garveren.voiceinfos.trial.weather;

import android.content.DialogInterface;

class LookupCancelListener implements DialogInterface.OnCancelListener {
    final LocationLookupTask task;

    LookupCancelListener(LocationLookupTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.settings.loadTask.cancel(true);
    }

}
