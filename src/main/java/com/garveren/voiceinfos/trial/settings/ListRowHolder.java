/*
 * Stored as a row's tag so a recycled row keeps its label lookup.
 */
package com.garveren.voiceinfos.trial.settings;

import android.widget.ImageView;
import android.widget.TextView;

class ListRowHolder {

	TextView label;
	ImageView deleteButton;
}
