/*
 * ArrayAdapter that shows calendar events from six parallel lists. Index i of every list describes
 * the same event, and the titles list sets the row count. The constructor inserts a "#" header
 * entry at index 0 of each list. getView binds a recycled row holder, and its listeners read the
 * holder's current position when clicked. A tap on a real event fills PendingValues with a spoken
 * summary and passes the tap on to the ListView.
 */
package com.garveren.voiceinfos.trial.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.widgets.CollapseAnimation;

import java.util.ArrayList;

/**
 * Adapter over CalendarReader's six parallel lists. Row i shows the title, short start time and
 * location of event i; its description sits in the expandable section. Row 0 is a "#" header row
 * that shows the calendar heading.
 */
public class CalendarAdapter extends ArrayAdapter<String>
{
	/**
	 * The six lists below are the caller's own objects, not copies; changes to them show on the
	 * next bind.
	 */
	LayoutInflater inflater;
	Context context;
	private ArrayList<String> titles;
	private ArrayList<String> descriptions;
	private ArrayList<String> locations;
	private ArrayList<String> dateStarts;
	private ArrayList<String> dateEnds;
	private ArrayList<String> dateStartsShort;
	// Used for its summary text and the spoken summary of a tapped event.
	private final CalendarReader reader = new CalendarReader();

	/**
	 * Each construction inserts another "#" entry, so the same lists should back only one adapter.
	 */
	public CalendarAdapter(Context context, int resource,
			ArrayList<String> titles, ArrayList<String> descriptions,
			ArrayList<String> locations, ArrayList<String> dateStarts,
			ArrayList<String> dateEnds, ArrayList<String> dateStartsShort,
			LayoutInflater inflater)
	{
		// The titles list backs the adapter, so its size sets the row count.
		super(context, resource, titles);
		this.inflater = inflater;
		this.context = context;
		this.titles = titles;
		this.descriptions = descriptions;
		this.locations = locations;
		this.dateStarts = dateStarts;
		this.dateEnds = dateEnds;
		this.dateStartsShort = dateStartsShort;

		// The caller's lists are changed in place. "#" at index 0 of all six fills the header row
		// and keeps the indexes aligned; CalendarReader.buildSpeechLines skips "#" titles.
		titles.add(0, "#");
		descriptions.add(0, "#");
		locations.add(0, "#");
		dateStarts.add(0, "#");
		dateEnds.add(0, "#");
		dateStartsShort.add(0, "#");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CalendarViewHolder holder;
		if (convertView == null)
		{
			// Inflated without a parent; the ListView sizes the row when it adds it.
			convertView = View.inflate(getContext(), R.layout.list_calendar, null);
			holder = new CalendarViewHolder();
			holder.header = (TextView) convertView.findViewById(R.id.listheader_cal);
			holder.icon = (ImageView) convertView.findViewById(R.id.cal_icon);
			holder.title = (TextView) convertView.findViewById(R.id.list_calendar_title);
			holder.time = (TextView) convertView.findViewById(R.id.list_calendar_time);
			holder.location = (TextView) convertView.findViewById(R.id.list_calendar_location);
			holder.moreIcon = (TextView) convertView.findViewById(R.id.more_icon_cal);
			holder.description = (TextView) convertView.findViewById(R.id.list_calendar_desc);
			holder.expand = convertView.findViewById(R.id.expandCal);
			convertView.setClickable(false);
			convertView.setFocusable(false);
			convertView.setFocusableInTouchMode(false);

			// The listeners are made once per inflated view and read holder.position when clicked,
			// not the position at creation.
			convertView.setOnClickListener(new ItemClickListener(holder, parent));
			holder.moreIcon.setOnClickListener(new ExpandClickListener(holder));
			convertView.setOnLongClickListener(new LongClickListener(parent));
			convertView.setTag(holder);
		}
		else
		{
			holder = (CalendarViewHolder) convertView.getTag();
		}
		// The position is kept per bind, so a recycled row speaks the event it now shows.
		holder.position = position;

		// Row 0 also binds its "#" texts below; isEvent keeps it out of clicks and expansion.
		if (position == 0)
		{
			holder.header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.calendar_icon, 0, 0, 0);
			holder.header.setText(context.getResources().getString(R.string.calendar));
			holder.header.setVisibility(View.VISIBLE);
		}
		else
		{
			// A recycled view may have been the header, so it is hidden explicitly.
			holder.header.setVisibility(View.GONE);
		}

		holder.title.setText(item(titles, position));
		holder.time.setText(item(dateStartsShort, position));
		holder.location.setText(item(locations, position));
		holder.description.setText(item(descriptions, position));

		// The icon marks rows with a time, the more icon rows with a description to expand.
		holder.icon.setVisibility(item(dateStartsShort, position).equals("") ? View.GONE : View.VISIBLE);
		holder.moreIcon.setVisibility(item(descriptions, position).equals("") ? View.GONE : View.VISIBLE);

