/*
 * Cancelling the search progress dialog cancels, with interruption, the task kept on the settings
 * screen.
 */
package com.garveren.voiceinfos.trial.stocks;

import android.content.DialogInterface;

class StockProgressCancelListener implements DialogInterface.OnCancelListener{

	final StockSearchTask searchTask;

	StockProgressCancelListener(StockSearchTask searchTask) {
		super();
		this.searchTask = searchTask;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

		searchTask.listener.settings.task.cancel(true);
	}

}
