/*
 * Holds one switch row's container, icon, arrow and title views and its owning adapter; only the
 * adapter is set at construction, so the views start null.
 */
package com.mivaro.mobile.msd.member.entrance.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 切换列表项ViewHolder类
 */
class SwitchViewHolder {
    RelativeLayout container;
    ImageView iconView;
    ImageView arrowView;
    TextView titleView;

    SwitchListAdapter adapter;

    SwitchViewHolder(SwitchListAdapter adapter) {
        this.adapter = adapter;
    }
}
