/*
 * Click handler for a row's order detail button; it holds one WaitHasEvaInfo and passes it to the
 * adapter's openOrderDetail, keeping no state of its own.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.view.View;

import com.mivaro.mobile.msd.commodity.evaluate.model.WaitHasEvaInfo;

class OrderDetailClickListener implements View.OnClickListener {
    final WaitHasEvaAdapter adapter;
    final WaitHasEvaInfo info;

    OrderDetailClickListener(WaitHasEvaAdapter adapter, WaitHasEvaInfo item) {
        this.adapter = adapter;
        this.info = item;
    }

    @Override
    public void onClick(View v) {
        adapter.openOrderDetail(info);
    }
}
