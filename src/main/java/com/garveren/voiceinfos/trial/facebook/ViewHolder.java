/*
 * Caches a feed row's child views so that recycled rows skip the findViewById lookups.
 */
package com.garveren.voiceinfos.trial.facebook;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView title;
    TextView userName;
    TextView message;
    ImageView picture;
    TextView link;
    ImageView icon;
    TextView moreButton;
}
