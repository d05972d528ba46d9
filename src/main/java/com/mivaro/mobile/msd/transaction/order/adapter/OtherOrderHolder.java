/*
 * Holds only an icon image view and a title text view, along with the adapter passed in.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OtherOrderHolder {

    final OtherOrderListAdapter adapter;

    OtherOrderHolder(OtherOrderListAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView iconView;
    TextView titleText;
}
