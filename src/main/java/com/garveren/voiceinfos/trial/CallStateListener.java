package com.garveren.voiceinfos.trial;

import android.content.Intent;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.garveren.voiceinfos.trial.device.AppUtils;

/**
 * Tracks call state in activity.counter: 1 after ringing, 2 after off-hook, 0 once idle. Ringing
 * and off-hook tell the TTS service to stop reading.
 */
class CallStateListener extends PhoneStateListener {
	final VoiceInfosActivity activity;

	CallStateListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onCallStateChanged( int state, String incomingNumber ) {
		// Events without a caller number are ignored and never change counter.
		if (incomingNumber != null && incomingNumber.length() > 0)
			switch (state) {
				case TelephonyManager.CALL_STATE_RINGING:
					activity.counter = 1;
					activity.startService(AppUtils.createExplicitIntent(activity, new Intent("com.garveren.voiceinfos.action.PHONE")));
					break;

				case TelephonyManager.CALL_STATE_OFFHOOK:
					activity.counter = 2;
					activity.startService(AppUtils.createExplicitIntent(activity, new Intent("com.garveren.voiceinfos.action.PHONE")));
					break;

				case TelephonyManager.CALL_STATE_IDLE:
					if (activity.counter == 2) {
						activity.counter = 0;
					}
					// a ringing call ended without being answered: reload the calls channel
					if (activity.counter == 1) {
						activity.counter = 0;
						// The Handler binds to the calling thread's Looper, so the reload runs on
						// that thread after 1000 ms.
						Handler handler = new Handler();
						handler.postDelayed(new CallsResumeRunnable(this), 1000);
					}
					break;
			}
	}
}
