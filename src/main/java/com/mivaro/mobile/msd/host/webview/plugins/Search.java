/*
 * Accepts the goToSearchResultWithKeyword action from the web page and passes its first argument
 * to startSearch, or an empty string when that argument is missing.
 */
package com.mivaro.mobile.msd.host.webview.plugins;

import com.mivaro.mobile.msd.host.webview.WebViewActivity;
import com.mivaro.mobile.sdk.webview.plugin.ActivityResultCallback;
import com.mivaro.mobile.sdk.webview.plugin.CallbackContext;

import org.json.JSONArray;

public class Search extends ActivityResultCallback {
    protected static final String TAG = "SnappApp";
    WebViewActivity activity;

    @Override
    protected void pluginInitialize() {
        activity = (WebViewActivity) mWebviewInterface.getActivity();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        boolean pluginOK = false;
        try {
            if ("goToSearchResultWithKeyword".equals(action) && null != args) {
                startSearch(args.optString(0));
            }
            // Reached for any action name, so every call reports true unless something in the try
            // block throws, in which case the catch leaves it false.
            pluginOK = true;
        } catch (Exception e) {
        }
        return pluginOK;
    }

    private void startSearch(String keyword) {

    }
}
