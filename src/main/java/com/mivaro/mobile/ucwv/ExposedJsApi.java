package com.mivaro.mobile.ucwv;

import android.webkit.JavascriptInterface;

/** The js interface through which pages call the plugins. */
class ExposedJsApi {

    private final NativeBridge bridge;

    ExposedJsApi(NativeBridge bridge) {
        this.bridge = bridge;
    }

    @JavascriptInterface
    public String exec(int callbackId, String service, String action, String callbackType, String argsJson) {
        return bridge.exec(String.valueOf(callbackId), service, action, argsJson);
    }

    @JavascriptInterface
    public void setNativeToJsBridgeMode(int bridgeMode, int callbackId) {
    }

    @JavascriptInterface
    public String retrieveJsMessages(int callbackId, boolean fromOnlineEvent) {
        return "";
    }
}
