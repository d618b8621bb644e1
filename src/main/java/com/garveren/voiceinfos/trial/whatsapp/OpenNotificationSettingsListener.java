/*
 * Opens the system screen where notification access is granted. On API 18 and later it opens the
 * notification-listener settings, the level at which that screen exists; on older versions it
 * opens the accessibility settings instead.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.content.Intent;
import android.os.Build;
import android.view.View;

class OpenNotificationSettingsListener implements View.OnClickListener {
    final WhatsApp_Main_Settings settings;

    OpenNotificationSettingsListener(WhatsApp_Main_Settings settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 18) {
            intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            settings.startActivity(intent);
        } else {
            intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            settings.startActivity(intent);
        }
    }
}
