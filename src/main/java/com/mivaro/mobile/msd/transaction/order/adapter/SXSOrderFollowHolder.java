/*
 * Groups an icon image view with title, time, status and detail text views, keeping the adapter
 * passed at construction.
 */
package com.mivaro.mobile.msd.transaction.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Description : 订单进度控件辅助类
 */
class SXSOrderFollowHolder {

    final SXSOrderFollowAdapter adapter;

    SXSOrderFollowHolder(SXSOrderFollowAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView iconView;
    TextView titleText;
    TextView timeText;
    TextView statusText;
    TextView detailText;
}
