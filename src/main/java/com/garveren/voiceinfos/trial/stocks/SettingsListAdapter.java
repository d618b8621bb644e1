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
 */
public class SettingsListAdapter extends ArrayAdapter<String> {

    LayoutInflater inflater;

    public ArrayList<String> items = new ArrayList<String>();

    public SettingsListAdapter(Context context, int textViewResourceId, ArrayList<String> stocksSettingsList, LayoutInflater i) {

        super(context, textViewResourceId, stocksSettingsList);
        inflater = i;
        this.items = stocksSettingsList;

        this.context = context;

    }

    Context context;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final SettingsViewHolder holder;

        if (convertView == null) {

            convertView = View.inflate(getContext(), R.layout.stocks_settings_list_item_w_delete, null);

            holder = new SettingsViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.stocks_settings_list_item_w_delete_title);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.stocks_settings_list_item_w_delete_delete_icon);

            convertView.setClickable(false);
            convertView.setFocusable(false);
            convertView.setFocusableInTouchMode(false);

            // These listeners are attached only on first inflation and keep that position.
            convertView.setOnClickListener(new SettingsItemClickListener(SettingsListAdapter.this, parent, position));

            convertView.setOnLongClickListener(new SettingsItemLongClickListener(SettingsListAdapter.this, parent));

            // A tap on the delete icon is forwarded the same way as a tap on the row.
            holder.deleteIcon.setOnClickListener(new DeleteIconClickListener(SettingsListAdapter.this, parent, position));

            convertView.setTag(holder);

        } else {

            holder = (SettingsViewHolder) convertView.getTag();

        }

        // A title that is out of range, null or empty shows as blank.
        if (position <= items.size() - 1 && items.get(position) != null && !items.get(position).equals(null) && !items.get(position).equals("")) {

            holder.title.setText(items.get(position));

        } else {

            holder.title.setText("");

        }

        return convertView;

    }

}
