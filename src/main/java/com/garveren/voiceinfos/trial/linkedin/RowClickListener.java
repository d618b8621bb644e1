/*
 * Handles a tap on a feed row. It stores a post built from the row's displayed user and message
 * text, plus the LinkedIn label, in the shared PendingValues fields. It then forwards the tap to
 * the ListView as an item click at the row's bound position. Placeholder and status rows are
 * ignored.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;

class RowClickListener implements View.OnClickListener
{
	final LinkedinListAdapter adapter; 
	private final ListRowHolder holder;
	private final LinkedinSource helper;
	private final ViewGroup parent;
	private final int position;

	RowClickListener(LinkedinListAdapter adapter, ListRowHolder holder, LinkedinSource helper, ViewGroup parent, int position) 
	{
		this.adapter = adapter;
		this.holder = holder;
		this.helper = helper;
		this.parent = parent;
		// Fixed when the row is bound. getView creates a new listener on every bind, so recycled
		// rows report their current position.
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if (holder.userView.getText().toString().equals(null) || holder.userView.getText().toString().equals("") || holder.userView.getText().toString().equals("#") || holder.userView.getText().toString().equals(helper.getSummary(adapter.context)) || holder.userView.getText().toString().equals(helper.getDescription(adapter.context)) || holder.userView.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required)))
		{
		}
		else
		{
			// These values are read from the row's views rather than the adapter lists. They are
			// set before performItemClick, which calls the list's item click listener directly.
			PendingValues.primary = helper.buildPost(holder.userView.getText().toString(), holder.messageView.getText().toString(), adapter.context);
			PendingValues.secondary = adapter.context.getResources().getString(R.string.linkedin);
			PendingValues.tertiary = "";
			((ListView) parent).performItemClick(v, position, 0);
		}
	}
}
