/*
 * Click handler bound to one WaitHasEvaInfo row: on click it passes the adapter's context and that
 * row's info to EvaluateHelper.startEvaluateFromWaitInfo and keeps no other state.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.view.View;

import com.mivaro.mobile.msd.commodity.evaluate.actions.EvaluateHelper;
import com.mivaro.mobile.msd.commodity.evaluate.model.WaitHasEvaInfo;

class CommodityClickListener implements View.OnClickListener {
    final WaitHasEvaAdapter adapter;
    final WaitHasEvaInfo info;

    CommodityClickListener(WaitHasEvaAdapter adapter, WaitHasEvaInfo item) {
        this.adapter = adapter;
        this.info = item;
    }

    @Override
    public void onClick(View v) {
        EvaluateHelper.startEvaluateFromWaitInfo(adapter.context, info);
    }
}
