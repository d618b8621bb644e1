/*
 * Copies the activity's message field into progressBarText, so the text shown is whatever message
 * holds when this runs.
 */
package com.garveren.voiceinfos.trial;

class UpdateStatusRunnable implements Runnable {
    final VoiceInfosActivity activity;

    UpdateStatusRunnable(VoiceInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBarText.setText(activity.message);
    }
}
