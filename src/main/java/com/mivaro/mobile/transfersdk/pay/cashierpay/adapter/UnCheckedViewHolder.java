/*
 * Caches the six views of one row inflated by SdkChannelUnCheckedAdapter.getView. The holder is
 * stored as the row's tag, so recycled rows skip the view lookups.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @Description: 未选渠道消息ViewHolder
 *
 */
class UnCheckedViewHolder {

    final SdkChannelUnCheckedAdapter adapter;

    TextView typeText;
    TextView balanceText;
    TextView bottomBalanceText;
    LinearLayout bankLayout;
    TextView bankNameText;
    TextView bankTailText;

    UnCheckedViewHolder(SdkChannelUnCheckedAdapter adapter) {
        this.adapter = adapter;
    }
}
