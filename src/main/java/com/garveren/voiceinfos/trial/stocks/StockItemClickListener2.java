package com.garveren.voiceinfos.trial.stocks;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.garveren.voiceinfos.trial.R;

/**
 * Handles a tap in the stock search dialog: copies the chosen symbol and name into the settings
 * lists, or only closes the dialog if the row is the "none found" placeholder.
 */
class StockItemClickListener2 implements AdapterView.OnItemClickListener {

	final StockSearchOwner owner;
	private final Dialog dialog;

	StockItemClickListener2(StockSearchOwner owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

		if (owner.host.settings.stocksStore.getSymbols().get(parent.getPositionForView(view))
				.equals(owner.host.settings.getString(R.string.no_stock_symbols_found))) {
			dialog.dismiss();
			owner.host.settings.symbolEdit.setText("");
		} else {
			// Symbols and names are appended together so the same index in each list stays one
			// stock.
			owner.host.settings.symbols.add(owner.host.settings.stocksStore.getSymbols().get(
					parent.getPositionForView(view)));
			owner.host.settings.names.add(owner.host.settings.stocksStore.getNames().get(
					parent.getPositionForView(view)));
			owner.host.settings.refreshList();
			owner.host.settings.stocksStore.setDirty(true);
			owner.host.settings.stocksStore.save(owner.host.settings);
			owner.host.settings.symbolEdit.setText("");
			dialog.dismiss();
		}
	}
};
