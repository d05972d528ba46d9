/*
 * Groups an image view and six text views as package-private fields, which stay null until
 * assigned; the constructor sets only the owning adapter.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Description : 商品控件辅助类
 */
class EbuyOrderDetailHolder {

    final EbuyOrderDetailListAdapter adapter;

    EbuyOrderDetailHolder(EbuyOrderDetailListAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView imageView;
    TextView titleText;
    TextView priceText;
    TextView countText;
    TextView amountText;
    TextView statusText;
    TextView extraText;
}
