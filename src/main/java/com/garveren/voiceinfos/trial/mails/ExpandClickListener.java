package com.garveren.voiceinfos.trial.mails;

import android.view.View;
import android.view.animation.Animation;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.widgets.CollapseAnimation;

/**
 * Toggles the more/less icon and animates the row's expandMails section.
 */
class ExpandClickListener implements View.OnClickListener
{
	final MailListAdapter adapter;
	private final View itemView;
	private final MailViewHolder holder;
	private final MailChannel settings;

	ExpandClickListener(MailListAdapter a, MailViewHolder h, MailChannel s, View itemView) {
		this.adapter = a;
		holder = h;
		settings = s;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View v)
	{
		// Only real mail rows react. Empty, "#" header, summary, second-description and
		// refresh-required texts are skipped. ItemClickListener and DictateClickListener use the
		// same test.
		if (!holder.toField.getText().toString().equals(null)
				&& !holder.toField.getText().toString().equals("")
				&& !holder.toField.getText().toString()
						.equals(settings.getSummary(adapter.context))
				&& !holder.toField.getText().toString().equals("#")
				&& !holder.toField.getText().toString()
						.equals(settings.getDescription(adapter.context))
				&& !holder.toField.getText()
						.toString()
						.equals(adapter.context.getResources().getString(
								R.string.refresh_required)))
		{
			// The tag records which icon is shown. A missing tag counts as "more_icon".
			if (holder.attachmentsField.getTag() != null)
			{
				if (holder.attachmentsField.getTag().equals("more_icon"))
				{
					holder.attachmentsField
							.setBackgroundResource(R.drawable.less_icon);
					holder.attachmentsField.setTag("less_icon");
				}
				else {
					holder.attachmentsField
							.setBackgroundResource(R.drawable.more_icon);
					holder.attachmentsField.setTag("more_icon");
				}
			}
			else {
				holder.attachmentsField
						.setBackgroundResource(R.drawable.less_icon);
				holder.attachmentsField.setTag("less_icon");
			}

			adapter.hideKeyboard(holder.bodyField);

			final View itemView = this.itemView.findViewById(R.id.expandMails);

			Animation expandAni = new CollapseAnimation(itemView, 500);
			itemView.startAnimation(expandAni);
		}
	}

}
