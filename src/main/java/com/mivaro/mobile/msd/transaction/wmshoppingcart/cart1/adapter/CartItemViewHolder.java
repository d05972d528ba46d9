/*
 * Holds references to the widgets of one main cart item row, plus the CartAdapter it belongs to.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart1.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * <p>购物车主数据Item的容器</p>
 */
class CartItemViewHolder {
    final CartAdapter adapter;
    RelativeLayout rootLayout;
    LinearLayout checkLayout;
    TextView tagView;
    ImageView productImage;
    ImageView unNormalIcon;
    TextView nameView;
    TextView standardView;
    TextView priceView;
    LinearLayout normalLayout;
    ImageView minusButton;
    ImageView plusButton;
    TextView qtyView;
    TextView hintView;
    TextView deleteButton;
    TextView errorView;
    RelativeLayout unNormalLayout;
    CheckBox checkBox;

    /**
     * Only the adapter is set here; every widget field stays null until assigned, so they must be
     * filled before any data is bound to them.
     */
    CartItemViewHolder(CartAdapter adapter) {
        this.adapter = adapter;
    }
}
