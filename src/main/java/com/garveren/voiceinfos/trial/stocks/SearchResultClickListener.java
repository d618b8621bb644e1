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

	final StockSearchTask owner;
	private final Dialog dialog;

	SearchResultClickListener(StockSearchTask owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

		if (owner.listener.settings.stocksStore.getSearchNames().get(parent.getPositionForView(view))
				.equals(owner.listener.settings.getString(R.string.no_stock_symbols_found))) {
			dialog.dismiss();
			owner.listener.settings.symbolEdit.setText("");
		} else {
			// Symbols and names are appended together so the same index in each list stays one
			// stock.
			owner.listener.settings.symbols.add(owner.listener.settings.stocksStore.getSearchSymbols().get(
					parent.getPositionForView(view)));
			owner.listener.settings.names.add(owner.listener.settings.stocksStore.getSearchNames().get(
					parent.getPositionForView(view)));
			owner.listener.settings.refreshList();
			owner.listener.settings.stocksStore.setEnabled(true);
			owner.listener.settings.stocksStore.init(owner.listener.settings);
			owner.listener.settings.symbolEdit.setText("");
			dialog.dismiss();
		}
	}
};
