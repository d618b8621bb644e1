/*
 * Click handler for the login dialog's close button; any click dismisses the dialog it was built
 * with.
 */
package com.garveren.voiceinfos.trial.linkedin;

import android.view.View;

class LinkedinDialogCloseListener implements android.view.View.OnClickListener {

	final LinkedinLoginDialog dialog;
	
	LinkedinDialogCloseListener(LinkedinLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
