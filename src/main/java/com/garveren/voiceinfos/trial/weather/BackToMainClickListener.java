/*
 * Returns from the weather settings screen to the main activity. A click starts VoiceInfosActivity
 * from the settings activity and then finishes the settings activity, so the settings screen
 * leaves the back stack.
 */
package com.garveren.voiceinfos.trial.weather;

import android.content.Intent;
import android.view.View;

import com.garveren.voiceinfos.trial.VoiceInfosActivity;

class BackToMainClickListener implements View.OnClickListener {

    final Weather_Main_Settings settings;

    BackToMainClickListener(Weather_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(settings, VoiceInfosActivity.class);
        settings.startActivity(i);
        settings.finish();
    }
}
