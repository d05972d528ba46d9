/*
 * Holds package-private references to seven text views, a container layout and a checkbox for one
 * checkable coupon item. Each field is null until assigned.
 */
package com.mivaro.mobile.msd.transaction.shoppingcart.cart2.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class CheckableCouponHolder {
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
