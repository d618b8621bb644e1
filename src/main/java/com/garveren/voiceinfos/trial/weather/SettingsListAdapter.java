/*
 * Binds a list of strings to settings rows, one title per row, and recycles row views through a
 * SettingsViewHolder stored in each view's tag. Each row's tap goes through
 * SettingsItemClickListener back to the parent ListView as an item click.
 */
package com.garveren.voiceinfos.trial.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

public class SettingsListAdapter extends ArrayAdapter<String> {
    public ArrayList<String> items = new ArrayList<String>();
    LayoutInflater inflater;
    Context context;

    public SettingsListAdapter(Context context, int layoutResourceId,
                              ArrayList<String> items, LayoutInflater inflater) {
        // ArrayAdapter keeps this same list as its data, so getCount follows the items list as
        // long as the field is not reassigned.
        super(context, layoutResourceId, items);
        this.inflater = inflater;
        this.items = items;
        this.context = context;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        SettingsViewHolder holder;

        if (view == null) {
            view = View.inflate(getContext(), R.layout.weather_settings_list_item, null);
            holder = new SettingsViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.weather_settings_list_item_title);

            view.setClickable(false);
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);

            view.setTag(holder);
        } else {
            holder = (SettingsViewHolder) view.getTag();
        }

        // Set on every call so a recycled row reports its current position
        view.setOnClickListener(new SettingsItemClickListener(this, parent, position));

        // A position past the end of items, or a null or empty entry, shows an empty title;
        // clearing it matters because a recycled row still carries its old text.
        if (position <= items.size() - 1
                && items.get(position) != null
                && !items.get(position).equals(null)
                && !items.get(position).equals("")) {
            holder.titleView.setText(items.get(position));
        // fill in empty values
        } else {
            holder.titleView.setText("");
        }
        return view;
    }
}
