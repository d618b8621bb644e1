/*
 * Forwards a tap on a row's delete icon to the enclosing ListView as an item click at the position
 * bound in getView, passing the icon as the clicked view and 0 as the id.
 */
package com.garveren.voiceinfos.trial.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class DeleteButtonClickListener implements View.OnClickListener {
	final DeletableNewsAdapter adapter;
	private final ViewGroup parent;
	private final int position;

	DeleteButtonClickListener(DeletableNewsAdapter adapter, ViewGroup parent,
			int position) {
		this.adapter = adapter;
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((ListView) parent).performItemClick(v, position, 0);
	}
}
