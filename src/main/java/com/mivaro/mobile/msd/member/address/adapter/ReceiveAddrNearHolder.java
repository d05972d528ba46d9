/*
 * Holds the name and address text views of one row, plus the ReceiveAddrNearAdapter passed at
 * construction.
 */
package com.mivaro.mobile.msd.member.address.adapter;

import android.widget.TextView;

class ReceiveAddrNearHolder {
    public TextView nameText;
    public TextView addressText;
    final ReceiveAddrNearAdapter adapter;

    ReceiveAddrNearHolder(ReceiveAddrNearAdapter adapter) {
        this.adapter = adapter;
    }
}
