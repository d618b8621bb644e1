/*
 * Forwards a long press on a row to the ListView's own long-click handling and returns false,
 * leaving the event unconsumed by this listener.
 */
package com.garveren.voiceinfos.trial.sms;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class LongClickListener implements View.OnLongClickListener {
    final SmsAdapter adapter;
    private final ViewGroup group;

    LongClickListener(SmsAdapter smsAdapter, ViewGroup group) {
        this.adapter = smsAdapter;
        this.group = group;
    }

    @Override
    public boolean onLongClick(View v) {
        ((ListView) group).performLongClick();
        return false;
    }
}
