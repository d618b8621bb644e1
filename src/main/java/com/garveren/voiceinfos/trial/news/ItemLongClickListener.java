/*
 * Forwards a long press on a news card to the enclosing ListView so that the list's long-click
 * handling runs. Returning false leaves the event unconsumed here.
 */
package com.garveren.voiceinfos.trial.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class ItemLongClickListener implements View.OnLongClickListener {

	final NewsFeedAdapter adapter;
	private final ViewGroup parent;
	
	ItemLongClickListener(NewsFeedAdapter adapter, ViewGroup parent) {
		this.adapter = adapter;
		this.parent = parent;
	}

	@Override
	public boolean onLongClick(View v) {
		((ListView) parent).performLongClick();
		return false;
	}

}
