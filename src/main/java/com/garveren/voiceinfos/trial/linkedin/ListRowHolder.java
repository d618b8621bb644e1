/*
 * Holds the six child views of one feed row, so that getView and the row listeners avoid repeated
 * findViewById lookups.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.widget.ImageView;
import android.widget.TextView;

class ListRowHolder
{
	TextView headerView;
	TextView userView;
	TextView messageView;
	ImageView pictureView;
	ImageView iconView;
	TextView moreView;
}
