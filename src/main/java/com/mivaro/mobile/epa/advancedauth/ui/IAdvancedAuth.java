/*
 * Callback contract for the outcome of advanced authentication. AdvancedAuthActivity.finish
 * chooses one AuthResult value from its result code and passes it here.
 */
package com.mivaro.mobile.epa.advancedauth.ui;

import com.mivaro.mobile.epa.advancedauth.ui.AuthSession.AuthView;

public interface IAdvancedAuth extends AuthView {

    enum AuthResult {
        /**
         * 认证成功
         */
        SUCCESS,
        /**
         * 认证失败
         */
        FAILURE,
        /**
         * 用户取消了认证
         */
        ABORT,
        /**
         * 该用户没有登录
         */
        NEEDLOGON,
        /**
         * 需要使用之前的实名认证功能
         */
        PREVIOUS_AUTH,
        /**
         * 进件已经成功，且状态为pending_review，被标记为已进件
         */
        PENGDING_REVIEW
    }

    @Override
    void onAuthResult(AuthResult result);
}
