/*
 * Holds the name and address text views of one row, plus the ReceiveAddrSearchAdapter passed at
 * construction.
 */
package com.mivaro.mobile.msd.member.address.adapter;

import android.widget.TextView;

class ReceiveAddrSearchHolder {
    public TextView nameText;
    public TextView addressText;
    final ReceiveAddrSearchAdapter adapter;

    ReceiveAddrSearchHolder(ReceiveAddrSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
