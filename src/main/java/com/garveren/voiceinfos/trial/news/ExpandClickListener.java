package com.garveren.voiceinfos.trial.news;

import android.view.View;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.widgets.CollapseAnimation;

class ExpandClickListener implements View.OnClickListener {

	final NewsFeedAdapter adapter;
	private final NewsCardHolder holder;
	private final NewsSection prefs;
	private final View view;
	
	ExpandClickListener(NewsFeedAdapter adapter, NewsCardHolder holder, NewsSection prefs, View v) {
		this.adapter = adapter;
		this.holder = holder;
		this.prefs = prefs;
		this.view = v;
	}

	@Override
	public void onClick(View v1) {
		if ((holder.authorText.getText().toString().equals(null)
				|| holder.authorText.getText().toString().equals("")
				|| holder.authorText.getText().toString().equals("#")
				|| holder.authorText.getText().toString().equals(prefs.getSummary(adapter.context)))
				|| holder.authorText.getText().toString().equals(prefs.getDescription(adapter.context))
				|| holder.authorText.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required))) {
			return;
		}
		if(holder.linkText.getTag() != null) {
            if(holder.linkText.getTag().equals("more_icon")) {
                  holder.linkText.setBackgroundResource(R.drawable.less_icon);
                  holder.linkText.setTag("less_icon");
            } else {
                  holder.linkText.setBackgroundResource(R.drawable.more_icon);
                  holder.linkText.setTag("more_icon");
            }
		} else {
			holder.linkText.setBackgroundResource(R.drawable.less_icon);
			holder.linkText.setTag("less_icon");
		}
		//animate the detail view
		View extendView = view.findViewById(R.id.expandNews);
		extendView.startAnimation(new CollapseAnimation(extendView, 500));
	}

}
