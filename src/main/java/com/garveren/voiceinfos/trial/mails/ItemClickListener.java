/*
 * Turns a click on a mail row into a list item click carrying that mail. For a real mail row it
 * formats sender, subject, sent time and message through MailChannel.buildMailText into
 * PendingValues, then calls performItemClick on the parent ListView with the position captured
 * when getView bound the row.
 */
package com.garveren.voiceinfos.trial.mails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;

class ItemClickListener implements View.OnClickListener
{
	final MailListAdapter adapter;
	private final ViewGroup parent;
	private final MailViewHolder holder;
	private final MailChannel settings;
	private final int position;

	ItemClickListener(MailListAdapter adapter, MailViewHolder holder, MailChannel settings,
			ViewGroup parent, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.settings = settings;
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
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
			// PendingValues is filled before the click is forwarded, so the list's item-click
			// handler runs with this mail's text already set.
			PendingValues.primary = settings.buildMailText(holder.fromField
					.getText().toString(), holder.subjectField.getText().toString(),
					holder.sentField.getText().toString(), holder.messageField
							.getText().toString(), adapter.context);

			PendingValues.secondary = adapter.context.getResources().getString(
					R.string.mails);

			// Cleared so no value from an earlier click stays in the shared field.
			PendingValues.tertiary = "";

			((ListView) parent).performItemClick(v, position, 0);
		}
	}
}
