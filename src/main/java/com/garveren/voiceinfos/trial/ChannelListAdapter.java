/*
 * Builds list rows from three parallel lists, where each position picks a title, an icon resource
 * and a background resource. Rows are recycled through a ChannelViewHolder kept in the view's tag,
 * and each row's click is handed to an ItemClickListener that replays it as an item click on the
 * parent list.
 */
package com.garveren.voiceinfos.trial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ChannelListAdapter extends ArrayAdapter<String> {
	
	
	public ArrayList<String> titles = new ArrayList<String>();
	public ArrayList<Integer> iconResIds = new ArrayList<Integer>();
	public ArrayList<Integer> backgroundResIds = new ArrayList<Integer>();
	LayoutInflater inflater;
	Context context;
	
	/**
	 * The superclass gets titles, so the row count follows titles; iconResIds and backgroundResIds
	 * may be shorter, and missing entries fall back to the empty drawable.
	 */
	public ChannelListAdapter(Context context, int resourceId, ArrayList<String> titles, ArrayList<Integer> iconResIds, ArrayList<Integer> backgroundResIds, LayoutInflater inflater) {		
	
	  super(context, resourceId, titles);
	  this.inflater = inflater;
	  this.titles = titles; 
	  this.iconResIds = iconResIds;
	  this.backgroundResIds = backgroundResIds;
	  this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	ChannelViewHolder holder = null;
	  
		if(convertView == null) {  
			
			// Inflated with a null parent; the holder is stored as the tag so later recycles skip
			// findViewById.
			convertView = View.inflate(getContext(), R.layout.channel_list_item, null);
			holder = new ChannelViewHolder();
			
	        holder.titleView = (TextView)convertView.findViewById(R.id.channel_settings_list_item_title);
	        holder.iconView = (ImageView)convertView.findViewById(R.id.channel_settings_list_item_icon);
	        
	        
	        convertView.setClickable(false);
	        convertView.setFocusable(false);
	        convertView.setFocusableInTouchMode(false);


			convertView.setTag(holder);
			
		} else {

			// Relies on every recycled row having been built by the branch above, which stores a
			// ChannelViewHolder as its tag.
			holder = (ChannelViewHolder)convertView.getTag();
		}
		// Set on every call, so a recycled row reports its current position.
		convertView.setOnClickListener(new ItemClickListener(this, parent, position));
		
		/* 
		 * set values
		 */

		if(position <= titles.size()-1 && titles.get(position) != null && !titles.get(position).equals(null) && !titles.get(position).equals("")){
		
		holder.titleView.setText(titles.get(position));
		} else {
			
			holder.titleView.setText("");
		}
		// With three titles and two icons, position 2 fails the size check and gets the empty
		// drawable.
		if(position <= iconResIds.size()-1 && iconResIds.get(position) != null && !iconResIds.get(position).equals(null) && iconResIds.get(position) != null && !iconResIds.get(position).equals("")){
			
		holder.iconView.setImageResource(iconResIds.get(position));
		}
		else { 
			
			// The reset matters because a recycled row would otherwise keep the icon of the row it
			// last showed.
			holder.iconView.setImageResource(R.drawable.empty); 
		}	
		if(position <= backgroundResIds.size()-1 && backgroundResIds.get(position) != null && !backgroundResIds.get(position).equals(null) && backgroundResIds.get(position) != null && !backgroundResIds.get(position).equals("")){
			
		// The background goes on the icon view, not on the row.
		holder.iconView.setBackgroundResource(backgroundResIds.get(position));
		}
		else { 
			
			holder.iconView.setBackgroundResource(R.drawable.empty); 
		}	
	
		return convertView;
	}

	
}
