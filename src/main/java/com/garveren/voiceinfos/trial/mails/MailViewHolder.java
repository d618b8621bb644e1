package com.garveren.voiceinfos.trial.mails;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row's views so listeners can read and write them without looking them up again.
 */
class MailViewHolder {
    /**
     * Objects being displayed.
     * contains a refenrence to the text view inside the list view cell.
     */
    ImageView iconView;
    TextView headerField;
    TextView fromField;
    TextView subjectField;
    TextView sentField;
    TextView messageField;
    TextView moreIcon;
    EditText bodyField;  // because we want to input data there
    Button sendButton;
}
