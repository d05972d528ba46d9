/*
 * Holds the views of one bank list row, stored as the row view's tag, so a recycled row can be
 * refilled without repeating findViewById lookups.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BankItemViewHolder {
    ImageView bankIcon;
    TextView categoryText;
    TextView bankNameText;
    ImageView divider;
    LinearLayout bankLayout;

    final BankListFragment$ListAdapter adapter;

    BankItemViewHolder(BankListFragment$ListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
