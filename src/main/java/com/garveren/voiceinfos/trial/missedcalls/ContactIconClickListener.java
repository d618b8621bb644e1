/*
 * Dials a missed-call row's number when its contact avatar is tapped.
 */
package com.garveren.voiceinfos.trial.missedcalls;

import android.view.View;

import com.garveren.voiceinfos.trial.R;

class ContactIconClickListener implements android.view.View.OnClickListener
{
	
	private final CallViewHolder holder;
	private final MissedCallsModule missedCalls;
	final MissedCallsAdapter adapter;

	ContactIconClickListener(MissedCallsAdapter adapter,CallViewHolder viewHolder, MissedCallsModule callsModule)
	{
		this.adapter=adapter;
		holder=viewHolder;
		missedCalls=callsModule;
	}

	@Override
	public void onClick(View view)
	{
		// Placeholder rows are recognised by their title text and never dial: the '#' header, the
		// no-missed-calls summary and the refresh prompt. A real row dials its caption, which
		// holds the formatted number.
		if (!holder.title.getText().toString().equals(null) && !holder.title.getText().toString().equals("") && !holder.title.getText().toString().equals("#")
				&& !holder.title.getText().toString().equals(missedCalls.getSummary(adapter.context))
				&& !holder.title.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required)))
		{
			MissedCallsModule.dialNumber(holder.caption.getText().toString(),  adapter.context);
		}

	}
}
