/*
 * Sends the typed reply for one SMS row when its answer button is clicked. It passes the row's
 * number and answer text to SmsChannel.sendSms and shows a sent toast. When the field held text,
 * it also closes the answer area if the tag says open, then empties the field.
 */
package com.garveren.voiceinfos.trial.sms;

import android.view.View;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.widgets.CollapseAnimation;

class SendClickListener implements View.OnClickListener {
    final SmsAdapter adapter;
    private final SmsChannel smsHelper;
    private final ViewHolder holder;
    private final View itemView;

    SendClickListener(SmsAdapter smsAdapter, SmsChannel smsHelper, ViewHolder holder, View itemView) {
        this.adapter = smsAdapter;
        this.smsHelper = smsHelper;
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown inside this block leads to the sms_failed toast.
        try {
            smsHelper.sendSms(holder.numberView.getText().toString(),
                    holder.answerField.getText().toString(),
                    adapter.context);
            Toast.makeText(adapter.context, adapter.context.getResources()
                    .getString(R.string.sms_sent), Toast.LENGTH_LONG).show();

            if (!holder.answerField.getText().toString().equals("")) {

                // Collapse the answer space if it is expanded
                if (holder.moreIconView.getTag() != null && holder.moreIconView.getTag().equals("less_icon")) {
                    // Setting the tag back to more_icon keeps the icon in step with the closed
                    // area for the next expand or dictate click.
                    holder.moreIconView.setBackgroundResource(R.drawable.more_icon);
                    holder.moreIconView.setTag("more_icon");

                    // hide the keyboard
                    adapter.hideKeyboard(holder.answerField);

                    // animate the answer space closed
                    View expandSMS = itemView.findViewById(R.id.expandSMS);
                    expandSMS.startAnimation(new CollapseAnimation(expandSMS, 500));
                }
                holder.answerField.setText("");
            }
        } catch (Exception e) {
            Toast.makeText(adapter.context, adapter.context.getResources()
                    .getString(R.string.sms_failed), Toast.LENGTH_LONG).show();
        }

    }
}