		// Every bind starts collapsed, whatever state the recycled view was left in.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.expand.getLayoutParams();
		// Reset together with the visibility so the collapsed layout is the same on every bind.
		params.bottomMargin = -50;
		holder.expand.setVisibility(View.GONE);
		holder.moreIcon.setBackgroundResource(R.drawable.more_icon);
		// This tag string is what ExpandClickListener compares to choose the next icon.
		holder.moreIcon.setTag("more_icon");

		return convertView;
	}

	/**
	 * The entry at position, or "" when the list is shorter or holds null (unbind's refresh
	 * placeholder fills only titles; the provider may give null descriptions and locations).
	 */
	private static String item(ArrayList<String> list, int position)
	{
		// Example: for a list of size 1, position 3 gives "".
		if (position < list.size() && list.get(position) != null)
			return list.get(position);
		return "";
	}

	/**
	 * Real event rows only: not empty, not the "#" header, the no-events summary or the
	 * refresh-required placeholder.
	 */
	private boolean isEvent(String title)
	{
		// The summary and the placeholder string are looked up again on every call.
		return !title.equals("") && !title.equals("#")
				&& !title.equals(reader.getSummary(context))
				&& !title.equals(context.getResources().getString(R.string.refresh_required));
	}

	static class CalendarViewHolder
	{
		TextView header;
		ImageView icon;
		TextView title;
		TextView time;
		TextView location;
		TextView moreIcon;
		TextView description;
		View expand;
		/**
		 * Rewritten on every bind, so clicks on a recycled row act on its current event.
		 */
		int position;
	}

	/**
	 * Fills PendingValues with the spoken summary of the tapped event, then passes the tap on to
	 * the ListView as an item click.
	 */
	class ItemClickListener implements View.OnClickListener
	{
		private final CalendarViewHolder holder;
		private final ViewGroup parent;

		ItemClickListener(CalendarViewHolder holder, ViewGroup parent)
		{
			this.holder = holder;
			this.parent = parent;
		}

		@Override
		public void onClick(View v)
		{
			int position = holder.position;
			// Taps on the header, the summary or the placeholder do nothing, not even an item
			// click.
			if (isEvent(item(titles, position)))
			{
				// Time is worded as in buildSpeechLines: all-day events by the time label, others
				// from start to end.
				String time = item(dateStarts, position);
				// Example: a start of "10:00" and an end of "11:00" become the from label,
				// "10:00", the to label and "11:00". When both are empty the time stays "".
				if (time.equals(context.getResources().getString(R.string.calendar_all_day)))
					time = context.getString(R.string.time) + time;
				else if (!time.equals("") || !item(dateEnds, position).equals(""))
					time = context.getString(R.string.from) + time
							+ context.getString(R.string.to) + item(dateEnds, position);

				// PendingValues is filled before performItemClick, so the item click handler
				// already sees the new values.
				PendingValues.primary = reader.buildSummary(item(titles, position),
						item(descriptions, position), item(locations, position), time, context);
				PendingValues.secondary = context.getResources().getString(R.string.calendar);
				PendingValues.tertiary = "";
				((ListView) parent).performItemClick(v, position, 0);
			}
		}
	}

	/**
	 * Toggles the description section of an event row and swaps the more/less icon with it.
	 */
	class ExpandClickListener implements View.OnClickListener
	{
		private final CalendarViewHolder holder;

		ExpandClickListener(CalendarViewHolder holder)
		{
			this.holder = holder;
		}

		@Override
		public void onClick(View v)
		{
			// This checks the texts the row shows, not the lists, so it follows whatever the last
			// bind set.
			if (isEvent(holder.title.getText().toString())
					&& !holder.description.getText().toString().equals(""))
			{
				if ("more_icon".equals(holder.moreIcon.getTag()))
				{
					holder.moreIcon.setBackgroundResource(R.drawable.less_icon);
					holder.moreIcon.setTag("less_icon");
				}
				else
				{
					holder.moreIcon.setBackgroundResource(R.drawable.more_icon);
					holder.moreIcon.setTag("more_icon");
				}
				// The same animation runs both ways, over 500 ms, starting from the state the
				// section is in.
				holder.expand.startAnimation(new CollapseAnimation(holder.expand, 500));
			}
		}
	}

	/**
	 * Passes the long click on to the ListView; false leaves the event unconsumed.
	 */
	static class LongClickListener implements View.OnLongClickListener
	{
		private final ViewGroup parent;

		LongClickListener(ViewGroup parent)
		{
			this.parent = parent;
		}

		@Override
		public boolean onLongClick(View v)
		{
			((ListView) parent).performLongClick();
			// Returning false leaves the row's long click unconsumed after the list's own long
			// click has run.
			return false;
		}
	}
}
