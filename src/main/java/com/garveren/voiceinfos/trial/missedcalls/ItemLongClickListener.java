/*
 * Forwards a long press on a row to its parent, which must be a ListView, and returns false so the
 * row does not consume it.
 */
package com.garveren.voiceinfos.trial.missedcalls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class ItemLongClickListener implements android.view.View.OnLongClickListener
{
	private final ViewGroup parent;
	final MissedCallsAdapter adapter;

	ItemLongClickListener(MissedCallsAdapter adapter,ViewGroup viewgroup)
	{
		this.adapter=adapter;
		parent=viewgroup;
	}

	@Override
	public boolean onLongClick(View view)
	{
		((ListView) parent).performLongClick();
		return false;
	}
}
