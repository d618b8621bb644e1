/*
 * Handles an asynchronous post-picture download for a list row. A returned bitmap is shown
 * unchanged. A failed load clears the picture view and hides it, which removes the space the
 * adapter had made visible for it.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.garveren.voiceinfos.trial.R;

class PictureImageCallback extends com.androidquery.callback.BitmapAjaxCallback
{
	final LinkedinListAdapter adapter; 
	private final ListRowHolder holder;

	PictureImageCallback(LinkedinListAdapter adapter, ListRowHolder holder) 
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void callback(String url, ImageView iv, Bitmap bm, com.androidquery.callback.AjaxStatus status)
	{
		if (bm != null)
		{
			iv.setImageBitmap(bm);
		}
		else
		{
			holder.pictureView.setImageResource(R.drawable.empty);
			holder.pictureView.setVisibility(View.GONE);
		}
	}
}
