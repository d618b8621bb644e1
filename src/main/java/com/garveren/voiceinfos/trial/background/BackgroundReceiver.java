/*
 * Boot receiver that re-creates the background alarms from the saved settings.
 */
package com.garveren.voiceinfos.trial.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garveren.voiceinfos.trial.settings.AppSettings;

/**
 * Enabled by VoiceInfosActivity once it has set the background alarms; after a reboot it sets
 * them again while intelligent sync is on in the saved settings, one BackgroundAlarmListener
 * start per alarm as the activity does.
 */
public class BackgroundReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The preferences must be loaded before intelligentSync is read, since loading them fills
        // it.
        AppSettings.loadPreferences(context);
        // Any other action, or sync turned off, does nothing.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) && AppSettings.intelligentSync) {
            for (String alarm : BackgroundAlarmListener.ALARMS) {
                // Each start carries one extra, so each onStartCommand sets exactly one alarm.
                // Together the starts cover every entry of ALARMS.
                context.startService(new Intent(context, BackgroundAlarmListener.class).putExtra(alarm, true));
            }
        }
    }
}
