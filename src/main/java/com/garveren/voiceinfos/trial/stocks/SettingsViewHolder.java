package com.garveren.voiceinfos.trial.stocks;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of one settings row: the symbol title and its delete icon.
 * Per-row cache of the title view, stored as the row's tag. The plain rows of the search dialog
 * have no delete icon, so there it stays null.
 */
class SettingsViewHolder {

    TextView title;
    ImageView deleteIcon;

}
