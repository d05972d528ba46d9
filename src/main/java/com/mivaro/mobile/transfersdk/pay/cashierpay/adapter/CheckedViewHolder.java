/*
 * Caches the view references of one selected-channel row so they are looked up once per inflated
 * view. It also keeps a reference to its owning SdkChannelCheckedAdapter, which must be supplied
 * at construction.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @Description: 已选ViewHolder
 * 
 */
class CheckedViewHolder {

    final SdkChannelCheckedAdapter adapter;

    TextView typeText;
    TextView balanceText;
    TextView bottomBalanceText;
    ImageView iconView;
    LinearLayout bankLayout;
    TextView bankNameText;
    TextView bankTailText;
    ImageView firstIconView;
    TextView highlightText;

    CheckedViewHolder(SdkChannelCheckedAdapter adapter) {
        this.adapter = adapter;
    }
}
