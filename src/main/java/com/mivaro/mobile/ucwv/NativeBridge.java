package com.mivaro.mobile.ucwv;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.plugin.PluginManager;
import com.mivaro.mobile.ucwv.plugin.PluginResult;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The way between the page and the plugins: calls come through the js interface or a js prompt
 * whose default value starts with "snapp:" or "gap:"; results go back as js calls.
 */
public class NativeBridge {

    private static final String TAG = "NativeBridge";

    private final PluginManager pluginManager;
    private final SuningWebView webView;

    public NativeBridge(PluginManager pluginManager, SuningWebView webView) {
        this.pluginManager = pluginManager;
        this.webView = webView;
    }

    public String exec(String callbackId, String service, String action, String argsJson) {
        if (argsJson == null) {
            return "@Null arguments.";
        }
        try {
            pluginManager.exec(service, action, callbackId, argsJson);
        } catch (Throwable e) {
            SuningLog.e(TAG, e);
        }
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
            SuningLog.e(TAG, e);
            return "";
        }
    }

    public void sendResult(PluginResult result, String callbackId) {
        if (callbackId == null || result == null) {
            return;
        }
        if (result.getStatus() == PluginResult.Status.NO_RESULT.ordinal() && result.getKeepCallback()) {
            return;
        }
        webView.loadJavascript(result.toCallbackString(callbackId));
    }
}
