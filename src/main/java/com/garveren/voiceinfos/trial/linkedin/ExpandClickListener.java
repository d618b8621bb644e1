/*
 * Toggles a feed row's expandable detail area when its more/less indicator is tapped. Rows that
 * pass the content check get their indicator flipped between the more and less drawables. The view
 * tag is kept in step with the drawable, and a 500 ms CollapseAnimation runs on the row's expand
 * area.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.view.View;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.widgets.CollapseAnimation;

class ExpandClickListener implements View.OnClickListener
{
	final LinkedinListAdapter adapter; 
	private final ListRowHolder holder;
	private final LinkedinSource helper;
	private final View itemView;

	ExpandClickListener(LinkedinListAdapter adapter, ListRowHolder holder, LinkedinSource helper, View itemView) 
	{
		this.adapter = adapter;
		this.holder = holder;
		this.helper = helper;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v)
	{
		// Rows without real content (placeholders, status texts) cannot be expanded
		if (holder.userView.getText().toString().equals(null) || holder.userView.getText().toString().equals("") || holder.userView.getText().toString().equals("#") || holder.userView.getText().toString().equals(helper.getSummary(adapter.context)) || holder.userView.getText().toString().equals(helper.getDescription(adapter.context)) || holder.userView.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required)))
		{
		}
		else
		{
			// The tag mirrors the drawable currently shown, since a background resource cannot be
			// read back from the view. A null tag counts as collapsed, so the first tap switches
			// to less_icon.
			if (holder.moreView.getTag() != null)
			{
				if (holder.moreView.getTag().equals("more_icon"))
				{
					holder.moreView.setBackgroundResource(R.drawable.less_icon);
					holder.moreView.setTag("less_icon");
				}
				else
				{
					holder.moreView.setBackgroundResource(R.drawable.more_icon);
					holder.moreView.setTag("more_icon");
				}
			}
			else
			{
				holder.moreView.setBackgroundResource(R.drawable.less_icon);
				holder.moreView.setTag("less_icon");
			}

			// Looked up on the row view captured at inflation. The adapter resets this area to
			// GONE and the indicator to more_icon on every bind, so each rebind starts collapsed.
			View expand = itemView.findViewById(R.id.expandLinkedin);
			expand.startAnimation(new CollapseAnimation(expand, 500));
		}
	}
}
