/*
 * Moves a cart row from one position to another in the editable adapter and redraws the list. It
 * then rebuilds the cart from the list in its new order and flags the change.
 */
package com.garveren.voiceinfos.trial;

import android.widget.ListAdapter;

import com.garveren.voiceinfos.trial.settings.EditableListAdapter;
import com.garveren.voiceinfos.trial.settings.ItemMover;

class ListMoveListener implements ItemMover {
	
	final VoiceInfosActivity activity;
	
	ListMoveListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void moveItem( final int from, final int to ) {
		ListAdapter listAdapter = activity.cartList.getAdapter();
		// For any other adapter type the move is ignored entirely, and the flag is not set either.
		if( listAdapter instanceof EditableListAdapter ) {
			((EditableListAdapter)listAdapter).moveItem(from, to);
			activity.cartList.invalidateViews();
			
			// rebuild the cart in the new order
			activity.takeCartFromList();
		    // The next SidebarCommitListener pass then saves the new order and syncs again.
		    activity.returningFromSettings = true;
		}
		
	}
}
