/*
 * Toggles a tweet row's expand panel by flipping the more/less icon on the row's button and
 * animating the row's expandTwitter view. TwitterListAdapter creates one for each inflated row and
 * resets the icon and panel on every bind.
 */
package com.garveren.voiceinfos.trial.twitter;

import android.view.View;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.widgets.CollapseAnimation;

class ExpandClickListener implements View.OnClickListener {
	final TwitterListAdapter adapter;
	private final View itemView;
	private final ViewHolder holder;
	private final TwitterSource source;

	ExpandClickListener(TwitterListAdapter twitterListAdapter, ViewHolder viewHolder, TwitterSource twitterSource, View convertView) {
		this.adapter = twitterListAdapter;
		this.holder = viewHolder;
		this.source = twitterSource;
		this.itemView = convertView;
	}

	@Override
	public void onClick(View view) {
		// The click is ignored on rows showing placeholder text: an empty user, the header's "#",
		// the source's summary or description, or the refresh-required string.
		if (!holder.userText.getText().toString().equals(null) && !holder.userText.getText().toString().equals("")
			&& !holder.userText.getText().toString().equals("#") && !holder.userText.getText().toString().equals(source.getSummary(adapter.context))
			&& !holder.userText.getText().toString().equals(source.getDescription(adapter.context))
			&& !holder.userText.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required))) {
			// The tag records the current icon, and a missing tag counts as collapsed, so that
			// case always switches to less_icon.
			if (holder.moreButton.getTag() != null) {
				if (holder.moreButton.getTag().equals("more_icon")) {
					holder.moreButton.setBackgroundResource(R.drawable.less_icon);
					holder.moreButton.setTag("less_icon");
				}
				else {
					holder.moreButton.setBackgroundResource(R.drawable.more_icon);
					holder.moreButton.setTag("more_icon");
				}
			}
			else {
				holder.moreButton.setBackgroundResource(R.drawable.less_icon);
				holder.moreButton.setTag("less_icon");
			}

			// Looked up on the row view captured at construction, the recycled view this holder
			// belongs to.
			View animateView = itemView.findViewById(R.id.expandTwitter);
			animateView.startAnimation(new CollapseAnimation(animateView, 500));
		}
	}

}
