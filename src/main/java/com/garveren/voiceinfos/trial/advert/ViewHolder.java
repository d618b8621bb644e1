/*
 * Caches the four views of one advert row; AdvertAdapter stores it as the row's tag.
 */
package com.garveren.voiceinfos.trial.advert;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView title;
    TextView text;
    TextView link;
    ImageView banner;
}
