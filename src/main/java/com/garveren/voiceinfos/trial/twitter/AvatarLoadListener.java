/*
 * Finishes an avatar load that TwitterListAdapter.getView starts through AQuery for one list row.
 */
package com.garveren.voiceinfos.trial.twitter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.garveren.voiceinfos.trial.BitmapUtils;
import com.garveren.voiceinfos.trial.R;

/**
 * Loaded avatars are reshaped with BitmapUtils.process. When no bitmap arrives, the default white
 * avatar is shown instead.
 */
class AvatarLoadListener extends BitmapAjaxCallback {
	final TwitterListAdapter adapter;
	private final ViewHolder holder;

	AvatarLoadListener(TwitterListAdapter twitterListAdapter, ViewHolder holder) {
		this.adapter = twitterListAdapter;
		this.holder = holder;
	}

	@Override
	public void callback(String url, ImageView imageView, Bitmap image, AjaxStatus status) {
		// imageView here is the holder's avatarImage, which getView passed to AQuery, so both
		// branches update the same view.
		if (image != null) {
			imageView.setImageBitmap(BitmapUtils.process(image));
		}
		else {
			holder.avatarImage.setImageResource(R.drawable.avatar_white);
		}
	}
}
