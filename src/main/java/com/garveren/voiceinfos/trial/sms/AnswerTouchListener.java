package com.garveren.voiceinfos.trial.sms;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the list from taking touches on the answer field, so the field can take focus and scroll
 * its own lines.
 */
class AnswerTouchListener implements View.OnTouchListener {
    final SmsAdapter adapter;

    AnswerTouchListener(SmsAdapter smsAdapter) {
        this.adapter = smsAdapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // false, so the field still handles the touch itself
        return false;
    }
}
