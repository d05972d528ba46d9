/*
 * Submits the satisfied vote after login returns, reusing the position and review id captured by
 * the click listener.
 */
package com.mivaro.mobile.msd.commodity.evaluate.adapter;

import com.mivaro.service.ebuy.service.user.LoginListener;

/**
 * 登录返回后提交喜欢信息
 */
class LoginCallback implements LoginListener {
    final SatisfyClickListener parentListener;

    LoginCallback(SatisfyClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onLoginResult(int result) {
        // Runs for whatever result code login reports.
        parentListener.outerAdapter.submitSatisfy(parentListener.position, parentListener.info.commodityReviewId);
    }
}
