/*
 * Groups the image, header, title, description, link and more views and the read button of a
 * single news card.
 */
package com.garveren.voiceinfos.trial.news;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class NewsCardHolder {
	ImageView imageView;
	TextView descriptionText;
	TextView headerText;
	TextView titleText;
	TextView linkText;
	TextView moreIcon;
	Button readButton;
}
