/*
 * Runs on the looper it is given and acts on charge messages for the shared JS API object, always
 * hiding the loading view first.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivaro.mobile.ucwv.plugin.PluginResult;

class ChargeResultHandler extends Handler {
        final BaseJsApi jsApi;

        ChargeResultHandler(BaseJsApi jsApi, Looper looper) {
            super(looper);
            this.jsApi = jsApi;
        }

        @Override
        public void handleMessage(Message msg) {
            this.jsApi.activity.hideLoadingView();
            switch (msg.what) {
                case 1101:
                    // A 1101 message with a null payload only hides the loading view, and no toast
                    // is shown.
                    if (msg.obj == null)
                        break;
                    String errorInfoStr = (String) msg.obj;
                    this.jsApi.activity.displayToast(errorInfoStr);
                    break;
                case 1102:
                    // Code 1102 clears pendingId, then sends the string payload to the web
                    // callback as an OK result.
                    this.jsApi.pendingId = "";
                    String chargeResult = (String) msg.obj;
                    this.jsApi.callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, chargeResult));
            }
        }
}
