/*
 * Handles a tap on a weather forecast row, and only rows showing a real day text are passed on.
 * For such a row it stores a summary in PendingValues, built by WeatherInfo from the row's
 * displayed day, temperature and condition. It then reports the tap to the parent ListView as an
 * item click at the row's position.
 */
package com.garveren.voiceinfos.trial.weather;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.PendingValues;
import com.garveren.voiceinfos.trial.R;

class WeatherItemClickListener implements View.OnClickListener {
    final WeatherListAdapter owner;
    private final WeatherViewHolder holder;
    private final WeatherInfo settings;
    private final ViewGroup parent;
    private final int position;

    WeatherItemClickListener(WeatherListAdapter owner, WeatherViewHolder holder, WeatherInfo settings, ViewGroup parent, int position) {

        this.owner = owner;
        this.holder = holder;
        this.settings = settings;
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Taps on empty rows, the "#" header placeholder, the description row and the
        // refresh-required row produce no item click at all, since those rows carry no forecast to
        // summarize.
        if (!holder.dayView.getText().toString().equals(null)
                && !holder.dayView.getText().toString().equals("")
                && !holder.dayView.getText().toString().equals("#")
                && !holder.dayView.getText().toString().equals(
                settings.getDescription(owner.context))
                && !holder.dayView.getText()
                .toString()
                .equals(owner.context.getResources().getString(R.string.refresh_required))) {
            // PendingValues must be filled before performItemClick so the list's item handler
            // reads this row's values. The summary uses the row's day, max temperature, condition
            // and the adapter's locationTitle.
            PendingValues.primary = settings.buildSummary(holder.dayView.getText()
                            .toString(), holder.maxTempView.getText().toString(),
                    holder.conditionView.getText().toString(),
                    owner.locationTitle, owner.context);
            PendingValues.secondary = owner.context.getResources().getString(R.string.weather);
            // Tertiary is cleared so a value left from an earlier click is not read.
            PendingValues.tertiary = "";

            ((ListView) parent).performItemClick(view, position, 0);
        }
    }
}
