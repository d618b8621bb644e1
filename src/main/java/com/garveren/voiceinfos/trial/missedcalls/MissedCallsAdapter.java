/*
 * Builds the rows of the missed-calls list from three parallel lists of names, numbers and contact
 * ids, one index per row. The constructor inserts a header entry at index 0, and getView shows
 * that row with the calls title and phone icon. Each row gets a title, a caption holding the
 * formatted number and, where a contact id is known, the contact's photo or a default avatar.
 * Touch listeners on the row and on the avatar route taps to spoken descriptions, dialing and the
 * list's long-press handling.
 */
package com.garveren.voiceinfos.trial.missedcalls;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.BitmapUtils;
import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

public class MissedCallsAdapter extends ArrayAdapter<String>
{
	Context context;
	LayoutInflater inflater;
	/**
	 * Parallel lists: index i of each one describes the same row.
	 */
	private ArrayList<String> names = new ArrayList<String>();
	private ArrayList<String> numbers = new ArrayList<String>();
	private ArrayList<Integer> contactIds = new ArrayList<Integer>();

	public MissedCallsAdapter(Context context, int textViewResourceId, ArrayList<String> names, ArrayList<String> numbers, ArrayList<Integer> contactIds,
			LayoutInflater inflater)
	{
		super(context, textViewResourceId, names);
		this.inflater = inflater;
		this.names = names;
		this.numbers = numbers;
		this.contactIds = contactIds;
		this.context = context;
		// The lists are changed in place, so the caller's lists gain the '#' header entry. When
		// the adapter is built by createAdapter, those are the module's own lists. The header's
		// contact id of 0 hides its avatar.
		names.add(0, "#");
		numbers.add(0, "#");
		contactIds.add(0, 0);
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		
		CallViewHolder holder=null;
		if (convertView==null)
		{
		
			convertView = View.inflate(getContext(), R.layout.list_calls, null);
			holder = new CallViewHolder();
			holder.listHeader = (TextView) convertView.findViewById(R.id.listheader_calls);
			holder.title = (TextView) convertView.findViewById(R.id.list_calls_title);
			holder.caption = (TextView) convertView.findViewById(R.id.list_calls_caption);
			holder.icon = (ImageView) convertView.findViewById(R.id.contact_icon);
			convertView.setClickable(false);
			convertView.setFocusable(false);
			convertView.setFocusableInTouchMode(false);
			// The icon's listener uses this module for its summary and dialing helpers.
			final MissedCallsModule missedCalls = new MissedCallsModule();
			
			holder.icon.setOnClickListener(new ContactIconClickListener(this,holder, missedCalls));
			// Listeners that do not depend on position are attached once, when the row is
			// inflated.
			convertView.setOnLongClickListener(new ItemLongClickListener(this,parent));
			convertView.setTag(holder);
		}
		else
		{
			holder= (CallViewHolder) convertView.getTag();
		}
		// Set on every bind, so a recycled row reports its current position.
		convertView.setOnClickListener(new ItemClickListener(this,holder, new MissedCallsModule(), parent,position ));
		
		// show call icon only for first item in the list
		if (position == 0)
		{
			holder.listHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_icon, 0, 0, 0);
			holder.listHeader.setText(context.getResources().getString(R.string.calls));
			holder.listHeader.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.listHeader.setVisibility(View.GONE);
		}
		
		// update title text according to the position
		if (position <= names.size() - 1 && names.get(position) != null && !names.get(position).equals(null) && !names.get(position).equals(""))
		{
			// A row beyond the list's size, or with a null or empty entry, gets an empty title;
			// the same check guards the caption and the avatar below.
			holder.title.setText(names.get(position).toString());
		}
		else
		{
			holder.title.setText("");
		}
		
		// update subtitle text according to the position
		if (position <= numbers.size() - 1 && numbers.get(position) != null && !numbers.get(position).equals(null) && !numbers.get(position).equals(""))
		{
			holder.caption.setText(numbers.get(position).toString());
		}
		else
		{
			holder.caption.setText("");
		}
		
		//show avatar image
		if (position <= contactIds.size() - 1 && contactIds.get(position) != null && !contactIds.get(position).equals(null) && !contactIds.get(position).equals(0))
		{
			// A contact id of 0 marks no contact and hides the icon, as for the header and the
			// summary row. Otherwise the photo is looked up, and the white avatar is shown when
			// none is returned.
			Bitmap avatar = BitmapUtils.getContactBitmap(context, contactIds.get(position).intValue());
			if (avatar != null)
			{
				holder.icon.setVisibility(View.VISIBLE);
				holder.icon.setImageBitmap(avatar);
			}
			else
			{
				holder.icon.setVisibility(View.VISIBLE);
				holder.icon.setImageResource(R.drawable.avatar_white);
			}
		}
		else
		{
			holder.icon.setVisibility(View.GONE);
		}
		
		
		return convertView;
	}


	
}
