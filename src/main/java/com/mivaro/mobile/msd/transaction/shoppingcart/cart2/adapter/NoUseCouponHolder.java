/*
 * Has the same eight text views and container layout as CloudNoUseCouponHolder but is bound to a
 * NoUseCouponAdapter. That reference is final and set only through the constructor.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class NoUseCouponHolder {
    TextView amountView;
    TextView conditionView;
    TextView rangeView;
    TextView nameView;
    TextView expireView;
    TextView tipView;
    TextView statusView;
    TextView ruleView;

    LinearLayout container;

    final NoUseCouponAdapter adapter;

    NoUseCouponHolder(NoUseCouponAdapter adapter) {
        this.adapter = adapter;
    }
}
