/*
 * Receives dictation broadcasts and routes each by its text: a failure marker shows a short toast,
 * empty and microphone status messages are ignored, and any other text becomes the body of the
 * mail being composed.
 */
package com.garveren.voiceinfos.trial.mails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.R;

class SpeechResultReceiver extends BroadcastReceiver{

    final DictateClickListener listener;
    // utilisé pour la dictée
    private final MailViewHolder holder;

    SpeechResultReceiver(DictateClickListener listener, MailViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String message = intent.getStringExtra("TTSService");
            if (message.equals("DictateFail")) {
                // The toast uses the adapter's context, not the context passed to onReceive.
                Toast.makeText(this.listener.adapter.context,
                        this.listener.adapter.context.getResources().getString(R.string.speech_recog_no_result),
                        Toast.LENGTH_SHORT).show();
            } else {
                // Empty text and microphone status messages are not dictation results, so they
                // leave the body and the registration unchanged.
                if (!(   message.equals("")
                    || message.equals("MicOn")
                    || message.equals("MicOff"))) {
                    // setText replaces any existing body text rather than appending to it.
                    this.holder.bodyField.setText(message);
                    try {
                        // After the first dictated text this receiver is unregistered, so later
                        // results don't overwrite the body; exceptions from this are ignored.
                        LocalBroadcastManager.getInstance(this.listener.adapter.context).unregisterReceiver(this);
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        // do nothing
                    }
                }
            }
        }
    }

}
