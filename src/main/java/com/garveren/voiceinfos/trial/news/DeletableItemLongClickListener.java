/*
 * Relays a long press on a deletable row to the enclosing ListView's own long-click handling.
 */
package com.garveren.voiceinfos.trial.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class DeletableItemLongClickListener implements View.OnLongClickListener {
	final DeletableNewsAdapter adapter;
	private final ViewGroup parent;

	DeletableItemLongClickListener(DeletableNewsAdapter adapter,
			ViewGroup parent) {
		this.adapter = adapter;
		this.parent = parent;

	}

	/**
	 * Returns false, so the row never reports the long press as consumed, whatever the list does
	 * with it.
	 */
	@Override
	public boolean onLongClick(View v) {
		((ListView) parent).performLongClick();
		return false;
	}
}
