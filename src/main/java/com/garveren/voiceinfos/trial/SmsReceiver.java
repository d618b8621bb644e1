/*
 * On each broadcast, re-enables the SMS module and reloads the channels. This happens only when a
 * channel manager exists, the localized SMS name is a known module name and that name is in the
 * cart.
 */
package com.garveren.voiceinfos.trial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SmsReceiver extends BroadcastReceiver {
    final VoiceInfosActivity activity;

    SmsReceiver(VoiceInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent smsIntent) {
        if (activity.channelManager != null) {
            if (activity.channelManager.containsName(activity.getResources().getString(R.string.sms),context) && VoiceInfosActivity.isInCart(activity, activity.getResources().getString(R.string.sms)))
            {
                activity.channelManager.getModuleById(AppConstants.smsId).setEnabled(true);
                activity.loadChannels(false);
            }
        }
    }
}
