/*
 * Caches a plain row's title and icon views for reuse when rows are recycled.
 */
package com.garveren.voiceinfos.trial.news;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {
	TextView titleView;
	ImageView iconView;
}
