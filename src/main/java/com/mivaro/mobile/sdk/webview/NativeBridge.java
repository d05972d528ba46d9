package com.mivaro.mobile.sdk.webview;

import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.webview.plugin.PluginManager;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The way from the page to the plugins: calls through the exposed js interface or through a js
 * prompt whose default value starts with "snapp:" or "gap:".
 */
public class NativeBridge {

    private static final String TAG = "NativeBridge";

    private final PluginManager pluginManager;
    private final WebViewBridgeCallback callback;
    private int bridgeMode = -1;

    public NativeBridge(PluginManager pluginManager, WebViewBridgeCallback callback) {
        this.pluginManager = pluginManager;
        this.callback = callback;
    }

    public WebViewBridgeCallback getCallback() {
        return callback;
    }

    public String exec(int callbackId, String service, String action, String callbackType, String argsJson) {
        return exec(String.valueOf(callbackId), service, action, argsJson);
    }

    private String exec(String callbackId, String service, String action, String argsJson) {
        if (argsJson == null) {
            return "@Null arguments.";
        }
        try {
            pluginManager.exec(service, action, callbackId, argsJson);
        } catch (Throwable e) {
            LogX.je(TAG, e);
        }
        return "";
    }

    public void setNativeToJsBridgeMode(int bridgeMode, int callbackId) {
        this.bridgeMode = bridgeMode;
    }

    public int getNativeToJsBridgeMode() {
        return bridgeMode;
    }

    /** Results are sent to the page as they come, so nothing waits here. */
    public String retrieveJsMessages(int callbackId, boolean fromOnlineEvent) {
        return "";
    }

    /**
     * Handles a js prompt that carries a plugin call: the default value is "snapp:" (or "gap:")
     * followed by [service, action, callbackId], the message is the arguments. Returns null for
     * any other prompt.
     */
    public String promptOnJsPrompt(String origin, String message, String defaultValue) {
        if (defaultValue == null) {
            return null;
        }
        String head = defaultValue.startsWith("snapp:") ? "snapp:" : defaultValue.startsWith("gap:") ? "gap:" : null;
        if (head == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(defaultValue.substring(head.length()));
            return exec(array.getString(2), array.getString(0), array.getString(1), message);
        } catch (JSONException e) {
            LogX.je(TAG, e);
            return "";
        }
    }
}
