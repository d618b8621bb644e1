/*
 * Caches the views of one weather row, reached from the row's tag when the row is recycled.
 */
package com.garveren.voiceinfos.trial.weather;

import android.widget.ImageView;
import android.widget.TextView;

class WeatherViewHolder {
    TextView headerView;
    TextView dayView;
    TextView maxTempView;
    TextView minTempView;
    ImageView iconView;
    TextView conditionView;
    TextView linkView;
}
