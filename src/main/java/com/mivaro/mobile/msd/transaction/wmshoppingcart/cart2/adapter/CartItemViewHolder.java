/*
 * Holds references to the views of one cart-item row: its container layout, a checkbox and six
 * text views.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class CartItemViewHolder {

    LinearLayout layout;
    CheckBox checkBox;
    TextView titleView;
    TextView priceView;
    TextView quantityView;
    TextView expiryView;
    TextView limitView;
    TextView statusView;
}
