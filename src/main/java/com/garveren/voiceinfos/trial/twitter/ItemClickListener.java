package com.garveren.voiceinfos.trial.twitter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;

/**
 * Row click handler. For real tweets it stages the text in PendingValues, then forwards the click
 * to the ListView.
 */
class ItemClickListener implements View.OnClickListener {
	final TwitterListAdapter adapter;
	private final ViewGroup parent;
	private final ViewHolder holder;
	private final TwitterSource source;
	private final int position;

	ItemClickListener(TwitterListAdapter twitterListAdapter, ViewHolder viewHolder, TwitterSource twitterSource, ViewGroup viewGroup, int position) {
		this.adapter = twitterListAdapter;
		this.parent = viewGroup;
		this.holder = viewHolder;
		this.source = twitterSource;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Same placeholder filter as ExpandClickListener. Header and placeholder rows do nothing.
		if (!holder.userText.getText().toString().equals(null) && !holder.userText.getText().toString().equals("") && !holder.userText.getText().toString().equals("#")
			&& !holder.userText.getText().toString().equals(source.getSummary(adapter.context))
			&& !holder.userText.getText().toString().equals(source.getDescription(adapter.context))
			&& !holder.userText.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required))) {
			// PendingValues are set before performItemClick so the list's item click listener can
			// read them. The position is the one the adapter bound this row to last.
			PendingValues.primary = source.buildPostText(holder.userText.getText().toString(), holder.messageText.getText().toString(), adapter.context);
			PendingValues.secondary = adapter.context.getResources().getString(R.string.twitter);
			PendingValues.tertiary = "";
			// perform the standard click on the parent list
			((ListView) parent).performItemClick(view, position, 0);
		}
	}

}
