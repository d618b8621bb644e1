/*
 * Toggles the answer area of one SMS row when its more icon is clicked. The icon's tag string,
 * more_icon or less_icon, is the only record of whether the area is open. This listener flips the
 * tag, hides the keyboard, and starts a CollapseAnimation on the row's expandSMS view.
 */
package com.garveren.voiceinfos.trial.sms;

import android.view.View;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.widgets.CollapseAnimation;

class ExpandClickListener implements View.OnClickListener {
    final SmsAdapter adapter;
    private final ViewHolder holder;
    private final SmsChannel smsHelper;
    private final View itemView;

    ExpandClickListener(SmsAdapter smsAdapter, ViewHolder holder, SmsChannel smsHelper, View itemView) {
        this.adapter = smsAdapter;
        this.holder = holder;
        this.smsHelper = smsHelper;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        // Besides the title checks shared with the other row listeners, a row with an empty
        // caption is ignored, since getView hides its more icon.
        if (!holder.titleView.getText().toString().equals(null)
                && !holder.titleView.getText().toString().equals("")
                && !holder.titleView.getText().toString().equals("#")
                && !holder.titleView.getText().toString().equals(smsHelper.getSummary(adapter.context))
                && !holder.titleView.getText().toString().equals(adapter.context
                .getResources().getString(R.string.refresh_required))
                && !holder.captionView.getText().toString().equals(null)   // more icon hidden
                && !holder.captionView.getText().toString().equals("")) // more icon hidden
        {
            // A missing tag is treated like more_icon, so the first click on such a row switches
            // to less_icon.
            if (holder.moreIconView.getTag() != null) {
                if (holder.moreIconView.getTag().equals("more_icon")) {
                    holder.moreIconView.setBackgroundResource(R.drawable.less_icon);
                    holder.moreIconView.setTag("less_icon");
                }
                else{
                    holder.moreIconView.setBackgroundResource(R.drawable.more_icon);
                    holder.moreIconView.setTag("more_icon");
                }
            } else {
                holder.moreIconView.setBackgroundResource(R.drawable.less_icon);
                holder.moreIconView.setTag("less_icon");
            }

            // hide the keyboard before toggling
            adapter.hideKeyboard(holder.answerField);


            // animate the answer space
            View expandSMS = itemView.findViewById(R.id.expandSMS);
            // The same animation call is made whichever way the tag was switched.
            expandSMS.startAnimation(new CollapseAnimation(expandSMS, 500));
        }
    }
}
