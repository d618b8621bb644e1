/*
 * Shows a row's thumbnail when its asynchronous image load finishes; a null bitmap makes the
 * thumbnail empty and hides it.
 */
package com.garveren.voiceinfos.trial.gplus;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.garveren.voiceinfos.trial.R;

class ThumbnailLoadListener extends com.androidquery.callback.BitmapAjaxCallback {

    final GooglePlusAdapter adapter;

    private final ViewHolder holder;

    ThumbnailLoadListener(GooglePlusAdapter adapterParam,
                           ViewHolder holderParam) {
        this.adapter = adapterParam;
        this.holder = holderParam;
    }


    @Override
    public void callback(String url, ImageView imageView, Bitmap bm, com.androidquery.callback.AjaxStatus status) {
        if(bm != null) {
            imageView.setImageBitmap(bm);
        }
        else {
        	holder.thumbnail.setImageResource(R.drawable.empty);
            // GONE rather than INVISIBLE, so the hidden thumbnail no longer takes space in the row
            // layout.
            holder.thumbnail.setVisibility(View.GONE);
        }

    }


}
