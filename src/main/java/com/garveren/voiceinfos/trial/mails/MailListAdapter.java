/*
 * Binds mail rows into a ListView from four parallel string lists: sender, subject, sent time and
 * message, indexed by row position. The constructor puts a "#" placeholder at index 0 of each
 * list, so row 0 shows the mails header and every click guard rejects it. getView inflates
 * list_mails, caches its views in a MailViewHolder, attaches the expand, dictate, send,
 * reply-touch and long-click listeners, fills the fields and resets the reply panel to collapsed.
 * hideKeyboard is shared with the listeners.
 */
package com.garveren.voiceinfos.trial.mails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

public class MailListAdapter extends ArrayAdapter<String>
{
	LayoutInflater inflater;
	private ArrayList<String> fromList = new ArrayList<String>();
	private ArrayList<String> subjectList = new ArrayList<String>();
	private ArrayList<String> timeList = new ArrayList<String>();
	private ArrayList<String> messageList = new ArrayList<String>();

	/**
	 * Holds the most recent SpeechResultReceiver that DictateClickListener registers; each dictate
	 * click replaces it.
	 */
	BroadcastReceiver receiver;
	Context context;

	public MailListAdapter(Context context, int resource,
			ArrayList<String> subject, ArrayList<String> message,
			ArrayList<String> time, ArrayList<String> from,
			LayoutInflater inflater)
	{
		// from is the list ArrayAdapter keeps, so the "#" added below also counts as a row: two
		// mails give a count of three.
		super(context, resource, from);
		this.inflater = inflater;
		this.subjectList = subject;
		this.messageList = message;
		this.timeList = time;
		this.fromList = from;
		this.context = context;

		// The caller's lists are changed in place; real mails move to positions 1 and up.
		this.subjectList.add(0, "#");
		this.messageList.add(0, "#");
		this.timeList.add(0, "#");
		this.fromList.add(0, "#");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		MailViewHolder holder;

		// Listeners are attached when a row view is first inflated, except ItemClickListener,
		// which is set on every bind so a recycled view reports its current position.
		if (convertView == null)
		{
			convertView = View.inflate(getContext(), R.layout.list_mails, null);
			holder = new MailViewHolder();

			holder.headerField = (TextView) convertView
					.findViewById(R.id.listheader_mails);
			holder.fromField = (TextView) convertView
					.findViewById(R.id.list_mails_from);
			holder.subjectField = (TextView) convertView
					.findViewById(R.id.list_mails_subject);
			holder.sentField = (TextView) convertView
					.findViewById(R.id.list_mails_sent);
			holder.messageField = (TextView) convertView
					.findViewById(R.id.list_mails_expandedtext);
			holder.moreIcon = (TextView) convertView
					.findViewById(R.id.more_icon_mail);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.mail_answer_icon);
			holder.bodyField = (EditText) convertView
					.findViewById(R.id.list_mails_answer_message);
			holder.sendButton = (Button) convertView
					.findViewById(R.id.list_mails_answer_button);

			convertView.setClickable(false);
			convertView.setFocusable(false);
			convertView.setFocusableInTouchMode(false);

			// Each inflated row gets its own new MailChannel, which the listeners set here share.
			final MailChannel mailSettings = new MailChannel();

			holder.bodyField.setOnTouchListener(new ReplyTouchListener(this));

			if (holder.moreIcon != null)
				holder.moreIcon
						.setOnClickListener(new ExpandClickListener(this,
								holder, mailSettings, convertView));

			if (holder.iconView != null)
			{
				holder.iconView.setOnClickListener(new DictateClickListener(
						this, holder, mailSettings, convertView));
			}

			if (holder.sendButton != null && holder.bodyField != null)
			{
				holder.sendButton
						.setOnClickListener(new SendMailClickListener(this,
								mailSettings, holder));
			}

			convertView.setOnLongClickListener(new ListLongClickListener(this,
					parent));

			convertView.setTag(holder);
		}
		else {
			holder = (MailViewHolder) convertView.getTag();
		}

		// This listener gets a fresh MailChannel rather than the row's shared one.
		convertView.setOnClickListener(new ItemClickListener(this, holder,
				new MailChannel(), parent, position));

		if (position == 0)
		{
			holder.headerField.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.mail_icon, 0, 0, 0);
			holder.headerField.setText(context.getResources().getString(
					R.string.mails));
			holder.headerField.setVisibility(View.VISIBLE);
		}
		else {
			holder.headerField.setVisibility(View.GONE);
		}

		// Each list is bounds-checked on its own, so a list shorter than the row count just leaves
		// the field empty for the rows it lacks.
		if (position <= subjectList.size() - 1
				&& subjectList.get(position) != null
				&& !subjectList.get(position).equals(null)
				&& !subjectList.get(position).equals(""))
			holder.subjectField.setText(subjectList.get(position));
		else
			holder.subjectField.setText("");

		if (position <= messageList.size() - 1
				&& messageList.get(position) != null
				&& !messageList.get(position).equals(null)
				&& !messageList.get(position).equals(""))
		{
			holder.messageField.setText(messageList.get(position));
			// The more icon shows only when there is message text to expand.
			holder.moreIcon.setVisibility(View.VISIBLE);
		}
		else {
			holder.messageField.setText("");
			holder.moreIcon.setVisibility(View.GONE);
		}

		if (position <= fromList.size() - 1 && fromList.get(position) != null
				&& !fromList.get(position).equals(null)
				&& !fromList.get(position).equals(""))
			holder.fromField.setText(fromList.get(position));
		else
			holder.fromField.setText("");

		if (position <= timeList.size() - 1 && timeList.get(position) != null
				&& !timeList.get(position).equals(null)
				&& !timeList.get(position).equals(""))
		{
			holder.sentField.setText(timeList.get(position));
			// The answer icon, and with it dictation, is offered only for rows that have a sent
			// time.
			holder.iconView.setVisibility(View.VISIBLE);
			holder.iconView.setImageResource(R.drawable.answer_icon);
		}
		else {
			holder.sentField.setText("");
			holder.iconView.setVisibility(View.GONE);
		}

		hideKeyboard(holder.bodyField);

		View expander = convertView.findViewById(R.id.expandMails);

		// Every bind hides the panel and sets its bottom margin to -50, so a recycled view never
		// shows another row's opened reply panel.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expander
				.getLayoutParams();
		params.bottomMargin = -50;
		expander.setVisibility(View.GONE);

		// The panel was just hidden, so this resets the icon to more_icon, the tag the dictate and
		// expand listeners read as collapsed.
		if (expander.getVisibility() == View.GONE)
		{
			holder.moreIcon.setBackgroundResource(R.drawable.more_icon);
			holder.moreIcon.setTag("more_icon");
		}

		return convertView;
	}

	/**
	 * Asks InputMethodManager to close the soft keyboard attached to the given field's window,
	 * with no flags.
	 */
	final void hideKeyboard(EditText input)
	{
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
	}
}
