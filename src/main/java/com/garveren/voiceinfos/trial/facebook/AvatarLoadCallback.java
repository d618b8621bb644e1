/*
 * Handles the finished avatar download for one feed row. A loaded bitmap goes through
 * BitmapUtils.process before it is shown, and a failed load puts the default avatar drawable back.
 */
package com.garveren.voiceinfos.trial.facebook;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.garveren.voiceinfos.trial.BitmapUtils;
import com.garveren.voiceinfos.trial.R;

class AvatarLoadCallback extends BitmapAjaxCallback {
    final FacebookFeedAdapter adapter;
    private final ViewHolder holder;

    AvatarLoadCallback(FacebookFeedAdapter adapter, ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
        if (bm != null) {
            bm = BitmapUtils.process(bm);
            iv.setImageBitmap(bm);
        } else {
            // On failure the holder's icon is reset, the same view getView bound AQuery to.
            holder.icon.setImageResource(R.drawable.avatar_white);
        }
    }
}
