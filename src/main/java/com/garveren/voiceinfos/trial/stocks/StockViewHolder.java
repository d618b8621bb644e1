/*
 * Cached views of one stock row, stored as the row's tag by StocksListAdapter.
 */
package com.garveren.voiceinfos.trial.stocks;

import android.widget.TextView;

class StockViewHolder {

    TextView header;
    TextView line1;
    TextView line2;
    TextView line3;
    TextView line4;
    TextView icon;

}
