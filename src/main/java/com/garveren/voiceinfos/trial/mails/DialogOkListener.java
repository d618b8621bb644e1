/*
 * OK handler for the settings screen's alert; its click body is empty, so pressing OK only
 * dismisses the dialog.
 */
package com.garveren.voiceinfos.trial.mails;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
	final Mails_Main_Settings activity;

	DialogOkListener(Mails_Main_Settings activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
