/*
 * A countdown whose only effect is to clear the service's micActive flag when it finishes; ticks
 * do nothing.
 */
package com.garveren.voiceinfos.trial.speech;

import android.os.CountDownTimer;

class TimeoutTimer extends CountDownTimer {

    final SpeechService service;

    TimeoutTimer(SpeechService speechService, long millis, long interval) {

        super(millis, interval);

        service = speechService;

    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {

        service.micActive = false;

    }
}
