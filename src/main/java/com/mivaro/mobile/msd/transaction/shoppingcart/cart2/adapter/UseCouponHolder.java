/*
 * Has the same six text views, use button and container as CloudUseCouponHolder but keeps a final
 * reference to the UseCouponAdapter supplied to its constructor.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class UseCouponHolder {
    TextView amountView;
    TextView conditionView;
    TextView rangeView;
    TextView nameView;
    TextView expireView;
    TextView statusView;
    Button useButton;

    LinearLayout container;

    final UseCouponAdapter adapter;

    UseCouponHolder(UseCouponAdapter adapter) {
        this.adapter = adapter;
    }
}
