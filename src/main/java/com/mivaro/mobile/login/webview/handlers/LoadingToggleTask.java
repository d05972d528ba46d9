/*
 * Runnable that switches the page activity's loading indicator on or off, and does nothing when
 * the activity is null.
 */
package com.mivaro.mobile.login.webview.handlers;

class LoadingToggleTask implements Runnable {
    final Boolean hide;
    final WebViewPage page;

    LoadingToggleTask(WebViewPage page, Boolean hide) {
        this.page = page;
        this.hide = hide;
    }

    @Override
    public void run() {
        if (this.page.activity != null) {
            // A false flag shows the indicator; true hides it.
            if (!this.hide.booleanValue()) {
                this.page.activity.showLoading();
            } else {
                this.page.activity.hideLoading();
            }
        }

    }
}
