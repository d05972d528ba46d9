/*
 * Exposes three methods to page JavaScript through the WebView JavascriptInterface mechanism, each
 * passing its arguments unchanged to the wrapped NativeBridge and returning its result.
 */
package com.mivaro.mobile.sdk.webview;

import android.webkit.JavascriptInterface;

class ExposedJsApi {
    /**
     * Set once by the constructor; every exposed call goes through it.
     */
    private NativeBridge bridge;

    public ExposedJsApi(NativeBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * The annotation makes this callable from JavaScript; any exception from the bridge propagates
     * to the caller.
     */
    @JavascriptInterface
    public String exec(int callbackId, String service, String action, String callbackType, String argsJson) throws IllegalAccessException {
        return this.bridge.exec(callbackId, service, action, callbackType, argsJson);
    }

    @JavascriptInterface
    public void setNativeToJsBridgeMode(int bridgeMode, int callbackId) throws IllegalAccessException {
        this.bridge.setNativeToJsBridgeMode(bridgeMode, callbackId);
    }

    @JavascriptInterface
    public String retrieveJsMessages(int callbackId, boolean fromOnlineEvent) throws IllegalAccessException {
        return this.bridge.retrieveJsMessages(callbackId, fromOnlineEvent);
    }
}
