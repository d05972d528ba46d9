/*
 * Groups the name, quantity, price, services and divider views of one cart goods row with a fixed
 * adapter reference.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.adapter;

import android.view.View;
import android.widget.TextView;

class CartGoodsViewHolder {
    TextView nameView;
    TextView quantityView;
    TextView priceView;
    TextView servicesView;
    View dividerView;
    /**
     * Set only in the constructor; the view fields start null until assigned.
     */
    final WMCart2GoodsAdapter adapter;

    CartGoodsViewHolder(WMCart2GoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
