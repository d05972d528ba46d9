/*
 * Holds the views of one bank row (a container, two icons and two text views) plus the list
 * adapter that created it.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BankItemViewHolder {
    LinearLayout container;
    ImageView icon;
    ImageView selectedIcon;
    TextView nameView;
    TextView descView;
    final BankListFragment.ListAdapter adapter;

    BankItemViewHolder(BankListFragment.ListAdapter adapter) {
        this.adapter = adapter;
    }
}
