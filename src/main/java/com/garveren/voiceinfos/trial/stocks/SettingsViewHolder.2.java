package com.garveren.voiceinfos.trial.stocks;

import android.widget.TextView;

/**
 * Per-row cache of the title view, stored as the row's tag.
 */
class SettingsViewHolder {

	TextView title;
}
