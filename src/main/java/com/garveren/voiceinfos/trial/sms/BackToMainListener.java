package com.garveren.voiceinfos.trial.sms;

import android.content.Intent;
import android.view.View;

import com.garveren.voiceinfos.trial.VoiceInfosActivity;

class BackToMainListener implements View.OnClickListener {
    final SMS_Main_Settings settings;

    BackToMainListener(SMS_Main_Settings settings) {
        this.settings = settings;
    }

    /**
     * Opens the main activity, then finishes this screen so Back does not return here.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(settings, VoiceInfosActivity.class);
        settings.startActivity(intent);
        settings.finish();
    }
}
