package com.garveren.voiceinfos.trial.stocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

/**
 * Adapter for the stock settings rows. It keeps its own reference to the backing list so that
 * getView can bounds-check against it.
 */
public class SettingsListAdapter extends ArrayAdapter<String> {

	public ArrayList<String> items = new ArrayList<String>();

	LayoutInflater inflater;
	Context context;

	public SettingsListAdapter(Context context, int textViewResourceId, ArrayList<String> objects, LayoutInflater inflater) {
		super(context, textViewResourceId, objects);
		this.inflater = inflater;
		items = objects;
		this.context = context;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		SettingsViewHolder holder;
		
		if (v == null) { 

			// Rows are inflated without a parent. The holder caches the title view so that
			// recycled rows skip findViewById.
			v = View.inflate(getContext(), R.layout.stocks_settings_list_item, null);
			holder = new SettingsViewHolder();
			holder.title = ((TextView) v.findViewById(R.id.stocks_settings_list_item_title));
			v.setClickable(false);
			v.setFocusable(false);
			v.setFocusableInTouchMode(false);
			v.setTag(holder);
		}else {

			holder = (SettingsViewHolder) v.getTag();

		}

		// Set on every call so a recycled row reports its current position
		v.setOnClickListener(new SettingsItemClickListener(this, parent,position));

		// An index past the end, a null entry or an empty string all show an empty title instead
		// of throwing.
		if ((position > (items.size() - 1)) || items.get(position) == null|| items.get(position).equals(null) || items.get(position).equals("")) {

			holder.title.setText("");
		} else {

			holder.title.setText(items.get(position));

		}



		return v;

	}




}
