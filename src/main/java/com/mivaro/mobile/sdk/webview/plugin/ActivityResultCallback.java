package com.mivaro.mobile.sdk.webview.plugin;

import android.content.Intent;

import com.mivaro.mobile.sdk.webview.SuningWebView;
import com.mivaro.mobile.sdk.webview.WebviewInterface;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A plugin of the web view: pages call its actions by service name. It can start activities
 * and receives their results.
 */
public abstract class ActivityResultCallback {

    public String id;
    public SuningWebView webView;
    public WebviewInterface mWebviewInterface;

    public final void privateInitialize(WebviewInterface webviewInterface, SuningWebView webView) {
        this.mWebviewInterface = webviewInterface;
        this.webView = webView;
        pluginInitialize();
    }

    /** Called once the plugin knows its web view. */
    protected void pluginInitialize() {
    }

    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        JSONArray args = new JSONArray(rawArgs);
        return execute(action, args, callbackContext);
    }

    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return execute(action, new PluginArgs(args), callbackContext);
    }

    /** Runs an action; returns false for an action this plugin doesn't have. */
    public boolean execute(String action, PluginArgs args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onPause(boolean multitasking) {
    }

    public void onResume(boolean multitasking) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onDestroy() {
    }

    public void onReset() {
    }

    public Object onMessage(String id, Object data) {
        return null;
    }
}
