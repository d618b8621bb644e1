package com.garveren.voiceinfos.trial.mails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;

/**
 * The parent must be a ListView, because performItemClick is reached through a cast.
 */
class ItemClickListener implements View.OnClickListener
{
	final MailListAdapter adapter;
	private final ViewGroup parent;
	private final MailViewHolder holder;
	private final MailChannel settings;
	private final int position;

	ItemClickListener(MailListAdapter a, MailViewHolder h, MailChannel s, ViewGroup p,
			int pos) {
		adapter = a;
		holder = h;
		settings = s;
		parent = p;
		position = pos;
	}

	@Override
	public void onClick(View v)
	{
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
			// PendingValues are filled before performItemClick, so the list's item click handler
			// sees this row's mail text. tertiary is cleared so no earlier value remains.
			PendingValues.primary = settings.buildMailText(holder.toField
					.getText().toString(), holder.ccField.getText().toString(),
					holder.bccField.getText().toString(), holder.subjectField
							.getText().toString(), adapter.context);

			PendingValues.secondary = adapter.context.getResources().getString(
					R.string.mails);

			PendingValues.tertiary = "";

			((ListView) parent).performItemClick(v, position, 0);
		}
	}
}
