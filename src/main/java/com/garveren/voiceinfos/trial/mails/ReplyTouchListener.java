/*
 * Touch listener for a mail row's reply field that gives focus to the touched view.
 */
package com.garveren.voiceinfos.trial.mails;

import android.view.MotionEvent;
import android.view.View;

/**
 * The row itself is kept from taking focus, so a touch on the reply field gives the focus to the
 * field. Returns false, so the field still handles the touch (cursor, keyboard).
 */
class ReplyTouchListener implements View.OnTouchListener {
    final MailListAdapter adapter;

    ReplyTouchListener(MailListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // requestFocusFromTouch lets the view take focus on touch even when it is not focusable in
        // touch mode.
        v.requestFocusFromTouch();
        return false;
    }
}
