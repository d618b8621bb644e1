package com.garveren.voiceinfos.trial.stocks;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.garveren.voiceinfos.trial.R;

/**
 * Handles a tap in the stock search dialog: copies the chosen symbol and name into the settings
 * lists, or only closes the dialog if the row is the "none found" placeholder.
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {

	final StockSearchTask searchTask;
	private final Dialog dialog;

	SearchResultClickListener(StockSearchTask searchTask, Dialog dialog) {
		this.searchTask = searchTask;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

		if (searchTask.listener.settings.stocksStore.getSearchNames().get(parent.getPositionForView(view))
				.equals(searchTask.listener.settings.getString(R.string.no_stock_symbols_found))) {
			dialog.dismiss();
			searchTask.listener.settings.symbolEdit.setText("");
		} else {
			// Symbols and names are appended together so the same index in each list stays one
			// stock.
			searchTask.listener.settings.symbols.add(searchTask.listener.settings.stocksStore.getSearchSymbols().get(
					parent.getPositionForView(view)));
			searchTask.listener.settings.names.add(searchTask.listener.settings.stocksStore.getSearchNames().get(
					parent.getPositionForView(view)));
			searchTask.listener.settings.refreshList();
			searchTask.listener.settings.stocksStore.setEnabled(true);
			searchTask.listener.settings.stocksStore.init(searchTask.listener.settings);
			searchTask.listener.settings.symbolEdit.setText("");
			dialog.dismiss();
		}
	}
};
