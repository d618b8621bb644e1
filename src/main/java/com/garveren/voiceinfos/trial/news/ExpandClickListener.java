/*
 * Toggles a news card's detail area when its more icon is tapped. The icon's tag records the
 * state: more_icon means collapsed, less_icon means expanded, and a null tag counts as collapsed.
 * After flipping the icon, it runs a 500 ms CollapseAnimation on the card's expandNews view.
 */
package com.garveren.voiceinfos.trial.news;

import android.view.View;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.widgets.CollapseAnimation;

class ExpandClickListener implements View.OnClickListener {

	final NewsFeedAdapter adapter;
	private final NewsCardHolder holder;
	private final NewsSection prefs;
	private final View view;
	
	ExpandClickListener(NewsFeedAdapter adapter, NewsCardHolder holder, NewsSection prefs, View view) {
		this.adapter = adapter;
		this.holder = holder;
		this.prefs = prefs;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Placeholder and status rows have nothing to expand, so the tap is ignored. These are
		// rows that are empty, the # row, the section's summary or description text, or the
		// refresh-required message.
		if ((holder.titleText.getText().toString().equals(null)
				|| holder.titleText.getText().toString().equals("")
				|| holder.titleText.getText().toString().equals("#")
				|| holder.titleText.getText().toString().equals(prefs.getSummary(adapter.context)))
				|| holder.titleText.getText().toString().equals(prefs.getDescription(adapter.context))
				|| holder.titleText.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required))) {
			return;
		}
		if(holder.moreIcon.getTag() != null) {
            if(holder.moreIcon.getTag().equals("more_icon")) {
                  holder.moreIcon.setBackgroundResource(R.drawable.less_icon);
                  holder.moreIcon.setTag("less_icon");
            } else {
                  holder.moreIcon.setBackgroundResource(R.drawable.more_icon);
                  holder.moreIcon.setTag("more_icon");
            }
		} else {
			holder.moreIcon.setBackgroundResource(R.drawable.less_icon);
			holder.moreIcon.setTag("less_icon");
		}
		//animate the detail view
		View extendView = view.findViewById(R.id.expandNews);
		extendView.startAnimation(new CollapseAnimation(extendView, 500));
	}

}
