/*
 * AQuery callback for thumbnails requested with credentials. A received bitmap is passed through
 * BitmapUtils.process and shown in the callback's view; a failed load shows the default news icon
 * in the holder's image view instead.
 */
package com.garveren.voiceinfos.trial.news;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.garveren.voiceinfos.trial.BitmapUtils;
import com.garveren.voiceinfos.trial.R;

class ThumbnailLoader extends BitmapAjaxCallback {

	final NewsFeedAdapter adapter;
	private final NewsCardHolder holder;

	ThumbnailLoader(NewsFeedAdapter adapter, NewsCardHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
		if (bm != null) {
			Bitmap bitmap =  BitmapUtils.process(bm);
			iv.setImageBitmap(bitmap);
		} else {
			holder.imageView.setImageResource(R.drawable.news_icon);
		}
	}

}
