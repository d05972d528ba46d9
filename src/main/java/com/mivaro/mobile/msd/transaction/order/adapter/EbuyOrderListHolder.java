/*
 * Groups the views of one order row as package-private fields: time, type, count, amount and
 * status text, delete and icon images, three linear layouts, and the pay and logistics text views.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class EbuyOrderListHolder {

    final EbuyOrderListAdapter adapter;

    EbuyOrderListHolder(EbuyOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView orderTimeText;
    TextView orderTypeText;
    ImageView deleteImage;
    TextView countText;
    TextView amountText;
    ImageView iconView;
    TextView statusText;

    LinearLayout goodsLayout;
    LinearLayout payLayout;
    LinearLayout buttonLayout;
    TextView payButton;
    TextView logisticsButton;
}
