/*
 * Hides a cart row while it is held for dragging and shows it again on release. The background
 * colour saved on press is put back on release, so each press must be followed by its release
 * before another row is pressed.
 */
package com.garveren.voiceinfos.trial;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.settings.ListItemCallback;

class ItemDragListener implements ListItemCallback {
	
	final VoiceInfosActivity activity;
	
	/**
	 * Holds only the colour from the most recent press, so a second press before a release would
	 * overwrite it.
	 */
	int savedBackgroundColor;
	
	ItemDragListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onRowPressed( View view ) {
		view.setVisibility(View.INVISIBLE);
		// Read before the selector drawable replaces the background, because release restores this
		// plain colour and not the selector.
		savedBackgroundColor = view.getDrawingCacheBackgroundColor();
		view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.list_selector));
		ImageView moveIcon = (ImageView)view.findViewById(R.id.list_element_move);
		
		if( moveIcon != null ) {
			moveIcon.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onRowReleased( View view ) {
		view.setVisibility(View.VISIBLE);
		view.setBackgroundColor(savedBackgroundColor);

		ImageView moveIcon = (ImageView)view.findViewById(R.id.list_element_move);
		
		if( moveIcon != null ) {
			moveIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemDropped( int oldPosition, int newPosition, ListView listView ) {
	}
	
}
