/*
 * Shows a weather forecast as list rows from parallel lists indexed by row: day text, max and min
 * temperature, icon resource id, condition and link. The constructor inserts a placeholder at
 * index 0 of every list, so row 0 becomes the header and forecast entry i appears at row i + 1.
 * getView recycles rows through a WeatherViewHolder kept in the view tag and attaches a
 * WeatherItemClickListener, which reads the row's shown text together with this adapter's context
 * and locationTitle.
 */
package com.garveren.voiceinfos.trial.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

public class WeatherListAdapter extends ArrayAdapter<String> {
    private ArrayList<String> maxTemps = new ArrayList<String>();
    private ArrayList<String> minTemps = new ArrayList<String>();
    private ArrayList<String> dayTexts = new ArrayList<String>();
    private ArrayList<Integer> iconIds = new ArrayList<Integer>();
    private ArrayList<String> conditions = new ArrayList<String>();
    private ArrayList<String> links = new ArrayList<String>();
    LayoutInflater inflater;
    /**
     * The locationTitle is passed into each row summary built on click.
     */
    String locationTitle;
    Context context;

    public WeatherListAdapter(Context context, int layoutResourceId,
                              ArrayList<String> maxTemps, ArrayList<String> minTemps, ArrayList<Integer> iconIds, ArrayList<String> dayTexts, ArrayList<String> conditions, ArrayList<String> links, String locationTitle, LayoutInflater inflater) {
        // The row count comes from dayTexts only, as ArrayAdapter keeps this list; the other lists
        // may be shorter, and getView then shows their fields as empty.
        super(context, layoutResourceId, dayTexts);
        this.inflater = inflater;
        this.maxTemps = maxTemps;
        this.minTemps = minTemps;
        this.dayTexts = dayTexts;
        this.iconIds = iconIds;
        this.conditions = conditions;
        this.links = links;
        this.locationTitle = locationTitle;
        this.context = context;

        // The inserts change the caller's lists, since they are held by reference, so building a
        // second adapter on the same lists adds another placeholder row. The "#" in dayTexts is
        // also what the click listener uses to skip the header row.
        this.maxTemps.add(0,"#");
        this.minTemps.add(0,"#");
        this.dayTexts.add(0,"#");
        this.iconIds.add(0,0);
        this.conditions.add(0,"#");
        this.links.add(0, "#");
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        WeatherViewHolder holder;

        if (view == null) {
            view = View.inflate(getContext(), R.layout.list_weather, null);
            holder = new WeatherViewHolder();
            holder.headerView = (TextView) view.findViewById(R.id.listheader_weather);
            holder.dayView = (TextView) view.findViewById(R.id.list_weather_day);
            holder.maxTempView = (TextView) view.findViewById(R.id.list_weather_temp_max);
            holder.minTempView = (TextView) view.findViewById(R.id.list_weather_temp_min);
            holder.iconView = (ImageView) view.findViewById(R.id.weather_icon);
            holder.conditionView = (TextView) view.findViewById(R.id.list_weather_condition);
            holder.linkView = (TextView) view.findViewById(R.id.list_weather_link);

            view.setClickable(false);
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);

            // The long-click listener needs no position, so it is set only when the row is first
            // inflated and stays with the recycled view.
            view.setOnLongClickListener(new WeatherItemLongClickListener(this, parent));
            view.setTag(holder);
        } else {
            holder = (WeatherViewHolder) view.getTag();
        }

        // A fresh WeatherInfo is made for every bound row; it supplies the description text
        // compared below and is handed to the click listener.
        final WeatherInfo settings = new WeatherInfo(context);

        // Set on every call so a recycled row reports its current position
        view.setOnClickListener(new WeatherItemClickListener(this, holder, settings, parent, position));

        // Row 0 is the placeholder row and carries the weather header; every other row hides it,
        // which also resets a recycled former row 0.
        if(position == 0) {
            holder.headerView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weather_icon, 0, 0, 0);
            holder.headerView.setText(context.getResources().getString(R.string.weather));
            holder.headerView.setVisibility(View.VISIBLE);
        } else {
            holder.headerView.setVisibility(View.GONE);
        }

        // The day text decides the row kind; in the blank case the day cell keeps whatever layout
        // width a previous binding gave it.
        if (position <= dayTexts.size() - 1
                && dayTexts.get(position) != null
                && !dayTexts.get(position).equals(null)
                && !dayTexts.get(position).equals("")) {
            // The description text and the refresh-required message get a full-width layout so
            // they can span the row; a day row, perhaps recycled from one of them, gets the
            // layout's own weighted width back.
            if (dayTexts.get(position).equals(settings.getDescription(context)) || dayTexts.get(position).equals(context.getResources().getString(R.string.refresh_required))) {

                holder.dayView.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                holder.dayView.setLayoutParams(new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            holder.dayView.setText(dayTexts.get(position));
        // fill in empty values
        } else {
            holder.dayView.setText("");
        }
        // Temperatures and condition are hidden with GONE when missing, so the row collapses
        // around the fields that exist; for example, if maxTemps holds the placeholder and two
        // days, rows 3 and later show no maximum.
        if (position <= maxTemps.size() - 1
                && maxTemps.get(position) != null
                && !maxTemps.get(position).equals(null)
                && !maxTemps.get(position).equals("")) {
            holder.maxTempView.setText(maxTemps.get(position));
            holder.maxTempView.setVisibility(View.VISIBLE);
        // fill in empty values
        } else {
            holder.maxTempView.setText("");
            holder.maxTempView.setVisibility(View.GONE);
        }
        if (position <= minTemps.size() - 1
                && minTemps.get(position) != null
                && !minTemps.get(position).equals(null)
                && !minTemps.get(position).equals("")) {
            holder.minTempView.setText(minTemps.get(position));
            holder.minTempView.setVisibility(View.VISIBLE);
        // fill in empty values
        } else {
            holder.minTempView.setText("");
            holder.minTempView.setVisibility(View.GONE);
        }
        // Row 0 passes this check with the placeholder id 0, which goes to setImageResource; rows
        // past the end or with a null id get the empty drawable and are hidden.
        if (position <= iconIds.size() - 1
                && iconIds.get(position) != null
                && !iconIds.get(position).equals(null)
                && !iconIds.get(position).equals("")) {
            holder.iconView.setImageResource(iconIds.get(position));
            holder.iconView.setVisibility(View.VISIBLE);
        // fill in empty values
        } else {
            holder.iconView.setImageResource(R.drawable.empty);
            holder.iconView.setVisibility(View.GONE);
        }
        if (position <= conditions.size() - 1
                && conditions.get(position) != null
                && !conditions.get(position).equals(null)
                && !conditions.get(position).equals("")) {
            holder.conditionView.setText(conditions.get(position));
            holder.conditionView.setVisibility(View.VISIBLE);
        // fill in empty values
        } else {
            holder.conditionView.setText("");
            holder.conditionView.setVisibility(View.GONE);
        }
        // The link cell is only blanked, never hidden, unlike the fields above.
        if (position <= links.size() - 1
                && links.get(position) != null
                && !links.get(position).equals(null)
                && !links.get(position).equals("")) {
            holder.linkView.setText(links.get(position));
        // fill in empty values    
        } else {
            holder.linkView.setText("");
        }
        return view;
    }
}
