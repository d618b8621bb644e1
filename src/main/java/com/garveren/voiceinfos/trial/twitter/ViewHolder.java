/*
 * Holds a list row's child views, cached in the row's tag so recycled rows skip findViewById.
 */
package com.garveren.voiceinfos.trial.twitter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	TextView headerText;
	TextView userText;
	TextView messageText;
	ImageView messagePicture;
	ImageView avatarImage;
	TextView moreButton;
}
