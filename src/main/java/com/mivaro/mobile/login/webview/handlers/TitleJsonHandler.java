/*
 * Handler that, on any message, has the plugin interface show the title from the page's titleJson,
 * read at the time the message is handled.
 */
package com.mivaro.mobile.login.webview.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class TitleJsonHandler extends Handler {
    final WebViewPage page;

    TitleJsonHandler(WebViewPage page, Looper looper) {
        super(looper);
        this.page = page;
    }

    @Override
    public void handleMessage(Message message) {
        this.page.mPluginInterface.showTitleFromJsonStr(this.page.titleJson);
    }
}
