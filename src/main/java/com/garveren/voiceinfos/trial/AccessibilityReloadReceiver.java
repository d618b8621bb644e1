/*
 * Handles broadcasts whose "AccessibilityService" extra is "Reload". It first starts the service
 * that AppUtils resolves for the IS_SPEAKING action. Then, if flagL is off, reloadOnStart is set
 * and a channel manager exists, it re-enables the WhatsApp module and reloads the channels.
 */
package com.garveren.voiceinfos.trial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garveren.voiceinfos.trial.device.AppUtils;

class AccessibilityReloadReceiver extends BroadcastReceiver {
    final VoiceInfosActivity activity;

    AccessibilityReloadReceiver(VoiceInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = "";
        if (intent != null) {
            message = intent.getStringExtra("AccessibilityService");
            if (message.equals("Reload")) {
                activity.getApplicationContext().startService(AppUtils.createExplicitIntent(activity, (new Intent("com.garveren.voiceinfos.action.IS_SPEAKING"))));
                if (!AppConstants.flagL && activity.reloadOnStart) {
                    if (activity.channelManager != null) {
                        // Both checks must pass: the localized WhatsApp name must be a known
                        // module name, and the same name must be in the cart.
                        if (activity.channelManager.containsName(activity.getResources().getString(R.string.whatsapp), context) && VoiceInfosActivity.isInCart(activity, activity.getResources().getString(R.string.whatsapp))) {
                            activity.channelManager.getModuleById(AppConstants.whatsappId).setEnabled(true);
                            activity.loadChannels(false);
                        }
                    }
                }

            }
        }
    }
}
