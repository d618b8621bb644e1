package com.garveren.voiceinfos.trial.stocks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.R;

/**
 * Runs the symbol search off the UI thread behind a cancelable progress dialog, then lists the
 * matches in a dialog.
 */
class StockSearchTask extends AsyncTask<Void, Void, Void> {

	final AddStockClickListener listener;

	@Override
	protected void onPreExecute() {


		listener.settings.progressDialog = new ProgressDialog(listener.settings);
		listener.settings.progressDialog.setMessage(listener.settings.getResources().getString(R.string.Load)+"...");
		listener.settings.progressDialog.show();
		listener.settings.progressDialog.setCancelable(true);
		listener.settings.progressDialog.setOnCancelListener(new StockProgressCancelListener(this));
		// pending stays true while a search runs; the background loop, showResults and onCancelled
		// reset it.
		listener.settings.pending = true;


	}

	StockSearchTask(AddStockClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {

		// The body always clears pending, so the search runs at most once per task.
		while(listener.settings.pending){

			listener.settings.stocksStore.findSymbols(listener.settings.symbolEdit.getText().toString(),listener.settings);

			if (isCancelled()) {
				listener.settings.pending = false;
				break;
			}

			listener.settings.pending = false;

		}

		return null;

	}

	protected void showResults(Void result) {

		super.onPostExecute(result);

		listener.settings.progressDialog.dismiss();

		final Dialog dialog = new Dialog(listener.settings);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.stocksdialogbox);

		ListView dialog_ListView = (ListView)dialog.findViewById(R.id.stocks_dialogbox_listview);


		// The list shows the live searchNames. The matching symbols stay in stocksStore at the
		// same indices for the item click listener.
		listener.settings.searchAdapter.addSection(listener.settings.getResources().getString(R.string.add_stock_symbol),new SettingsListAdapter(listener.settings,R.id.stocks_settings_list_item_title, listener.settings.stocksStore.getSearchNames(),listener.settings.getLayoutInflater(),false));
		listener.settings.searchAdapter.notifyDataSetChanged();

		dialog_ListView.setAdapter(listener.settings.searchAdapter);
		dialog_ListView.setOnItemClickListener(new SearchResultClickListener(this,dialog));

		dialog.show();
		listener.settings.pending = false;

	}


	@Override
	protected void onCancelled() {

		// After cancellation onPostExecute is not called, so only the progress dialog is dismissed
		// and no results dialog appears.
		cancel(true);
		listener.settings.pending = false;
		if(listener.settings.progressDialog !=null)listener.settings.progressDialog.dismiss();

	}

	@Override
	protected void onPostExecute(Void result) {

		showResults(result);

	}

}
