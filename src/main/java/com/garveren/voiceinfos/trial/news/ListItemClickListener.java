/*
 * Forwards a tap on a plain news row to the enclosing ListView as an item click at the position
 * bound in getView, with id 0.
 */
package com.garveren.voiceinfos.trial.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class ListItemClickListener implements View.OnClickListener {
	final NewsListAdapter adapter;
	private final ViewGroup parent;
	private final int position;

	ListItemClickListener(NewsListAdapter adapter, ViewGroup parent, int position) {
		this.adapter = adapter;
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((ListView) parent).performItemClick(v, position, 0);
	}
}
