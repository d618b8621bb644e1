package com.garveren.voiceinfos.trial;

import android.widget.ListAdapter;

import com.garveren.voiceinfos.trial.settings.EditableListAdapter;
import com.garveren.voiceinfos.trial.settings.ItemRemover;

/**
 * Removes a cart row; ignored unless the adapter is an EditableListAdapter.
 */
class ListItemRemovedListener implements ItemRemover {
	
	final VoiceInfosActivity activity;
	
	ListItemRemovedListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void removeItem( final int position ) {
		ListAdapter listAdapter = activity.cartList.getAdapter();
		if( listAdapter instanceof EditableListAdapter ) {
		    ((EditableListAdapter)listAdapter).removeItem(position);
		    activity.cartList.invalidateViews();
		    // rebuild the cart from the adapter, which saves it at once
		    activity.takeCartFromList();
		    // Marks the change so the next sidebar close reloads the sections without it.
		    activity.returningFromSettings = true;
		}
		
	}
}
