/*
 * Starts voice dictation of a reply for one SMS row when its answer icon is clicked. On a row
 * holding a real message, it registers a DictateResultReceiver with the local broadcast manager
 * and keeps it in the adapter. It then sets the shared dictateRequested flag and starts
 * SpeechService with a Dictate extra; the receiver later fills the row's answer field. At the same
 * time the row's answer area is opened if its more icon shows the collapsed state.
 */
package com.garveren.voiceinfos.trial.sms;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.speech.SpeechService;
import com.garveren.voiceinfos.trial.widgets.CollapseAnimation;

class DictateClickListener implements View.OnClickListener {
    final SmsAdapter adapter;
    private final ViewHolder holder;
    private final SmsChannel smsHelper;
    private final View itemView;

    DictateClickListener(SmsAdapter smsAdapter, ViewHolder holder, SmsChannel smsHelper, View itemView) {
        this.adapter = smsAdapter;
        this.holder = holder;
        this.smsHelper = smsHelper;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Rows whose title is empty, the header marker "#", the channel's summary text or the
        // refresh-required string get no dictation.
        if (!holder.titleView.getText().toString().equals(null)
                && !holder.titleView.getText().toString().equals("")
                && !holder.titleView.getText().toString().equals("#")
                && !holder.titleView.getText().toString().equals(smsHelper.getSummary(adapter.context))
                && !holder.titleView.getText().toString().equals(adapter.context
                .getResources().getString(R.string.refresh_required))) {


            // Each click registers its own receiver, which unregisters itself once text arrives. A
            // later click replaces the adapter's reference.
            adapter.dictateReceiver = new DictateResultReceiver(this, holder);
            // Only these two exception types are swallowed, so the service is still started if
            // registration throws one of them.
            try {
                LocalBroadcastManager.getInstance(adapter.context).registerReceiver(
                        adapter.dictateReceiver,
                        new IntentFilter("com.garveren.voiceinfos.speech.SpeechService.REQUEST_PROCESSED"));
            } catch (IllegalArgumentException | IllegalStateException ignored) {
            }

            AppConstants.dictateRequested = true;
            Intent speechIntent = new Intent(adapter.context, SpeechService.class);
            speechIntent.putExtra("Dictate", true);
            adapter.context.startService(speechIntent);


            Toast.makeText(adapter.context, adapter.context.getResources()
                    .getString(R.string.speech_recog_speak_dictate), Toast.LENGTH_LONG).show();


            // expand the answer space if it is collapsed
            if (holder.moreIconView.getTag() != null && holder.moreIconView.getTag().equals("more_icon")) {
                // The tag, not the drawable, records the state; switching it to less_icon keeps
                // ExpandClickListener, SendClickListener and SmsAdapter.getView in agreement about
                // whether the area is open.
                holder.moreIconView.setBackgroundResource(R.drawable.less_icon);
                holder.moreIconView.setTag("less_icon");

                // hide the keyboard before expand
                adapter.hideKeyboard(holder.answerField);

                // animate the answer space open
                View expandSMS = itemView.findViewById(R.id.expandSMS);
                expandSMS.startAnimation(new CollapseAnimation(expandSMS, 500));
            }
        }
    }
}
