/*
 * Caches a deletable row's icon, title and delete-icon views for reuse when rows are recycled.
 */
package com.garveren.voiceinfos.trial.news;

import android.widget.ImageView;
import android.widget.TextView;

class DeletableItemHolder {
	ImageView iconView;
	TextView titleView;
	ImageView deleteIconView;
}
