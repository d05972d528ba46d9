package com.mivaro.mobile.msd.base.webview.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class BaseJsApi$7 extends Handler {
        final BaseJsApi jsApi;

        BaseJsApi$7(BaseJsApi jsApi, Looper looper) {
            super(looper);
            this.jsApi = jsApi;
        }

        @Override
        public void handleMessage(Message msg) {
            this.jsApi.mPluginInterface.showTitleFromJsonStr(this.jsApi.titleJson);
        }
}
