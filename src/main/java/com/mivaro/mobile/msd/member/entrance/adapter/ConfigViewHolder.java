/*
 * Holds one config row's container, icon and title views and its adapter; the constructor sets
 * only the adapter, so the view fields start null.
 */
package com.mivaro.mobile.msd.member.entrance.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 配置列表项ViewHolder类
 */
class ConfigViewHolder {
    RelativeLayout container;
    ImageView iconView;
    TextView titleView;

    ConfigListAdapter adapter;

    ConfigViewHolder(ConfigListAdapter adapter) {
        this.adapter = adapter;
    }
}
