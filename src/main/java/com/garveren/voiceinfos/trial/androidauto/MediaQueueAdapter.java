/*
 * Shows media session queue items in a list, one media_list_item row per item, with its title, its
 * description and an icon that marks the active item. Rows are recycled through a ViewHolder
 * stored in each view's tag. setActiveQueueId changes which row gets the equalizer icon the next
 * time getView runs.
 */
package com.garveren.voiceinfos.trial.androidauto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.session.MediaSession;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

@SuppressLint("InlinedApi")
public class MediaQueueAdapter extends ArrayAdapter<MediaSession.QueueItem> {

    /**
     * Starts as UNKNOWN_ID, so no row is marked active until setActiveQueueId is called.
     */
    private long activeQueueId = MediaSession.QueueItem.UNKNOWN_ID;

    public MediaQueueAdapter(Activity context) {
        super(context, R.layout.media_list_item, new ArrayList<MediaSession.QueueItem>());
    }

    public void setActiveQueueId(long activeQueueId) {
        this.activeQueueId = activeQueueId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated and its child views cached in the tag only when no recycled view is
        // offered; recycled rows reuse the cached holder.
        if (convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.media_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon  = (ImageView) convertView.findViewById(R.id.play_eq);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.description = (TextView) convertView.findViewById(R.id.description);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MediaSession.QueueItem queueItem = getItem(position);
        viewHolder.title.setText(queueItem.getDescription().getTitle());
        // A recycled row may still show an earlier item's text, so a null description is cleared
        // to an empty string.
        if (queueItem.getDescription().getDescription() != null)
        viewHolder.description.setText(queueItem.getDescription().getDescription());
        else viewHolder.description.setText("");
        // Both branches set the icon because rows are reused: the active item gets the equalizer
        // and every other item the play arrow.
        if (activeQueueId == queueItem.getQueueId()) {
            viewHolder.icon.setImageDrawable(getContext().getDrawable(R.drawable.android_auto_equalizer_white_24dp));
        } else {
            viewHolder.icon.setImageDrawable(getContext().getDrawable(R.drawable.android_auto_play_arrow_white_24dp));
        }

        return convertView;
    }
}
