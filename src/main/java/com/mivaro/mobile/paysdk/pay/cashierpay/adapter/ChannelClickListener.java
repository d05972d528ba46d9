package com.mivaro.mobile.paysdk.pay.cashierpay.adapter;

import android.view.View;

/**
 * Click on a usable row of the older channel list. The adapter gives every row its position as
 * its view id, so the id tells the list which channel was chosen.
 */
class ChannelClickListener implements View.OnClickListener {

    private final SdkChannelUnCheckedAdapter adapter;

    ChannelClickListener(SdkChannelUnCheckedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.rootFragment != null) {
            adapter.rootFragment.onChannelClick(v.getId());
        }
    }
}
