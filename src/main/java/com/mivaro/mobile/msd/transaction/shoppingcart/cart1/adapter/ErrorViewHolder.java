/*
 * Bare holder grouping a row's two layouts, image and six text views with the error-goods adapter
 * passed to its constructor.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 失效商品行 ViewHolder
 */
class ErrorViewHolder {
    RelativeLayout layout;
    TextView nameView;
    TextView priceView;
    TextView tipView;
    TextView actionView;
    RelativeLayout checkLayout;
    ImageView imageView;
    TextView quantityView;
    TextView stockView;
    TextView errorView;
    /**
     * Only field set here; the view fields default to null until assigned elsewhere.
     */
    final ErrorGoodsAdapter adapter;

    ErrorViewHolder(ErrorGoodsAdapter errorGoodsAdapter) {
        this.adapter = errorGoodsAdapter;
    }
}
