/*
 * Caches the title, selection box, side layouts and detail text of one row for CartProductAdapter,
 * which it keeps as its owner.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart1.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SecondaryViewHolder {
    TextView titleText;
    CheckBox selectBox;
    RelativeLayout leftLayout;
    RelativeLayout rightLayout;
    TextView detailText;
    final CartProductAdapter owner;

    SecondaryViewHolder(CartProductAdapter owner) {
        this.owner = owner;
    }
}
