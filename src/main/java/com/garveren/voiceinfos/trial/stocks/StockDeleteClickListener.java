/*
 * Removes a saved stock when its row's delete icon is clicked. The symbol and name at the clicked
 * position are dropped together so both lists stay index-aligned. The list is then redrawn, and
 * the store is enabled and re-initialised.
 */
package com.garveren.voiceinfos.trial.stocks;

import android.view.View;
import android.widget.AdapterView;

import com.garveren.voiceinfos.trial.R;

class StockDeleteClickListener implements AdapterView.OnItemClickListener{

	final Stocks_Main_Settings settings;

    StockDeleteClickListener(Stocks_Main_Settings settings) {
        super();
        this.settings = settings;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only clicks whose view id is the delete icon do anything; any other clicked view falls
        // through the switch.
        switch (view.getId()){
            case R.id.stocks_settings_list_item_w_delete_delete_icon:{
                settings.symbols.remove(position);
                settings.names.remove(position);
                settings.refreshList();
                // Enabling first matters when the store is a StocksModule, because its init writes
                // the lists only while the static flag is set.
                settings.stocksStore.setEnabled(true);
                settings.stocksStore.init(settings);

            }
            break;
        }

    }

}
