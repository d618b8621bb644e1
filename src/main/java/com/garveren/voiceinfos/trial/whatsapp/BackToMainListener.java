/*
 * Click handler that leaves the WhatsApp settings screen by starting VoiceInfosActivity from the
 * settings activity and then calling finish on that activity.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.content.Intent;
import android.view.View;

import com.garveren.voiceinfos.trial.VoiceInfosActivity;

class BackToMainListener implements View.OnClickListener {
    final WhatsApp_Main_Settings settings;

    BackToMainListener(WhatsApp_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(settings, VoiceInfosActivity.class);
        settings.startActivity(intent);
        settings.finish();
    }
}
