/*
 * Login callback: result 1 sends the page on to the stored target URL, result 3 calls the page
 * script loginCancel(), and other results are ignored.
 */
package com.mivaro.mobile.login.webview.handlers;

import com.mivaro.service.ebuy.service.user.LoginListener;

class LoginRedirectListener implements LoginListener {
    final String targetUrl;
    final WebViewPage page;

    LoginRedirectListener(WebViewPage page, String targetUrl) {
        this.page = page;
        this.targetUrl = targetUrl;
    }

    @Override
    public void onLoginResult(int result) {
        if (result == 1) {
            page.continueToUrl(targetUrl);
        } else if (result == 3) {
            page.webView.loadUrl("javascript:loginCancel()");
            // Cancelling also triggers the plugin's back-key handling, but only when the page is
            // set to exit on back.
            if (page.exitOnBack && page.mPluginInterface != null) {
                page.mPluginInterface.onWebviewBackKeyPressed();
            }
        }

    }
}
