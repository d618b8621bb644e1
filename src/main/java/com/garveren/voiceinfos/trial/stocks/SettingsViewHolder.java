package com.garveren.voiceinfos.trial.stocks;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of one settings row: the symbol title and its delete icon.
 */
class SettingsViewHolder {

    TextView title;
    ImageView deleteIcon;

}
