/*
 * Groups seven TextView fields with the SXSPaySuccessActivity given at construction; the views
 * start out null, since only the activity is assigned here.
 */
package com.mivaro.mobile.msd.transaction.sxsshoppingcart.cart4.ui;

import android.widget.TextView;

class PaySuccessViews {
    final SXSPaySuccessActivity activity;

    TextView expressTimeView;
    TextView orderIdView;
    TextView amountView;
    TextView addressView;
    TextView goHomeButton;
    TextView viewOrderButton;
    TextView payMethodView;

    PaySuccessViews(SXSPaySuccessActivity activity) {
        this.activity = activity;
    }


}
