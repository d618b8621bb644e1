/*
 * Toggles a feed row's expanded section when its more button is pressed. The press is ignored when
 * the row's user-name text is empty, the "#" placeholder, the source's summary or description, or
 * the refresh-required string, so header and placeholder rows never expand. Otherwise the button's
 * tag, "more_icon" or "less_icon", records the current state and picks the opposite icon. The
 * row's expandFacebook view then runs a CollapseAnimation.
 */
package com.garveren.voiceinfos.trial.facebook;

import android.view.View;

import com.garveren.voiceinfos.trial.R;

class ExpandClickListener implements View.OnClickListener {
    private final ViewHolder holder;
    private final FacebookSource helper;
    final FacebookFeedAdapter adapter;
    private final View itemView;

    ExpandClickListener(FacebookFeedAdapter adapter, ViewHolder holder, FacebookSource helper, View view) {
        this.adapter = adapter;
        this.holder = holder;
        this.helper = helper;
        this.itemView = view;
    }

    @Override
    public void onClick(View btn) {
        if (!holder.userName.getText().toString().equals(null) && !holder.userName.getText().toString().equals("") && !holder.userName.getText().toString().equals("#") &&
            !holder.userName.getText().toString().equals(helper.getSummary(adapter.context)) &&
            !holder.userName.getText().toString().equals(helper.getDescription(adapter.context)) &&
            !holder.userName.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required))) {
            // An untagged button is treated as collapsed, so the first press switches it to the
            // less icon.
            if (holder.moreButton.getTag() != null) {
                if (holder.moreButton.getTag().equals("more_icon")) {
                    holder.moreButton.setBackgroundResource(R.drawable.less_icon);
                    holder.moreButton.setTag("less_icon");
                } else {
                    holder.moreButton.setBackgroundResource(R.drawable.more_icon);
                    holder.moreButton.setTag("more_icon");
                }
            } else {
                holder.moreButton.setBackgroundResource(R.drawable.less_icon);
                holder.moreButton.setTag("less_icon");
            }

            View expand = itemView.findViewById(R.id.expandFacebook);
            // The same animation call is made whichever way the icon switched; only the tag
            // records which state the user asked for.
            expand.startAnimation(new com.garveren.voiceinfos.trial.widgets.CollapseAnimation(expand, 500));
        }
    }
}
