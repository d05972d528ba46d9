/*
 * On any message arriving on its looper, asks the plugin interface to show the title from the JS
 * API's stored titleJson; the message content is not read.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ConfigHandler extends Handler {
        final BaseJsApi jsApi;

        ConfigHandler(BaseJsApi jsApi, Looper looper) {
            super(looper);
            this.jsApi = jsApi;
        }

        @Override
        public void handleMessage(Message msg) {
            this.jsApi.mPluginInterface.showTitleFromJsonStr(this.jsApi.titleJson);
        }
}
