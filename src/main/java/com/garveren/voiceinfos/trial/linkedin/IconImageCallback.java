/*
 * Handles an asynchronous avatar download for a list row. A returned bitmap goes through
 * BitmapUtils.process before display, and a missing bitmap falls back to the white avatar
 * drawable.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garveren.voiceinfos.trial.BitmapUtils;
import com.garveren.voiceinfos.trial.R;

class IconImageCallback extends com.androidquery.callback.BitmapAjaxCallback
{
	final LinkedinListAdapter adapter; 
	private final ListRowHolder holder;

	IconImageCallback(LinkedinListAdapter adapter, ListRowHolder holder) 
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void callback(String url, ImageView iv, Bitmap bm, com.androidquery.callback.AjaxStatus status)
	{
		if (bm != null)
		{
			iv.setImageBitmap(BitmapUtils.process(bm));
		}
		else
		{
			// iv and holder.iconView are the same view, because the adapter requests the image for
			// holder.iconView.
			holder.iconView.setImageResource(R.drawable.avatar_white);
		}
	}
}
