/*
 * Holds a time text view, a selected-icon view and a divider, with the Cart2TimeAdapter fixed at
 * construction.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.view.View;
import android.widget.TextView;

class TimeHolder {
    TextView timeView;
    View selectedIcon;
    View divider;

    final Cart2TimeAdapter adapter;

    TimeHolder(Cart2TimeAdapter adapter) {
        this.adapter = adapter;
    }
}
