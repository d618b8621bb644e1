package com.garveren.voiceinfos.trial.stocks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Forwards a row click to the enclosing list as an item click, so the list's OnItemClickListener
 * receives the row position. The parent must be a ListView or the cast fails.
 */
class SettingsItemClickListener implements View.OnClickListener {

	final SettingsListAdapter adapter;
	
	private final ViewGroup group;
	private final int position;

	SettingsItemClickListener(SettingsListAdapter adapter, ViewGroup group, int position) {
		super();
		
		this.adapter = adapter;
		this.group = group;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		((ListView) group).performItemClick(view, position,0);

	}

}
