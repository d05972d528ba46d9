/*
 * Groups one order row's views: time, type, count, amount and status text; delete, icon and remind
 * images; extra, goods, pay and button layouts; and pay and logistics text views.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrdinaryOrderHolder {

    final OrdinaryOrderListAdapter adapter;

    OrdinaryOrderHolder(OrdinaryOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView orderTimeText;
    TextView orderTypeText;
    ImageView deleteImage;
    TextView countText;
    LinearLayout extraLayout;
    TextView amountText;
    ImageView iconView;
    ImageView remindImage;
    TextView statusText;

    LinearLayout goodsLayout;
    LinearLayout payLayout;
    LinearLayout buttonLayout;
    TextView payButton;
    TextView logisticsButton;
}
