/*
 * Caches a queue row's icon, title and description views for reuse.
 */
package com.garveren.voiceinfos.trial.androidauto;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView icon;
    TextView  title;
    TextView  description;
}
