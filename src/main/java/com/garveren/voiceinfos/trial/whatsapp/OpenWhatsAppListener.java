/*
 * Opens the WhatsApp app when a real contact row is tapped, using the same placeholder check as
 * the other row listeners.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.view.View;

import com.garveren.voiceinfos.trial.R;

class OpenWhatsAppListener implements View.OnClickListener {
    final ContactAdapter adapter;
    private final WhatsAppSource source;
    private final ViewHolder holder;

    OpenWhatsAppListener(ContactAdapter adapter, ViewHolder holder, WhatsAppSource source) {
        this.adapter = adapter;

        this.holder = holder;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        // Placeholder rows do nothing: an empty name, "#", the no-unread summary, or the
        // refresh_required text.
        if (holder.nameText.getText().toString().equals(null) || holder.nameText.getText().toString().equals("") || holder.nameText.getText().toString().equals("#") || holder.nameText.getText().toString().equals(source.getSummary(adapter.context)) || holder.nameText.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required))) {
            return;
        }

        // openWhatsApp also records a tracking event, and opens nothing when no launch intent is
        // found.
        WhatsAppSource.openWhatsApp(adapter.context);
    }
}
