/*
 * Merges several adapters into one list in which every section starts with a header row. Sections
 * keep insertion order, and each lookup walks them, skipping each section's item count plus one
 * for its header until the position falls inside one. Header rows use view type 0 and are drawn by
 * the headers ArrayAdapter; child view types are shifted past it.
 */
package com.garveren.voiceinfos.trial.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.garveren.voiceinfos.trial.R;

import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.Map;

public class EmptySectionAdapter extends BaseAdapter 
{
	public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
	public final ArrayAdapter<String> headers;
	public final static int HEADER_VIEW_TYPE = 0;
	
	
	public EmptySectionAdapter(Context context){
		this.headers = new ArrayAdapter<String>(context, R.layout.empty_section);
	}
	
	public void addSection(String section, Adapter adapter){
		this.headers.add(section);
		this.sections.put(section, adapter);
	}

	@Override
	public Object getItem(int position) {
		for(String section : this.sections.keySet()){
			Adapter adapter= this.sections.get(section);
			int size = adapter.getCount() + 1;							// size = number of entries in section + 1 (for the header)
			
			if(position == 0) return section;
			// With section A of 2 items and B of 3, position 0 is A and positions 1 and 2 are A's
			// items 0 and 1; position 3 becomes 0 after subtracting 3, which returns B.
			if(position < size) return adapter.getItem(position - 1);	//item is in this section
			
			position -= size;	//offset
		}
		
		return null;
	}

	@Override
	public int getCount() {
		
		int total = 0;
		// If the map changes during the loop, counting ends early and the partial total is
		// returned.
		try {
		if(this.sections!=null)
			for(Adapter adapter : this.sections.values()){
				// counts number of entries in each section + a header for each section
				total += adapter.getCount() + 1;	
			}
		}catch (ConcurrentModificationException e){}
		return total;
	}

	@Override
	public int getViewTypeCount() {		
		int total = 1;												//first is header
		for(Adapter adapter : this.sections.values())
		total += adapter.getViewTypeCount();
			
		return total;
	}
	
	@Override
	public int getItemViewType(int position){
		
		int type = 1; 								//first is header
		for(String section : this.sections.keySet()){
			
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;
			
			if (position == 0) return HEADER_VIEW_TYPE;
			if(position < size) return type + adapter.getItemViewType(position - 1); //return item's viewtype
			
			//else jump to next section
			position -= size;
			// Each section's types get their own range: if A has 1 type and B has 2, A's rows use
			// 1 and B's rows use 2 and 3.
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
		// Header rows are disabled, so they can't be clicked or selected.
		return(getItemViewType(position) != HEADER_VIEW_TYPE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int sectionnum = 0;
		for(String section : this.sections.keySet()){
		
			Adapter adapter = sections.get(section);
			int size = adapter.getCount() + 1;		//number of entries in section + 1
			
			if(position == 0)
			{
					// sectionnum indexes headers, which stays in step with the map because
					// addSection and clearSections change both together.
					return headers.getView(sectionnum, convertView, parent);
			}
			
			if(position < size) return adapter.getView(position -1, convertView, parent);
			
			position -= size;
			sectionnum++;
		}
	System.gc();
	return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void clearSections(){
		this.sections.clear();
		this.headers.clear();
	}

}
