/*
 * Dialog button listener for a voice-data install prompt. The positive button launches the system
 * installer, and any other button closes the dialog.
 */
package com.garveren.voiceinfos.trial;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

/**
 * Download starts the installation of the speech engine's voice data; cancel closes the dialog.
 */
class TtsInstallDialogListener implements DialogInterface.OnClickListener {

    final VoiceInfosActivity activity;

    TtsInstallDialogListener(VoiceInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            try {
                // When no app handles the install intent, the exception is swallowed and the tap
                // does nothing.
                activity.startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
            } catch (ActivityNotFoundException e) { }
        } else {
            // Negative, neutral or any other button id ends up here.
            dialog.dismiss();
        }
    }
}
