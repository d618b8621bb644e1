/*
 * Shows stock quotes from four parallel lists that share indices: company, value, time and change.
 * The constructor inserts a "#" placeholder at index 0 of each list, so position 0 is the header
 * row. getView inflates list_stocks only for new rows and caches their views in a StockViewHolder.
 * It shows the header only at position 0 and fills each line from its list, blanking missing or
 * empty entries. The change text sets the color and icon, and each row's click listener turns a
 * tap into PendingValues plus an item click.
 */
package com.garveren.voiceinfos.trial.stocks;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

public class StocksListAdapter extends ArrayAdapter<String> {

    LayoutInflater inflater;

    /**
     * The constructor replaces these with the caller's lists, so the adapter reads those lists
     * directly and adds its placeholders to them.
     */
    private ArrayList<String> changes = new ArrayList<String>();
    private ArrayList<String> companies = new ArrayList<String>();
    private ArrayList<String> times = new ArrayList<String>();
    private ArrayList<String> values = new ArrayList<String>();

    public StocksListAdapter(Context context, int textViewResourceId, ArrayList<String> companyLines, ArrayList<String> valueLines, ArrayList<String> timeLines, ArrayList<String> changeRates, LayoutInflater inflater) {

        // The row count comes from the company list, placeholder included; for example, three
        // companies give four rows, with row 0 as the header.
        super(context, textViewResourceId, companyLines);
        this.inflater = inflater;
        companies = companyLines;
        values = valueLines;
        times = timeLines;
        changes = changeRates;

        this.context = context;

        // Placeholder entries for the header row at position 0
        companies.add(0, "#");
        values.add(0, "#");
        times.add(0, "#");
        changes.add(0, "#");

    }

    Context context;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final StockViewHolder holder;

        // The holder and the long-press listener are only created when a row is first inflated.
        if (convertView == null) {

            // A new row is inflated without a parent; its holder and long-press listener stay with
            // the view when it is recycled.
            convertView = View.inflate(getContext(), R.layout.list_stocks, null);

            holder = new StockViewHolder();

            holder.header = (TextView) convertView.findViewById(R.id.listheader_stocks);
            holder.line1 = (TextView) convertView.findViewById(R.id.list_stocks_line1);
            holder.line2 = (TextView) convertView.findViewById(R.id.list_stocks_line2);
            holder.line3 = (TextView) convertView.findViewById(R.id.list_stocks_line3);
            holder.line4 = (TextView) convertView.findViewById(R.id.list_stocks_line4);
            holder.icon = (TextView) convertView.findViewById(R.id.stocks_icon);

            convertView.setClickable(false);
            convertView.setFocusable(false);
            convertView.setFocusableInTouchMode(false);

            // The long-press listener keeps the parent from the time of inflation, which is the
            // same ListView on every later call.
            convertView.setOnLongClickListener(new StockItemLongClickListener(StocksListAdapter.this, parent));

            convertView.setTag(holder);

        } else {

            holder = (StockViewHolder) convertView.getTag();

        }

        // Each row gets its own StocksModule, used by its click listener for the refresh text and
        // the detail text. Set on every call so a recycled row reports its current position.
        final StocksModule stocksStore = new StocksModule(context);

        // A new listener is attached on every call because the position and the StocksModule
        // differ for each call.
        convertView.setOnClickListener(new StockItemClickListener(StocksListAdapter.this, holder, stocksStore, parent, position));

        // Row 0 also fills its lines with the "#" placeholders, which StockItemClickListener
        // ignores.
        if (position == 0) {

            holder.header.setCompoundDrawablesWithIntrinsicBounds(R.drawable.stocks_icon, 0, 0, 0);

            holder.header.setText(context.getResources().getString(R.string.stocks));

            holder.header.setVisibility(View.VISIBLE);

        } else {

            // Hiding the header is needed because a recycled view may have been row 0 before.
            holder.header.setVisibility(View.GONE);

        }

        // An index past the end of a list, or an empty entry, leaves the line blank instead of
        // throwing; the other three lines use the same check.
        if (position <= companies.size() - 1 && companies.get(position) != null && !companies.get(position).equals(null) && !companies.get(position).equals("")) {

            holder.line1.setText(companies.get(position));

        } else {

            holder.line1.setText("");

        }

        if (position <= values.size() - 1 && values.get(position) != null && !values.get(position).equals(null) && !values.get(position).equals("")) {

            holder.line2.setText(values.get(position));

        } else {

            holder.line2.setText("");

        }

        if (position <= changes.size() - 1 && changes.get(position) != null && !changes.get(position).equals(null) && !changes.get(position).equals("")) {

            // "+" is tested first, so any text containing it is green. For example, "+1.25%" is
            // green with the positive icon, "-0.40%" is red with the negative icon, and "0.00%" is
            // black with the zero icon.
            if (changes.get(position).indexOf("+") != -1) {

                holder.line3.setTextColor(Color.GREEN);

                holder.icon.setVisibility(View.VISIBLE);

                holder.icon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.stocks_positive_change);

                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.roundimageviewstocks_positive));

            } else if (changes.get(position).indexOf("-") != -1) {

                holder.line3.setTextColor(Color.RED);

                holder.icon.setVisibility(View.VISIBLE);

                holder.icon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.stocks_negative_change);

                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.roundimageviewstocks_negative));

            } else {

                holder.line3.setTextColor(context.getResources().getColor(R.color.black));

                holder.icon.setVisibility(View.VISIBLE);

                holder.icon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.stocks_zero_change);

                holder.icon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.roundimageviewstocks_zero));

            }

            holder.line3.setText(changes.get(position));

            // The icon repeats the change text after a line break.
            holder.icon.setText("\n" + changes.get(position));

        } else {

            // A row without a change value hides the icon, clearing what a recycled view may still
            // show.
            holder.line3.setText("");
            holder.icon.setText("");
            holder.icon.setVisibility(View.GONE);

        }

        if (position <= times.size() - 1 && times.get(position) != null && !times.get(position).equals(null) && !times.get(position).equals("")) {

            holder.line4.setText(times.get(position));

        } else {

            holder.line4.setText("");

        }

        return convertView;
    }

}
