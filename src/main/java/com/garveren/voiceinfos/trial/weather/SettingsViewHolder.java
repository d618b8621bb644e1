/*
 * Caches the title view of a settings row so recycled rows skip findViewById.
 */
package com.garveren.voiceinfos.trial.weather;

import android.widget.TextView;

class SettingsViewHolder {
    TextView titleView;
}
