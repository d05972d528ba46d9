/*
 * Holds six text views, a use button and a container layout for one item, and has no tip or rule
 * view. The CloudUseCouponAdapter reference is final and set by the constructor.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class CloudUseCouponHolder {
    TextView amountView;
    TextView conditionView;
    TextView rangeView;
    TextView nameView;
    TextView expireView;
    TextView statusView;
    Button useButton;

    LinearLayout container;

    final CloudUseCouponAdapter adapter;

    CloudUseCouponHolder(CloudUseCouponAdapter adapter) {
        this.adapter = adapter;
    }
}
