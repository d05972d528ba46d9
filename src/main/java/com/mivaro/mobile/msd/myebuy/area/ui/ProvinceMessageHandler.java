package com.mivaro.mobile.msd.myebuy.area.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the province list when its rows changed (message 0).
 */
class ProvinceMessageHandler extends Handler {

    private final ProvinceAdapter mAdapter;

    ProvinceMessageHandler(ProvinceAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
