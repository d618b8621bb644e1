package com.garveren.voiceinfos.trial.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Enabled by VoiceInfosActivity once it has set the background alarms; after a reboot it sets
 * them again, one BackgroundAlarmListener start per alarm as the activity does.
 */
public class BackgroundReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            for (String alarm : BackgroundAlarmListener.ALARMS) {
                context.startService(new Intent(context, BackgroundAlarmListener.class).putExtra(alarm, true));
            }
        }
    }
}
