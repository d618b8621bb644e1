/*
 * Handles a tap on a channel in the add-to-cart dialog. It first stops reading and shuts the
 * service down. If the module's name is not yet in the cart, it adds the name, enables the module,
 * refreshes the cart list, closes the dialog and opens that module's settings screen; if it is a
 * duplicate, a toast is shown and the dialog stays open.
 */
package com.garveren.voiceinfos.trial;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.device.AppUtils;

class IndexCartItemClickListener implements AdapterView.OnItemClickListener {

	final IndexCartClickListener owner;
	private final Dialog dialog;

	IndexCartItemClickListener( IndexCartClickListener owner, Dialog dialog ) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View v, int position, long id) {
		owner.activity.returningFromSettings = true;

		//stop tts if activated
		owner.activity.getApplicationContext().startService(AppUtils.createExplicitIntent(owner.activity, new Intent("com.garveren.voiceinfos.action.STOP")));

		// The shutdown request follows the stop request, and both are sent on every tap, even when
		// the tap ends in the duplicate toast.
		owner.activity.getApplicationContext().startService(AppUtils.createExplicitIntent(owner.activity, new Intent("com.garveren.voiceinfos.action.KILL_SERVICE")));

		owner.activity.titleDisplay.setText("");

		// The row index is used as an index into getModules(), so the adapter rows must follow the
		// same order as the module list.
		Module mod = owner.activity.channelManager.getModules().get(parent.getPositionForView(v));
		if( ! owner.activity.isInCart(owner.activity, mod.getName(owner.activity) ) ) {
			owner.activity.cartItems.add(mod.getName(owner.activity));
			mod.setEnabled(true);

	     	owner.activity.refreshCartList();	

	     	dialog.dismiss();

	     	// The dialog is closed before the settings screen starts, and that screen is started
	     	// for a result with request code 0.
	     	Intent intent = new Intent(v.getContext(), mod.getSettingsClass());
	     	owner.activity.startActivityForResult(intent, 0);
		}
		else {
			Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.indexcart_item_exists), Toast.LENGTH_SHORT).show();			
		}
	}
}
