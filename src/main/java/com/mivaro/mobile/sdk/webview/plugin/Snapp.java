package com.mivaro.mobile.sdk.webview.plugin;

import org.json.JSONException;

/** The "App" plugin that every page has: history and the page itself. */
public class Snapp extends ActivityResultCallback {

    @Override
    public boolean execute(String action, PluginArgs args, final CallbackContext callbackContext) throws JSONException {
        if ("clearCache".equals(action)) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.clearCache(true);
                }
            });
        } else if ("loadUrl".equals(action)) {
            final String url = args.getString(0);
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(url);
                }
            });
        } else if ("clearHistory".equals(action)) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.clearHistory();
                }
            });
        } else if ("backHistory".equals(action)) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.backHistory();
                }
            });
        } else if ("exitApp".equals(action)) {
            mWebviewInterface.getActivity().finish();
        } else {
            return false;
        }
        callbackContext.success();
        return true;
    }
}
