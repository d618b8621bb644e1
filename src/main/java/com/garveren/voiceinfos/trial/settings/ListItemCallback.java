package com.garveren.voiceinfos.trial.settings;

import android.view.View;
import android.widget.ListView;

/**
 * Defines action callbacks
 */
public interface ListItemCallback {

	/**
	 * Called when a row is pressed
	 */
	public abstract void onRowPressed(View rowView);

	/**
	 * Called when the row is lifted off the list
	 */
	public abstract void onRowReleased(View rowView);

	/**
	 * Called when the row has been dropped in the list
	 */
	public abstract void onItemDropped(int oldPosition, int newPosition,
			ListView listView);

}
