/*
 * Holds an image view, six text views and two relative layouts (container and errorLayout) for one
 * item. The ErrorGoodsAdapter reference is fixed at construction.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ErrorGoodsHolder {
    ImageView imageView;
    TextView nameView;
    TextView priceView;
    TextView countView;
    TextView titleView;
    TextView tipView;
    TextView reasonView;

    RelativeLayout container;
    RelativeLayout errorLayout;
    final ErrorGoodsAdapter adapter;

    ErrorGoodsHolder(ErrorGoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
