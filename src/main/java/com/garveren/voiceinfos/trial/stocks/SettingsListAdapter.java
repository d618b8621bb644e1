package com.garveren.voiceinfos.trial.stocks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

/**
 * Shows the symbols on the settings screen. items is the caller's list itself, so removing from
 * that list changes what is shown.
 * Adapter for the stock settings rows. It keeps its own reference to the backing list so that
 * getView can bounds-check against it. withDelete chooses the row: the settings screen's symbol
 * list has a delete icon and a long press (stocks_settings_list_item_w_delete), the search
 * dialog's plain list has neither (stocks_settings_list_item).
 */
public class SettingsListAdapter extends ArrayAdapter<String> {

    LayoutInflater inflater;

    public ArrayList<String> items = new ArrayList<String>();

    boolean withDelete = true;

    public SettingsListAdapter(Context context, int textViewResourceId, ArrayList<String> stocksSettingsList, LayoutInflater inflater) {

        super(context, textViewResourceId, stocksSettingsList);
        this.inflater = inflater;
        this.items = stocksSettingsList;

        this.context = context;

    }

	// The plain list of the search dialog passes withDelete false
	public SettingsListAdapter(Context context, int textViewResourceId, ArrayList<String> objects, LayoutInflater inflater, boolean withDelete) {
		super(context, textViewResourceId, objects);
		this.inflater = inflater;
		items = objects;
		this.context = context;
		this.withDelete = withDelete;
	}

    Context context;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (!withDelete) {
            return getPlainView(position, convertView, parent);
        }

        final SettingsViewHolder holder;

        if (convertView == null) {

            convertView = View.inflate(getContext(), R.layout.stocks_settings_list_item_w_delete, null);

            holder = new SettingsViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.stocks_settings_list_item_w_delete_title);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.stocks_settings_list_item_w_delete_delete_icon);

            convertView.setClickable(false);
            convertView.setFocusable(false);
            convertView.setFocusableInTouchMode(false);

            convertView.setOnLongClickListener(new SettingsItemLongClickListener(SettingsListAdapter.this, parent));

            convertView.setTag(holder);

        } else {

            holder = (SettingsViewHolder) convertView.getTag();

        }

        // Set on every call so a recycled row reports its current position
        convertView.setOnClickListener(new SettingsItemClickListener(SettingsListAdapter.this, parent, position));

        // A tap on the delete icon is forwarded the same way as a tap on the row.
        holder.deleteIcon.setOnClickListener(new DeleteIconClickListener(SettingsListAdapter.this, parent, position));

        // A title that is out of range, null or empty shows as blank.
        if (position <= items.size() - 1 && items.get(position) != null && !items.get(position).equals(null) && !items.get(position).equals("")) {

            holder.title.setText(items.get(position));

        } else {

            holder.title.setText("");

        }

        return convertView;

    }

	// A plain row of the search dialog: the title only
	private View getPlainView(int position, View convertView, ViewGroup parent) {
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
