package com.mivaro.mobile.msd.shopcart.submit.ui;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of one goods row of the order's goods list. */
class ProductViewHolder {
    ImageView imageView;
    TextView tagView;
    TextView nameView;
    TextView specView;
    TextView priceView;
    TextView qtyView;

    ProductViewHolder(Cart2ProductAdapter adapter) {
    }
}
