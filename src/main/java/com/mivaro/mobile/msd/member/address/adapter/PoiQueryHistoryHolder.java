/*
 * Holds the name and address text views of one row, plus the PoiQueryHistoryAdapter passed at
 * construction.
 */
package com.mivaro.mobile.msd.member.address.adapter;

import android.widget.TextView;

class PoiQueryHistoryHolder {
    public TextView nameText;
    public TextView addressText;
    final PoiQueryHistoryAdapter adapter;

    PoiQueryHistoryHolder(PoiQueryHistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
