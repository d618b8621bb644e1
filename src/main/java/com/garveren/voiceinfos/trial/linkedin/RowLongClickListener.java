/*
 * Forwards a long press on a row to the enclosing ListView's own long-click handling. It returns
 * false, so the row's long press is reported as not consumed.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class RowLongClickListener implements View.OnLongClickListener
{
	final LinkedinListAdapter adapter; 
	private final ViewGroup parent;

	RowLongClickListener(LinkedinListAdapter adapter, ViewGroup parent) 
	{
		this.adapter = adapter;
		this.parent = parent;
	}

	@Override
	public boolean onLongClick(View view)
	{
		((ListView)parent).performLongClick();		
		return false;
	}
}
