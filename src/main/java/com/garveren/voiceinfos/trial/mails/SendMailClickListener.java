/*
 * Sends a mail when clicked by reading the sender, subject, message and typed body from the row's
 * view holder and handing them, with the adapter's context, to the mail channel.
 */
package com.garveren.voiceinfos.trial.mails;

import android.view.View;

/**
 * Sends the mail
 */
class SendMailClickListener implements View.OnClickListener {
    final MailListAdapter adapter;
    private final MailChannel channel;
    // utilisé pour récupérer les données.
    private final MailViewHolder holder;

    SendMailClickListener(MailListAdapter adapter, MailChannel channel, MailViewHolder holder) {
        this.adapter = adapter;
        this.channel = channel;
        this.holder = holder;
    }

    @Override
    public void onClick(View src) {
        // Fields are read at click time, so edits made to the body after binding are included.
        channel.sendMail(this.holder.fromField.getText().toString(),
                this.holder.subjectField.getText().toString(),
                this.holder.messageField.getText().toString(),
                this.holder.bodyField.getText().toString(),
                this.adapter.context);
    }
}
