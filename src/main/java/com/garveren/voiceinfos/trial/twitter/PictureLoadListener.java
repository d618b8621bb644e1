/*
 * Finishes loading a tweet's attached picture, setting the bitmap as received without the
 * reshaping that avatars get.
 */
package com.garveren.voiceinfos.trial.twitter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.garveren.voiceinfos.trial.R;

class PictureLoadListener extends BitmapAjaxCallback {
	final TwitterListAdapter adapter;
	private final ViewHolder holder;

	PictureLoadListener(TwitterListAdapter twitterListAdapter, ViewHolder holder) {
		this.adapter = twitterListAdapter;
		this.holder = holder;
	}

	@Override
	public void callback(String url, ImageView imageView, Bitmap image, AjaxStatus status) {
		// On a null bitmap the picture is blanked and hidden, and getView makes it visible again
		// when a later bind has a picture URL.
		if (image != null) {
			imageView.setImageBitmap(image);
		}
		else {
			holder.messagePicture.setImageResource(R.drawable.empty);
			holder.messagePicture.setVisibility(View.GONE);
		}
	}

}
