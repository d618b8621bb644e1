/*
 * Holds the views of one list row; the row listeners read its name, body and expand button.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView headerText;
    TextView nameText;
    TextView bodyText;
    TextView expandButton;
    ImageView appIcon;
    ImageView roundIcon;

    ViewHolder() {
    }
}
