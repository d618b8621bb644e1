/*
 * Handles a tap on a whole SMS row by preparing an announcement and passing the tap on to the
 * ListView. For a real message row, it fills the shared PendingValues slots from the row's title
 * and caption, then calls performItemClick with the stored position and an id of 0.
 */
package com.garveren.voiceinfos.trial.sms;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;

class ItemClickListener implements View.OnClickListener {
    final SmsAdapter adapter;
    private final ViewHolder holder;
    private final SmsChannel smsHelper;
    private final ViewGroup group;
    /**
     * Position the row was bound to when this listener was set.
     */
    private final int position;

    ItemClickListener(SmsAdapter smsAdapter, ViewHolder holder, SmsChannel smsHelper, ViewGroup group, int position) {
        this.adapter = smsAdapter;
        this.holder = holder;
        this.smsHelper = smsHelper;
        this.group = group;
        // getView builds a fresh listener on each bind, so this value matches the row's current
        // position.
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // initialize announcement parts
        if (!holder.titleView.getText().toString().equals(null)
                && !holder.titleView.getText().toString().equals("")
                && !holder.titleView.getText().toString().equals("#")
                && !holder.titleView.getText().toString().equals(smsHelper.getSummary(adapter.context))
                && !holder.titleView.getText().toString().equals(adapter.context
                .getResources().getString(R.string.refresh_required))) {


            // primary comes from SmsChannel.buildAnnouncement on the title and caption; secondary
            // is the sms string and tertiary is cleared, so nothing from an earlier tap remains
            // there.
            PendingValues.primary = smsHelper.buildAnnouncement(holder.titleView.getText().toString(),
                    holder.captionView.getText().toString(),
                    adapter.context);
            PendingValues.secondary = adapter.context.getResources().getString(R.string.sms);
            PendingValues.tertiary = "";

            ((ListView) group).performItemClick(v, position, 0);
        }
    }
}
