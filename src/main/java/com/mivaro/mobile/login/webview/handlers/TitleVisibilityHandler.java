/*
 * Handler that, on any message, shows or hides the page title through the plugin interface, using
 * the flag fixed when the handler was built.
 */
package com.mivaro.mobile.login.webview.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TitleVisibilityHandler extends Handler {
    final boolean showTitle;
    final WebViewPage page;

    TitleVisibilityHandler(WebViewPage page, Looper looper, boolean showTitle) {
        super(looper);
        this.page = page;
        this.showTitle = showTitle;
    }

    @Override
    public void handleMessage(Message message) {
        this.page.mPluginInterface.enableTitleShow(this.showTitle);
    }
}
