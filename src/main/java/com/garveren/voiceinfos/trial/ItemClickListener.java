/*
 * Replays a row click as an item click on the parent list with the captured position and id 0; the
 * parent must be a ListView or the cast throws.
 */
package com.garveren.voiceinfos.trial;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

class ItemClickListener implements View.OnClickListener {
	
    final ChannelListAdapter adapter;
    private final ViewGroup parent;
    private final int position;

    ItemClickListener(ChannelListAdapter adapter, ViewGroup parent, int position) {
        
    	this.adapter = adapter;
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        
    	((ListView)parent).performItemClick(v, position, 0);
    }
}
