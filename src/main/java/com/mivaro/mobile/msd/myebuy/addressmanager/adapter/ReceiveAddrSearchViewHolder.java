package com.mivaro.mobile.msd.myebuy.addressmanager.adapter;

import android.widget.TextView;

/** The views of one row of ReceiveAddrSearchAdapter: the place's name and the address searched. */
class ReceiveAddrSearchViewHolder {
    TextView nameView;
    TextView addressView;
    final ReceiveAddrSearchAdapter adapter;

    ReceiveAddrSearchViewHolder(ReceiveAddrSearchAdapter adapter) {
        this.adapter = adapter;
    }
}
