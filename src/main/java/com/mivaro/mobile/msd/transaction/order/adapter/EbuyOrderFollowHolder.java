/*
 * Groups three image views and two text views as package-private fields left null until assigned;
 * the constructor records only the owning adapter.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Description : 订单进度控件辅助类
 */
class EbuyOrderFollowHolder {

    final EbuyOrderFollowAdapter adapter;

    EbuyOrderFollowHolder(EbuyOrderFollowAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView iconView;
    ImageView leftIconView;
    ImageView rightIconView;
    TextView titleText;
    TextView detailText;
}
