/*
 * Handles a tap on a news card. Unless the card shows a placeholder or status text, it builds the
 * news text from the card's title and description and stores it with the News label in
 * PendingValues. It then fires the ListView's item click at the card's position.
 */
package com.garveren.voiceinfos.trial.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;

class ReadArticleClickListener implements View.OnClickListener {

	final NewsFeedAdapter adapter;
	private final NewsCardHolder holder;
	private final NewsSection prefs;
	private final ViewGroup parent;
	private final int position;
	
	ReadArticleClickListener(NewsFeedAdapter adapter, NewsCardHolder holder,  NewsSection prefs, ViewGroup parent, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.prefs = prefs;
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!holder.titleText.getText().toString().equals("") 
				&& !holder.titleText.getText().toString().equals("#")
				&& !holder.titleText.getText().toString().equals(prefs.getSummary(adapter.context))
				&& !holder.titleText.getText().toString().equals(prefs.getDescription(adapter.context))
				&& !holder.titleText.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required)) ) {
			// PendingValues is filled before performItemClick, so the list's item-click listener
			// finds the values already set. tertiary is cleared so that nothing from an earlier
			// item remains.
			PendingValues.primary = prefs.buildNewsText(holder.titleText.getText().toString(), holder.descriptionText.getText().toString(), adapter.context);
			PendingValues.secondary = adapter.context.getResources().getString(R.string.news);
			PendingValues.tertiary = "";
			((ListView) parent).performItemClick(v, position, 0);
		} 
	}

}
