/*
 * Groups an icon image view and four text views, for title, time, status and detail, with the
 * adapter passed at construction.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MyOrderFollowHolder {

    final MyOrderFollowAdapter adapter;

    MyOrderFollowHolder(MyOrderFollowAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView iconView;
    TextView titleText;
    TextView timeText;
    TextView statusText;
    TextView detailText;
}
