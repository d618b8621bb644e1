/*
 * Handles a tap on a missed-call row. It stores a spoken description of the call in the shared
 * PendingValues fields, then forwards the tap to the parent ListView as an item click at the row's
 * position. The primary value is the call text, the secondary is the channel name and the tertiary
 * is left empty.
 */
package com.garveren.voiceinfos.trial.missedcalls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;

class ItemClickListener implements android.view.View.OnClickListener
{
	
	private final CallViewHolder holder;
	private final MissedCallsModule missedCalls;
	private final ViewGroup parent;
	final MissedCallsAdapter adapter;
	private final int position;

	ItemClickListener(MissedCallsAdapter adapter, CallViewHolder viewHolder, MissedCallsModule callsModule, ViewGroup viewgroup, int pos)
	{
		this.adapter=adapter;
		holder=viewHolder;
		missedCalls=callsModule;
		parent=viewgroup;
		position=pos;
	}

	@Override
	public void onClick(View view)
	{
		
		// Same placeholder filter as the avatar listener: the header, summary and refresh rows
		// produce no pending values and no item click.
		if (!holder.title.getText().toString().equals(null) && !holder.title.getText().toString().equals("") && !holder.title.getText().toString().equals("#")
				&& !holder.title.getText().toString().equals(missedCalls.getSummary(adapter.context))
				&& !holder.title.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required)))
		{
			// describeCall rereads the name and number preferences, so the text follows the
			// current settings; it is empty when both are off.
			PendingValues.primary = missedCalls.describeCall(holder.title.getText().toString(), holder.caption.getText().toString(),adapter.context);
			PendingValues.secondary = missedCalls.getName(adapter.context);
			PendingValues.tertiary = "";
			((ListView) parent).performItemClick(view, position, 0);
		}

	}
}
