/*
 * Handles the add-stock button. If the symbol field has text and the device is online, it starts a
 * StockSearchTask. Otherwise it shows a no-network or empty-field toast.
 */
package com.garveren.voiceinfos.trial.stocks;

import android.view.View;
import android.widget.Toast;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;

class AddStockClickListener implements View.OnClickListener{

	final Stocks_Main_Settings settings;
	
	AddStockClickListener(Stocks_Main_Settings settings) {
		super();
		this.settings = settings;
	}



	@Override
	public void onClick(View v) {
		
		if (settings.symbolEdit.getText().length() > 0) {
			// The started task is kept in settings.task so the progress dialog's cancel listener
			// can reach and cancel it.
			if(AppUtils.isNetworkConnected(settings))
			settings.task = new StockSearchTask(this).execute();
			else
			Toast.makeText(settings.getApplicationContext(), settings.getResources().getString(R.string.no_network),
						Toast.LENGTH_LONG).show();	
		} else {
			Toast.makeText(settings, settings.getResources().getString(R.string.stocks_empty), Toast.LENGTH_LONG).show();
		}
		
	}

}
