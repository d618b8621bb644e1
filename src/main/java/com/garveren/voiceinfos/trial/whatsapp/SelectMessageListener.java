/*
 * Handles a tap on a message row. It builds the spoken description for that row's sender and body
 * and stores it, with the WhatsApp label, in the static PendingValues slots. It then forwards the
 * click to the ListView as an item click at this row's position.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;

class SelectMessageListener implements View.OnClickListener {
    final ContactAdapter adapter;
    private final WhatsAppSource source;
    private final ViewHolder holder;
    private final ViewGroup list;
    private final int position;

    SelectMessageListener(ContactAdapter adapter, ViewHolder holder, WhatsAppSource source, ViewGroup list, int position) {
        this.adapter = adapter;

        this.holder = holder;
        this.source = source;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Placeholder rows (empty name, "#", the no-unread summary or refresh_required) are not
        // selectable.
        if (holder.nameText.getText().toString().equals(null) || holder.nameText.getText().toString().equals("") || holder.nameText.getText().toString().equals("#") || holder.nameText.getText().toString().equals(source.getSummary(adapter.context)) || holder.nameText.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required))) {
            return;
        }

        // describeMessage reloads the read-names and read-message settings, so the text follows
        // the current checkboxes and is empty when both are off.
        PendingValues.primary = source.describeMessage(holder.nameText.getText().toString(), holder.bodyText.getText().toString(), adapter.context);
        PendingValues.secondary = adapter.context.getResources().getString(R.string.whatsapp);
        // Cleared so that a value from an earlier selection does not remain.
        PendingValues.tertiary = "";
        ((ListView) list).performItemClick(view, position, 0L);
    }
}
