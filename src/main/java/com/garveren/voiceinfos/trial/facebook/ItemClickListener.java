/*
 * Turns a tap on a feed row into an item click on the enclosing ListView, after filling
 * PendingValues with what that click acts on. The same placeholder filter as the expand button
 * applies: rows whose user name is empty, "#", the source's summary or description, or the
 * refresh-required string do nothing. The position is fixed when getView creates this listener,
 * which it does on every bind.
 */
package com.garveren.voiceinfos.trial.facebook;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;

class ItemClickListener implements View.OnClickListener {
    private final ViewHolder holder;
    private final FacebookSource helper;
    final FacebookFeedAdapter adapter;
    private final ViewGroup group;
    private final int position;

    ItemClickListener(FacebookFeedAdapter adapter,
                      ViewHolder holder,
                      FacebookSource helper,
                      ViewGroup group,
                      int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.helper = helper;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!holder.userName.getText().toString().equals(null) && !holder.userName.getText().toString().equals("") && !holder.userName.getText().toString().equals("#") &&
                !holder.userName.getText().toString().equals(helper.getSummary(adapter.context)) &&
                !holder.userName.getText().toString().equals(helper.getDescription(adapter.context)) &&
                !holder.userName.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required))) {
            // primary is built from the row's displayed user name and message, secondary holds the
            // source name.
            PendingValues.primary = helper.describePost(holder.userName.getText().toString(), holder.message.getText().toString(), adapter.context);
            PendingValues.secondary = helper.getName(adapter.context);
            // Cleared so a value left by an earlier click is not carried into this one.
            PendingValues.tertiary = "";
            ((ListView) group).performItemClick(view, position, 0);
        }
    }
}
