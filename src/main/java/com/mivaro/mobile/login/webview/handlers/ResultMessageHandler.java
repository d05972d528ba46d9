/*
 * Handler that processes page result messages on the given looper: code 1101 shows its text as a
 * toast, and code 1102 hands its string to the plugin callback with OK status.
 */
package com.mivaro.mobile.login.webview.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.ucwv.plugin.PluginResult;
import com.mivaro.mobile.ucwv.plugin.PluginResult.Status;

class ResultMessageHandler extends Handler {
    final WebViewPage page;

    ResultMessageHandler(WebViewPage page, Looper looper) {
        super(looper);
        this.page = page;
    }

    @Override
    public void handleMessage(Message message) {
        // Every message first hides the loading indicator, whatever its code, including unknown
        // ones.
        this.page.activity.hideLoading();
        switch (message.what) {
            case 1101:
                // A null text shows no toast, but the indicator has still been hidden.
                if (message.obj != null) {
                    String text = (String) message.obj;
                    SuningToast.showMessage(this.page.activity, text);
                }
                break;
            case 1102:
                // Clears the page's pending result to an empty string before delivering this
                // message's string.
                this.page.pendingResult = "";
                String result = (String) message.obj;
                this.page.pluginCallback.sendPluginResult(new PluginResult(Status.OK, result));
        }

    }
}
