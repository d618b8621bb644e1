/*
 * Handles a finished image load for a news card. A non-null bitmap goes through
 * BitmapUtils.process into the target view, and a failed load puts the default news icon on the
 * card's image view.
 */
package com.garveren.voiceinfos.trial.news;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.garveren.voiceinfos.trial.BitmapUtils;
import com.garveren.voiceinfos.trial.R;

class NewsThumbCallback extends BitmapAjaxCallback {
	
	private final NewsCardHolder holder;
	final NewsFeedAdapter owner;
	
	NewsThumbCallback(NewsFeedAdapter owner, NewsCardHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	
	@Override
	public void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
		if (bm != null) {
			Bitmap rounded = BitmapUtils.process(bm);
			iv.setImageBitmap(rounded);
		} else {
			holder.imageView.setImageResource(R.drawable.news_icon);
		}
	}
}
