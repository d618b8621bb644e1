/*
 * Starts voice dictation of a reply from one mail row. A click on a real mail row registers a
 * SpeechResultReceiver for the speech service's result broadcast, raises the global dictate flag,
 * starts SpeechService with a Dictate extra and shows a toast asking the user to speak. If the
 * row's reply panel is marked collapsed, it is also opened, with the keyboard hidden. The receiver
 * is given this listener and the row's holder, so the result can reach that row.
 */
package com.garveren.voiceinfos.trial.mails;

import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.speech.SpeechService;
import com.garveren.voiceinfos.trial.widgets.CollapseAnimation;

class DictateClickListener implements View.OnClickListener
{
	final MailListAdapter adapter;
	private final MailViewHolder holder;
	private final MailChannel settings;
	private final View itemView;

	DictateClickListener(MailListAdapter adapter, MailViewHolder holder, MailChannel settings,
			View itemView) {
		this.adapter = adapter;
		this.holder = holder;
		this.settings = settings;
		this.itemView = itemView;
	}

	@Override
	public void onClick(View view)
	{
		// Runs only for real mail rows: the from text must not be empty, the "#" placeholder of
		// header row 0, the channel's summary or description text, or the refresh-required
		// message.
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
			// The adapter keeps only the latest receiver; each one unregisters itself once text
			// arrives. Registration errors are ignored so dictation still starts.
			adapter.receiver = new SpeechResultReceiver(this, holder);

			try
			{
				LocalBroadcastManager.getInstance(adapter.context)
						.registerReceiver(
								adapter.receiver,
								new IntentFilter(
										"com.garveren.voiceinfos.speech.SpeechService.REQUEST_PROCESSED"));
			} catch (IllegalArgumentException e) {
			} catch (IllegalStateException e) {
			}

			AppConstants.dictateRequested = true;

			Intent intent = new Intent(adapter.context, SpeechService.class);
			intent.putExtra("Dictate", true);
			adapter.context.startService(intent);

			Toast.makeText(
					adapter.context,
					adapter.context.getResources().getString(
							R.string.speech_recog_speak_dictate),
					Toast.LENGTH_LONG).show();

			// Only a panel tagged more_icon, the collapsed state getView sets on every bind, is
			// opened; a panel already tagged less_icon stays open.
			if (holder.moreIcon.getTag() != null
					&& (holder.moreIcon.getTag()
							.equals("more_icon")))
			{
				holder.moreIcon
						.setBackgroundResource(R.drawable.less_icon);
				holder.moreIcon.setTag("less_icon");

				adapter.hideKeyboard(holder.bodyField);

				final View expandView = itemView.findViewById(R.id.expandMails);

				Animation expandAni = new CollapseAnimation(expandView, 500);
				expandView.startAnimation(expandAni);

			}
		}
	}
}
