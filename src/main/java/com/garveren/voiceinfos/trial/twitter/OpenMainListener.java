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
        Intent returnIntent = new Intent(settings, VoiceInfosActivity.class);
        settings.startActivity(returnIntent);
        settings.finish();
    }
}
