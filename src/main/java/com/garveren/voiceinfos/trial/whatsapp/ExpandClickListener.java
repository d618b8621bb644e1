/*
 * Toggles the expanded state of one contact row. It first checks that the row holds a real
 * message. It then flips the expand button between the more and less icons and runs a
 * CollapseAnimation, built with the value 500, on the row's expandWhatsApp view.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.view.View;
import android.view.animation.Animation;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.widgets.CollapseAnimation;

class ExpandClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    private final WhatsAppSource source;
    private final ViewHolder holder;

    private final View itemView;

    ExpandClickListener(ContactAdapter adapter, ViewHolder holder, WhatsAppSource source, View view) {
        this.adapter = adapter;

        this.holder = holder;
        this.source = source;
        itemView = view;
    }

    @Override
    public void onClick(View view) {
        // Placeholder rows are ignored: an empty name, "#", the no-unread text from
        // WhatsAppSource.getSummary, or the refresh_required text that WhatsAppSource.unbind puts
        // into an empty list.
        if (holder.nameText.getText().toString().equals(null) || holder.nameText.getText().toString().equals("") || holder.nameText.getText().toString().equals("#") || holder.nameText.getText().toString().equals(source.getSummary(adapter.context)) || holder.nameText.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required))) {
            return;
        }

        // A row with no body text has nothing to show, so the click does nothing.
        if (holder.bodyText.getText().toString().equals(null) || holder.bodyText.getText().toString().equals("")) {
            return;
        }


        // The tag records which icon is shown. A null tag means the row was never toggled and
        // counts as "more_icon", so the first click shows less_icon.
        if (holder.expandButton.getTag() != null) {
            if (holder.expandButton.getTag().equals("more_icon")) {
                holder.expandButton.setBackgroundResource(R.drawable.less_icon);
                holder.expandButton.setTag("less_icon");
            } else {
                holder.expandButton.setBackgroundResource(R.drawable.more_icon);
                holder.expandButton.setTag("more_icon");
            }
        } else {
            holder.expandButton.setBackgroundResource(R.drawable.less_icon);
            holder.expandButton.setTag("less_icon");
        }

        Animation animation;
        // The expandable view is looked up on the row view passed to the constructor, not on the
        // clicked view.
        View expandableView = itemView.findViewById(R.id.expandWhatsApp);

        animation = new CollapseAnimation(expandableView, 500);
        expandableView.startAnimation(animation);
    }
}
