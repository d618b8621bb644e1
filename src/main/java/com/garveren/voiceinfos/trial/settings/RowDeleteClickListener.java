/*
 * Turns a click on a row's delete button into an item click on the list, at the position taken
 * when the row was bound and with id 0, so the list's item click handling does the removal. The
 * parent must be a ListView, or the cast throws ClassCastException.
 */
package com.garveren.voiceinfos.trial.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

final class RowDeleteClickListener implements View.OnClickListener {

	private final ViewGroup parent;
	private final int position;
	final EditableListAdapter adapter;

	RowDeleteClickListener(EditableListAdapter adapter, ViewGroup parent, int position) {
		this.adapter = adapter;
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		((ListView) parent).performItemClick(view, position, 0);
	}

}
