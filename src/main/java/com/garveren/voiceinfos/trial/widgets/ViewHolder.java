package com.garveren.voiceinfos.trial.widgets;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for the views of a list row
 */
class ViewHolder
{
    TextView title;
    TextView caption;
    ImageView icon;
}
