/*
 * Handles a tap on a review's satisfied button by checking network, then login, then filtering
 * fast double taps before the adapter submits the vote for this position and review id.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import android.view.View;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.evaluate.model.EvaListItemInfo;
import com.mivaro.mobile.msd.common.utils.TimesUtils;

class SatisfyClickListener implements View.OnClickListener {
    final EvaluateListAdapter outerAdapter;
    final int position;
    final EvaListItemInfo info;

    SatisfyClickListener(EvaluateListAdapter evaluateListAdapter, int position, EvaListItemInfo info) {
        this.outerAdapter = evaluateListAdapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Without a connection only a toast is shown and nothing is submitted.
        if (!outerAdapter.activity.isNetworkAvailable()) {
            outerAdapter.activity.displayToast(outerAdapter.activity.getResources().getString(R.string.network_no_connect_error));
        } else {
            if (!outerAdapter.activity.isLogin()) {
                // When not logged in, LoginCallback submits after login and skips the double-click
                // check.
                outerAdapter.activity.gotoLogin(new LoginCallback(this));
            } else {
                if (!TimesUtils.isFastDoubleClick()) {
                    outerAdapter.submitSatisfy(position, info.commodityReviewId);
                }
            }
        }
    }
}
