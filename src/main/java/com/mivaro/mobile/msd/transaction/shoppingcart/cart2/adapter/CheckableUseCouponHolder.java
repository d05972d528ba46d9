/*
 * Has the same fields as CheckableCouponHolder: seven text views, a linear-layout container and a
 * checkbox. All are package-private and null until assigned.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class CheckableUseCouponHolder {
    TextView amountView;
    TextView conditionView;
    TextView rangeView;
    TextView nameView;
    TextView expireView;
    TextView tipView;
    TextView statusView;

    LinearLayout container;

    CheckBox checkBox;
}
