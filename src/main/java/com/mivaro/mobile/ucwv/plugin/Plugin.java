package com.mivaro.mobile.ucwv.plugin;

import android.content.Intent;
import android.net.Uri;

import com.mivaro.mobile.ucwv.SNPluginInterface;
import com.mivaro.mobile.ucwv.SuningWebView;
import com.mivaro.mobile.ucwv.WebviewInterface;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A plugin of the web view: pages call its actions by service name. It can start activities,
 * receive their results, and take over url loads.
 */
public abstract class Plugin {

    public SuningWebView webView;
    public WebviewInterface mWebviewInterface;
    public SNPluginInterface mPluginInterface;

    public final void privateInitialize(WebviewInterface webviewInterface, SuningWebView webView) {
        this.mWebviewInterface = webviewInterface;
        this.webView = webView;
        pluginInitialize();
    }

    /** Called once the plugin knows its web view. */
    protected void pluginInitialize() {
    }

    public void setPluginInterface(SNPluginInterface pluginInterface) {
        this.mPluginInterface = pluginInterface;
    }

    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        return execute(action, new JSONArray(rawArgs), callbackContext);
    }

    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return execute(action, new Args(args), callbackContext);
    }

    /** Runs an action; returns false for an action this plugin doesn't have. */
    public boolean execute(String action, Args args, CallbackContext callbackContext) throws JSONException {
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

    /** Returns true when the plugin opened the url itself. */
    public boolean onOverrideUrlLoading(String url) {
        return false;
    }

    /** Another uri to load in place of this one, or null. */
    public Uri remapUri(Uri uri) {
        return null;
    }
}
