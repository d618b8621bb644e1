/*
 * Handles a click by starting VoiceInfosActivity from the Twitter_Main_Settings activity, then
 * finishing that settings activity so pressing back does not return to it.
 */
package com.garveren.voiceinfos.trial.twitter;

import android.content.Intent;
import android.view.View;

import com.garveren.voiceinfos.trial.VoiceInfosActivity;

class OpenMainListener implements View.OnClickListener {

    final Twitter_Main_Settings settings;

    OpenMainListener(Twitter_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        // go back to main class
        settings.startActivity(new Intent(settings, VoiceInfosActivity.class));
        settings.finish();
    }
}
