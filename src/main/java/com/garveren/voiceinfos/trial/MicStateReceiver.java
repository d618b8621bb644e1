/*
 * Drives the mic icon from broadcasts whose "TTSService" extra is "MicOn" or "MicOff". "MicOn"
 * runs the activity's downward animation, "MicOff" runs the upward one, and other values do
 * nothing.
 */
package com.garveren.voiceinfos.trial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MicStateReceiver extends BroadcastReceiver {
    final VoiceInfosActivity activity;

    MicStateReceiver(VoiceInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = "";
        if (intent != null) {
            message = intent.getStringExtra("TTSService");
            if (message.equals("MicOn")) {
                activity.animateMicDown();
            }

            if (message.equals("MicOff")) {
                activity.animateMicUp();
            }
        }
    }
}
