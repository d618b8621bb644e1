/*
 * Receives SpeechService results for one dictation and writes the recognized text into the row's
 * answer field. The message comes from the TTSService string extra: DictateFail shows a no-result
 * toast, empty, MicOn and MicOff are ignored, and any other text is taken as the dictated reply.
 */
package com.garveren.voiceinfos.trial.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.R;

class DictateResultReceiver extends BroadcastReceiver {
    private final ViewHolder holder;
    /**
     * Gives access to the adapter's context for toasts and for unregistering.
     */
    final DictateClickListener dictateListener;

    DictateResultReceiver(DictateClickListener dictateClickListener, ViewHolder holder) {
        this.dictateListener = dictateClickListener;
        this.holder = holder;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            String message = intent.getStringExtra("TTSService");

            if (message.equals("DictateFail")) {
                Toast.makeText(dictateListener.adapter.context, dictateListener.adapter.context
                        .getResources().getString(R.string.speech_recog_no_result), Toast.LENGTH_SHORT).show();
            }
            else if (!message.equals("")
                    && !message.equals("MicOn")
                    && !message.equals("MicOff")) {
                // Replaces, rather than appends to, any text already typed in the field.
                holder.answerField.setText(message);

                try {
                    // This receiver is unregistered only after text is delivered, so fail and
                    // status messages keep it listening.
                    LocalBroadcastManager.getInstance(dictateListener.adapter.context)
                            .unregisterReceiver(this);
                } catch (IllegalArgumentException | IllegalStateException ignored) {
                }
            }
        }
    }
}
