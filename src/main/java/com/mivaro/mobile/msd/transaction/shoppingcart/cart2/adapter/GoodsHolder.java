/*
 * Holds a divider and name, count and price text views for one goods item, plus the
 * Cart2GoodsAdapter passed to its constructor.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.view.View;
import android.widget.TextView;

class GoodsHolder {
    View divider;
    TextView nameView;
    TextView countView;
    TextView priceView;

    final Cart2GoodsAdapter adapter;

    GoodsHolder(Cart2GoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
