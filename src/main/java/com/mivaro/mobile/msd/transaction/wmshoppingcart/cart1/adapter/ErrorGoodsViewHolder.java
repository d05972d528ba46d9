/*
 * Holds the widgets of one error-goods cart row together with its WMCloudErrorGoodsAdapter.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * <p>购物车报错商品Item的容器</p>
 */
class ErrorGoodsViewHolder {
    final WMCloudErrorGoodsAdapter adapter;
    RelativeLayout rootLayout;
    ImageView productImage;
    TextView nameView;
    TextView extraView;
    TextView errorView;

    /**
     * Only the adapter is set here; the five widget fields stay null until assigned.
     */
    ErrorGoodsViewHolder(WMCloudErrorGoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
