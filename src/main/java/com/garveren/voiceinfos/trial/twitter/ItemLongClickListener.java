/*
 * Forwards a long press on a row to the enclosing ListView, which getView passes in as the parent.
 */
package com.garveren.voiceinfos.trial.twitter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class ItemLongClickListener implements View.OnLongClickListener {
	final TwitterListAdapter adapter;
	private final ViewGroup parent;

	ItemLongClickListener(TwitterListAdapter twitterListAdapter, ViewGroup parent) {
		this.adapter = twitterListAdapter;
		this.parent = parent;
	}

	@Override
	public boolean onLongClick(View view) {
		((ListView) this.parent).performLongClick();
		// Returning false reports the long press as not consumed.
		return false;
	}
}
