/*
 * Passes the enable flag fixed at construction to the plugin interface's enableTitleShow whenever
 * a message arrives on its looper; the message itself is not read.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ShakeHandler extends Handler {
        final BaseJsApi jsApi;
        final boolean enable;

        ShakeHandler(BaseJsApi jsApi, Looper looper, boolean enable)
        {
            super(looper);
            this.jsApi = jsApi;
            this.enable = enable;
        }

        @Override
        public void handleMessage(Message msg) {
            this.jsApi.mPluginInterface.enableTitleShow(this.enable);
        }
}
