/*
 * Caches one bank-list row's views so that ListAdapter.getView can fill a recycled row without
 * calling findViewById again.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class Holder {

    final ListAdapter adapter;
    ImageView bankicon;
    TextView category, bankname, banktip;
    ImageView line;
    LinearLayout linearLayout;

    Holder(ListAdapter mListAdapter) {
        this.adapter = mListAdapter;

    }
}
