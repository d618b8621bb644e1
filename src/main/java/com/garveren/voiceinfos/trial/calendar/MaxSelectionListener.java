/*
 * Stores the spinner's selected position as the day-range index, which getDayRange maps to a count
 * of days (0 is one day, 4 is thirty), recolours the selected text white, then calls
 * setEnabled(true) before init so the new index is written.
 */
package com.garveren.voiceinfos.trial.calendar;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class MaxSelectionListener implements AdapterView.OnItemSelectedListener {
	final Calendar_Main_Settings settings;

	MaxSelectionListener(Calendar_Main_Settings settings) {

		this.settings = settings;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		settings.settings.maxSelection = settings.spinner
				.getSelectedItemPosition();

		TextView selectedText = (TextView) settings.spinner.getSelectedView();
		// getSelectedView may return null, and in that case the recolour is skipped.
		if (selectedText != null) {

			selectedText.setTextColor(Color.WHITE);
		}
		settings.settings.setEnabled(true);
		settings.settings.init(settings);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
