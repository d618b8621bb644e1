/*
 * Holds one missed-calls row's views so recycled rows skip lookups.
 */
package com.garveren.voiceinfos.trial.missedcalls;

import android.widget.ImageView;
import android.widget.TextView;

class CallViewHolder
{
	TextView listHeader;
	TextView title;
	TextView caption;
	ImageView icon;

	
}
