package com.garveren.voiceinfos.trial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class PhoneStateReceiver extends BroadcastReceiver {
    final VoiceInfosActivity activity;
    final CallStateListener callStateListener;

    PhoneStateReceiver(VoiceInfosActivity activity) {
        this.activity = activity;
        callStateListener = new CallStateListener(activity);
    }

    /**
     * Each broadcast registers the receiver's one CallStateListener with TelephonyManager for
     * call-state changes; registering it again does not add another.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        TelephonyManager telephony = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        telephony.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
}
