/*
 * Opens the link a row currently shows when its banner is tapped, using ACTION_VIEW with the
 * browsable category. The link is read from the holder's TextView, so a recycled row opens its
 * present link. A blank link, the "#" placeholder or the refresh_required text opens nothing.
 */
package com.garveren.voiceinfos.trial.advert;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garveren.voiceinfos.trial.R;

class LinkClickListener implements View.OnClickListener {
    final AdvertAdapter adapter;
    private final ViewHolder holder;

    LinkClickListener(AdvertAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!holder.link.getText().toString().equals(null)
                && !holder.link.getText().toString().equals("")
                && !holder.link.getText().toString().equals("#")
                && !holder.link.getText().toString().equals(adapter.context.getResources().getString(R.string.refresh_required))) {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            i.setData(Uri.parse(holder.link.getText().toString()));
            adapter.context.startActivity(i);
        }
    }
}
