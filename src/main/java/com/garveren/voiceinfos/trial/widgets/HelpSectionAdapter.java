/*
 * Groups adapters under titled sections using the same header-plus-items position walk and
 * view-type ranges as a sectioned list. Its count leaves header rows out, and every row view comes
 * from the first section's adapter.
 */
package com.garveren.voiceinfos.trial.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.garveren.voiceinfos.trial.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class HelpSectionAdapter extends BaseAdapter
{
	public final Map<String,Adapter> sections = new LinkedHashMap<String,Adapter>();
	public final ArrayAdapter<String> headers;
	public final static int HEADER_VIEW_TYPE = 0;
	
	public HelpSectionAdapter(Context context)
	{
		headers = new ArrayAdapter<String>(context, R.layout.listheader_help);
	}
	
	public void addSection(String section, Adapter adapter)
	{
		headers.add(section);
		sections.put(section, adapter);
	}
	
	@Override
	public Object getItem(int position)
	{
		for(Object section : this.sections.keySet())
		{
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			
			if(position == 0)
				return section;
			
			if(position < size)
				return adapter.getItem(position -1);
			
			position -= size;
		}
		return null;
	}
	
	@Override
	public int getCount()
	{
		// Header rows are not counted: sections of 2 and 3 items give 5.
		int total = 0;
		for(Adapter adapter : this.sections.values())
			total += adapter.getCount();
			
		return total;
	}
	
	@Override
	public int getViewTypeCount()
	{
		int total = 1; // First is header
		for(Adapter adapter : this.sections.values())
			total += adapter.getViewTypeCount();
		
		return total;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		int type = 1;
		for(Object section : this.sections.keySet())
		{
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			
			if(position == 0 )
				return HEADER_VIEW_TYPE;
			
			if(position < size)
				return type + adapter.getItemViewType(position -1);
				
			position -= size;
			type += adapter.getViewTypeCount();
		}
		return -1;
	}
	
	public boolean isHeaderSelectable()
	{
		return false;
	}
	
	@Override
	public boolean isEnabled(int position){
		// getItemViewType still counts headers, so position 0 and the start of each later section
		// report type 0 and are disabled.
		return(getItemViewType(position) != HEADER_VIEW_TYPE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Rows are always taken from the first section's adapter
		for(Object section : this.sections.keySet()){
		
			Adapter adapter = sections.get(section);
			// The position is passed on unshifted, so row 0 is that adapter's item 0 and no header
			// row is drawn.
			return adapter.getView(position, convertView, parent);
		}
	System.gc();
	// Reached only when no section has been added.
	return null;
	}
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	public void clearSections()
	{
		// Clears titles and adapters together so both stay in the same order.
		this.sections.clear();
		this.headers.clear();
	}
	
	
}
