package com.garveren.voiceinfos.trial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PhoneStateReceiver extends BroadcastReceiver {
    final VoiceInfosActivity activity;

    PhoneStateReceiver(VoiceInfosActivity activity) {
        this.activity = activity;
    }

    /**
     * Each broadcast registers a new CallStateListener with TelephonyManager for call-state
     * changes.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        TelephonyManager telephony = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        CallStateListener callStateListener = new CallStateListener(activity);
        telephony.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
