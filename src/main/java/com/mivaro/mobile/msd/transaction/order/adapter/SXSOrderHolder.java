/*
 * Groups one order row's views: time, type, count, amount and status text, a delete image, a
 * nested RecyclerView, a SingleTouchLayout, a button layout, and pay, logistics and reminder text
 * views.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.transaction.order.logical.SingleTouchLayout;

/**
 * Description : 订单item控件辅助类
 */
class SXSOrderHolder {

    final SXSOrderListAdapter adapter;

    SXSOrderHolder(SXSOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView orderTimeText;
    TextView orderTypeText;
    ImageView deleteImage;
    TextView countText;
    TextView amountText;
    TextView statusText;
    RecyclerView goodsRecycler;
    SingleTouchLayout touchLayout;
    LinearLayout buttonLayout;
    TextView payButton;
    TextView logisticsButton;
    TextView reminderButton;
}
