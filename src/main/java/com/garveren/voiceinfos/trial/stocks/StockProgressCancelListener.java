package com.garveren.voiceinfos.trial.stocks;

import android.content.DialogInterface;

class StockProgressCancelListener implements DialogInterface.OnCancelListener{

	final StockSearchTask owner;

	StockProgressCancelListener(StockSearchTask owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface arg0) {

		// Relies on settings.task having been set when the search was started. Cancelling routes
		// the task to onCancelled instead of showing results.
		owner.listener.settings.task.cancel(true);
	}

}
