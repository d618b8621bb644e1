/*
 * Caches one row's title and icon views for reuse on recycling.
 */
package com.garveren.voiceinfos.trial;

import android.widget.ImageView;
import android.widget.TextView;

class ChannelViewHolder {
	
	TextView titleView;
	ImageView iconView;
	
	
}
