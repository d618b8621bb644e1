/*
 * Shows a row's avatar once an asynchronous image load finishes: a loaded bitmap goes through
 * BitmapUtils.process and is set on the target view, while a failed load (null bitmap) puts a
 * bundled avatar drawable on the row instead.
 */
package com.garveren.voiceinfos.trial.gplus;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.garveren.voiceinfos.trial.BitmapUtils;
import com.garveren.voiceinfos.trial.R;

class AvatarLoadListener extends com.androidquery.callback.BitmapAjaxCallback {

    final GooglePlusAdapter adapter;

    private final ViewHolder holder;

    AvatarLoadListener(GooglePlusAdapter adapterParam,
                            ViewHolder holderParam) {
        this.adapter = adapterParam;
        this.holder = holderParam;
    }


    @Override
    public void callback(String url, ImageView imageView, Bitmap bm, com.androidquery.callback.AjaxStatus status) {
        if(bm != null) {
            Bitmap roundAvatar = BitmapUtils.process(bm);
            imageView.setImageBitmap(roundAvatar);
        }
        else {
            // On failure the drawable goes on holder.avatar rather than the imageView argument, so
            // the holder must belong to the same row the load was started for.
            holder.avatar.setImageResource(R.drawable.avatar_white);
        }

    }


}
