/*
 * Cancels the settings screen's current fetch task when the user cancels the loading dialog;
 * passing true lets its worker thread be interrupted.
 */
package com.garveren.voiceinfos.trial.news;

import android.content.DialogInterface;

class FetchCancelListener implements DialogInterface.OnCancelListener {

    final FeedFetchTask fetchTask;

    FetchCancelListener(FeedFetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.fetchTask.settings.fetchTask.cancel(true);
    }

}
