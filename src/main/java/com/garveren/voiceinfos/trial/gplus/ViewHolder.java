/*
 * Per-row cache of the views that the gplus row listeners and image callbacks read and change.
 */
package com.garveren.voiceinfos.trial.gplus;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView nameText;
    TextView detailText;
    TextView title;
    ImageView avatar;
    ImageView thumbnail;
    TextView expandIcon;
    TextView subtitle;
}
