/*
 * Holds eight text views, including a rule view, and a container layout for one item. It also
 * keeps a final CloudNoUseCouponAdapter reference that only the constructor sets.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CloudNoUseCouponHolder {
    TextView amountView;
    TextView conditionView;
    TextView rangeView;
    TextView nameView;
    TextView expireView;
    TextView tipView;
    TextView statusView;
    TextView ruleView;

    LinearLayout container;

    final CloudNoUseCouponAdapter adapter;

    CloudNoUseCouponHolder(CloudNoUseCouponAdapter adapter) {
        this.adapter = adapter;
    }
}
