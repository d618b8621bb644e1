/*
 * Handles the finished download of a post picture for one feed row. A loaded bitmap is shown
 * unchanged; a failed load sets the empty drawable and hides the view, so the row takes no space
 * for it.
 */
package com.garveren.voiceinfos.trial.facebook;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.garveren.voiceinfos.trial.R;

class PictureLoadCallback extends BitmapAjaxCallback {
    final FacebookFeedAdapter adapter;
    private final ViewHolder holder;

    PictureLoadCallback(FacebookFeedAdapter adapter, ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
        if (bm != null) {
            iv.setImageBitmap(bm);
        } else {
            holder.picture.setImageResource(R.drawable.empty);
            holder.picture.setVisibility(View.GONE);
        }
    }
}
