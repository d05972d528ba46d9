package com.mivaro.mobile.msd.payselect.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of the order result page. */
class Cart4ViewHolder {
    TextView titleView;
    TextView amountView;
    TextView noteView;
    LinearLayout firstLayout;
    LinearLayout secondLayout;
}
