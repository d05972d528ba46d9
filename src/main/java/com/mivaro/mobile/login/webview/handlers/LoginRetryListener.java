/*
 * Login callback that reruns the page's pending action with its two stored arguments.
 */
package com.mivaro.mobile.login.webview.handlers;

import com.mivaro.service.ebuy.service.user.LoginListener;

class LoginRetryListener implements LoginListener {
    final WebViewPage page;

    LoginRetryListener(WebViewPage page) {
        this.page = page;
    }

    @Override
    public void onLoginResult(int result) {
        // The retry needs result 1, an activity that is not finishing, and a page state equal to
        // LOGGED_IN_STATE.
        if (result == 1 && !this.page.activity.isFinishing() && WebViewPage.LOGGED_IN_STATE == this.page.loginState) {
            this.page.retryAction(this.page.pendingArg1, this.page.pendingArg2);
        }

    }
}
