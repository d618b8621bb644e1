/*
 * Handles a finished thumbnail load for a plain news row. A non-null bitmap goes through
 * BitmapUtils.process into the target view, and a failed load sets the default news icon on the
 * holder's icon view.
 */
package com.garveren.voiceinfos.trial.news;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.garveren.voiceinfos.trial.BitmapUtils;
import com.garveren.voiceinfos.trial.R;

class ListThumbCallback extends BitmapAjaxCallback {
	
	private final ListItemHolder holder;
	final NewsListAdapter owner;
	
	ListThumbCallback(NewsListAdapter owner, ListItemHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}
	
	@Override
	public void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
		if (bm != null) {
			Bitmap rounded = BitmapUtils.process(bm);
			iv.setImageBitmap(rounded);
		} else {
			holder.iconView.setImageResource(R.drawable.news_icon);
		}
	}
}
