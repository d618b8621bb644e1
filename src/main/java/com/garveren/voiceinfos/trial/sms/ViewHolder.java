/*
 * Caches one row's child views so getView looks them up only on inflation; each row keeps its
 * holder as the view tag.
 */
package com.garveren.voiceinfos.trial.sms;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView headerView;
    TextView titleView;
    TextView captionView;
    TextView numberView;
    ImageView iconView;
    TextView moreIconView;
    EditText answerField;
    Button answerButton;


}
