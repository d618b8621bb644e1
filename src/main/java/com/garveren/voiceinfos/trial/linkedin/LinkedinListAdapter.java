/*
 * Binds four parallel lists to rows of the feed list, one index per row: user names, messages,
 * picture URLs and avatar URLs. The constructor prepends a '#' entry to each list so that position
 * 0 serves as the header row. getView fills a new or recycled row through its ListRowHolder and
 * starts AQuery downloads whose callbacks update that same holder. It also wires the click,
 * long-click and expand listeners. Each bind collapses the row's expand area, so no expanded state
 * carries over when views are recycled.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

@SuppressWarnings("all")
public class LinkedinListAdapter extends ArrayAdapter<String>
{
	LayoutInflater inflater;

	private ArrayList<String> iconUrls = new ArrayList<String>();
	private ArrayList<String> userNames = new ArrayList<String>();
	private ArrayList<String> messages = new ArrayList<String>();
	private ArrayList<String> pictureUrls = new ArrayList<String>();

	Context context;

	/**
	 * The lists are stored by reference and changed here, so the caller's lists also gain the
	 * placeholders. getView guards each index separately, so shorter lists only blank the missing
	 * fields.
	 */
	public LinkedinListAdapter(Context context, int textViewResourceId, ArrayList<String> userNames, ArrayList<String> messages, ArrayList<String> pictureUrls, ArrayList<String> iconUrls, LayoutInflater inflater)
	{
		// ArrayAdapter counts rows from userNames, so the row count is that list's size, including
		// the placeholder.
		super(context, textViewResourceId, userNames);

		this.inflater = inflater;
		this.userNames = userNames;
		this.messages = messages;
		this.pictureUrls = pictureUrls;
		this.iconUrls = iconUrls;
		this.context = context;

		// Placeholder entries for the header row at position 0
		this.userNames.add(0, "#");
		this.messages.add(0, "#");
		this.pictureUrls.add(0, "#");
		this.iconUrls.add(0, "#");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;

		ListRowHolder holder;

		// The expand and long-click listeners are bound only when a row is first inflated; the
		// click listener is bound on every call, so a recycled row carries its current position.
		if (v == null)
		{
			// Inflated with a null parent, so the parent's layout params are not applied at
			// inflation.
			v = View.inflate(getContext(), R.layout.list_linkedin, null);

			holder = new ListRowHolder();
			holder.headerView = (TextView) v.findViewById(R.id.listheader_linkedin);
			holder.userView = (TextView) v.findViewById(R.id.linkedin_user);
			holder.messageView = (TextView) v.findViewById(R.id.linkedin_message);
			holder.pictureView = (ImageView) v.findViewById(R.id.linkedin_message_picture);
			holder.iconView = (ImageView) v.findViewById(R.id.linkedin_icon);
			holder.moreView = (TextView) v.findViewById(R.id.more_icon_linkedin);

			// Setting a click listener later makes the row clickable again, as Android does
			// whenever an OnClickListener is attached.
			v.setClickable(false);
			v.setFocusable(false);
			v.setFocusableInTouchMode(false);

			// Used by ExpandClickListener to compare the row text against the source's summary and
			// description.
			LinkedinSource helper = new LinkedinSource(context);

			if (holder.moreView != null)
			{
				holder.moreView.setOnClickListener(new ExpandClickListener(this, holder, helper, v));
			}

			// Forwards long presses on the row to the ListView itself.
			v.setOnLongClickListener(new RowLongClickListener(this, parent));

			v.setTag(holder);
		}
		else
		{
			holder = (ListRowHolder) v.getTag();
		}
		v.setOnClickListener(new RowClickListener(this, holder, new LinkedinSource(context), parent, position));

		// Only position 0 shows the header with the LinkedIn icon and label. Recycled rows at
		// other positions hide it again.
		if (position == 0)
		{
			holder.headerView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.linkedin_icon, 0, 0, 0);
			holder.headerView.setText(context.getResources().getString(R.string.linkedin));
			holder.headerView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.headerView.setVisibility(View.GONE);
		}

		// position <= size - 1 is the same as position < size. An index past the list's end, a
		// null entry or an empty string each leave the view blank rather than throwing.
		if (position <= userNames.size() - 1 && userNames.get(position) != null && !userNames.get(position).equals(null) && !userNames.get(position).equals(""))
		{
			holder.userView.setText(userNames.get(position));
		}
		else
		{
			holder.userView.setText("");
		}

		// Only a non-empty message makes the avatar and the more indicator visible. The header's
		// '#' entries count as non-empty, so position 0 shows both as well.
		if (position <= messages.size() - 1 && messages.get(position) != null && !messages.get(position).equals(null) && !messages.get(position).equals(""))
		{
			holder.messageView.setText(messages.get(position));
			holder.messageView.setClickable(false);
			holder.messageView.setLongClickable(false);
			holder.messageView.setFocusable(false);
			holder.messageView.setFocusableInTouchMode(false);
			holder.messageView.setBackgroundColor(Color.TRANSPARENT);
			// The listeners above may make the row clickable again, so the message view is
			// explicitly kept non-clickable and non-focusable. This lets touches reach the row.
			holder.messageView.setText(messages.get(position));
			holder.moreView.setVisibility(View.VISIBLE);
			holder.iconView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.messageView.setText("");
			holder.iconView.setVisibility(View.GONE);
			holder.moreView.setVisibility(View.GONE);
		}

		// An avatar is still requested for a row whose message is empty, even though that row's
		// icon view has just been hidden.
		if (position <= iconUrls.size() - 1 && iconUrls.get(position) != null && !iconUrls.get(position).equals(null) && !iconUrls.get(position).equals(""))
		{
			AQuery aq = new AQuery(v);

			String url = iconUrls.get(position);

			// Memory and file caching are on, with no target width and no fallback resource.
			// IconImageCallback supplies the fallback instead.
			aq.id(holder.iconView).tag(LinkedinListAdapter.this).image(url, true, true, 0, 0, new IconImageCallback(this, holder));
		}
		else
		{
			holder.iconView.setImageResource(R.drawable.avatar_white);
		}

		if (position <= pictureUrls.size() - 1 && pictureUrls.get(position) != null && !pictureUrls.get(position).equals(null) && !pictureUrls.get(position).equals(""))
		{
			AQuery aq = new AQuery(v);

			String url = pictureUrls.get(position);

			// shown again, as a recycled row may have hidden it
			holder.pictureView.setVisibility(View.VISIBLE);
			aq.id(holder.pictureView).tag(LinkedinListAdapter.this).image(url, true, true, 0, 0, new PictureImageCallback(this, holder));
		}
		else
		{
			// GONE makes the picture take no space, so rows without a picture stay compact.
			holder.pictureView.setBackgroundResource(R.drawable.empty);
			holder.pictureView.setVisibility(View.GONE);
		}

		View expandView = v.findViewById(R.id.expandLinkedin);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) expandView.getLayoutParams();
		// The negative bottom margin and GONE reset the expand area on every bind. This keeps a
		// recycled row from showing the previous item's expanded detail.
		lp.bottomMargin = -50;
		expandView.setVisibility(View.GONE);

		// Because the area was just hidden, this branch runs on every bind. It puts the indicator
		// and its tag back to more_icon, which is the state ExpandClickListener expects on the
		// next tap.
		if (expandView.getVisibility() == View.GONE)
		{
			holder.moreView.setBackgroundResource(R.drawable.more_icon);
			holder.moreView.setTag("more_icon");
		}

		return v;
	}
}
