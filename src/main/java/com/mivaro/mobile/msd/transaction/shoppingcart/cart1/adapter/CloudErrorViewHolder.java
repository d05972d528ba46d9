/*
 * Bare holder grouping one row's layout, image and text views with the owning error-goods adapter.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 云购物车失效商品行 ViewHolder
 */
class CloudErrorViewHolder {
    RelativeLayout layout;
    ImageView imageView;
    TextView nameView;
    TextView priceView;
    TextView statusView;
    /**
     * Only field set here; the view fields stay null until assigned elsewhere.
     */
    final CloudErrorGoodsAdapter adapter;

    CloudErrorViewHolder(CloudErrorGoodsAdapter cloudErrorGoodsAdapter) {
        this.adapter = cloudErrorGoodsAdapter;
    }
}
