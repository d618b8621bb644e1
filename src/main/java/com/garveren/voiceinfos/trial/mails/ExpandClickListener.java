/*
 * Toggles the reply panel of one mail row when its more icon is clicked. For a real mail row it
 * flips the icon's background and tag between more_icon and less_icon, hides the soft keyboard
 * over the reply field and runs a CollapseAnimation on the row's expandMails view.
 */
package com.garveren.voiceinfos.trial.mails;

import android.view.View;
import android.view.animation.Animation;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.widgets.CollapseAnimation;

class ExpandClickListener implements View.OnClickListener
{
	final MailListAdapter adapter;
	private final View itemView;
	private final MailViewHolder holder;
	private final MailChannel settings;

	ExpandClickListener(MailListAdapter adapter, MailViewHolder holder, MailChannel settings,
			View itemView) {
		this.adapter = adapter;
		this.holder = holder;
		this.settings = settings;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v)
	{
		// Uses the same real-row guard as DictateClickListener and ItemClickListener, so the
		// header row and placeholder rows do nothing.
		if (!holder.fromField.getText().toString().equals(null)
				&& !holder.fromField.getText().toString().equals("")
				&& !holder.fromField.getText().toString()
						.equals(settings.getSummary(adapter.context))
				&& !holder.fromField.getText().toString().equals("#")
				&& !holder.fromField.getText().toString()
						.equals(settings.getDescription(adapter.context))
				&& !holder.fromField.getText()
						.toString()
						.equals(adapter.context.getResources().getString(
								R.string.refresh_required)))
		{
			if (holder.moreIcon.getTag() != null)
			{
				if (holder.moreIcon.getTag().equals("more_icon"))
				{
					holder.moreIcon
							.setBackgroundResource(R.drawable.less_icon);
					holder.moreIcon.setTag("less_icon");
				}
				else {
					holder.moreIcon
							.setBackgroundResource(R.drawable.more_icon);
					holder.moreIcon.setTag("more_icon");
				}
			}
			else {
				// A missing tag counts as collapsed, so the first click on such a row switches to
				// less_icon.
				holder.moreIcon
						.setBackgroundResource(R.drawable.less_icon);
				holder.moreIcon.setTag("less_icon");
			}

			adapter.hideKeyboard(holder.bodyField);

			final View expandView = itemView.findViewById(R.id.expandMails);

			// Both directions start the same animation; only the icon and tag differ between them.
			Animation expandAni = new CollapseAnimation(expandView, 500);
			expandView.startAnimation(expandAni);
		}
	}

}
