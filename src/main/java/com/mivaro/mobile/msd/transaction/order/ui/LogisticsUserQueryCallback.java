/*
 * Continues loading once the user-info query returns. Success loads follow info for the fragment's
 * orderId, and failure shows the no-data view.
 */
package com.mivaro.mobile.msd.transaction.order.ui;

import android.view.View;

import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.model.UserInfo;

class LogisticsUserQueryCallback implements UserService.QueryUserInfoCallback {
    final OrderFollowFragment fragment;

    LogisticsUserQueryCallback(OrderFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuerySuccess(UserInfo userInfo) {
        // The returned UserInfo is not read; success alone triggers the load.
        fragment.loadFollowInfo(fragment.orderId);
    }

    @Override
    public void onQueryFail(int errorType, String errorMsg) {
        fragment.noDataLayout.setVisibility(View.VISIBLE);
    }
}
