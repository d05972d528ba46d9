/*
 * Shows an account-linking web page and closes it with RESULT_OK once navigation moves past a
 * login-validation step or reaches an authorization address. The start address is the "url" extra,
 * or the configured trust-login target when that extra is empty. A private WebViewClient replaces
 * the base client and still calls the base onPageLoadStart and onPageLoadFinished hooks while it
 * manages the title bar. The urlRedirected flag carries state from one navigation to the next.
 */
package com.mivaro.epa_plugin.h5;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.base_classes.h5.EPAPluginH5BaseActivity;

/**
 * @类描述：可以财富账号关联的webview
 */

public class AccountRelateH5Activity extends EPAPluginH5BaseActivity {

    /**
     * Set once a navigation URL contains the validate-login address. From then on, the next
     * navigation of any kind finishes the activity.
     */
    private boolean urlRedirected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTitle(getString(R.string.snpage00021));
    }

    @Override
    protected String getSyncCookie() {
        String url = getIntent().getExtras().getString("url");
        // TextUtils.isEmpty treats a missing extra and an empty one alike, so both fall back to
        // the configured trust-login target.
        return TextUtils.isEmpty(url) ? ConfigNetwork.getInstance().getTrustLoginTargetUrl() : url;
    }

    @Override
    protected void onWebViewReady() {
        // The custom client is installed before the first load so that this load already goes
        // through its callbacks.
        webView.setWebViewClient(new WebClient());
        webView.loadUrl(getSyncCookie());
    }

    @Override
    protected boolean shouldOverrideWebUrl(WebView view, String url) {
        webView.loadUrl(url);
        return true;
    }

    private class WebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // This client replaces the base one, so the base page-start hook is called here by
            // hand to keep its behaviour.
            onPageLoadStart(view, url);
            titleBar.setBackVisibility(View.GONE);
            titleBar.setRightVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
            Logger.debug("onPageStarted ===  ", url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            Logger.debug("url ===  ", url);
            // Example: a URL containing the validate-login address sets the flag, and the
            // following navigation, whatever its URL, sets RESULT_OK and finishes. Before that, a
            // URL containing the auth address finishes at once. The validate check runs first, so
            // a URL that holds both addresses sets the flag instead of finishing.
            if (urlRedirected == false) {
                if (url.contains(ConfigNetwork.getInstance().getValidateLoginUrl())) {
                    urlRedirected = true;
                } else if (url.contains(ConfigNetwork.getInstance().getAuthUrl())) {
                    activity.setResult(RESULT_OK);
                    finish();
                }

            } else {
                activity.setResult(RESULT_OK);
                finish();
            }
            // Returning false lets the WebView load the URL itself, even on the paths that have
            // just called finish.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops the load of a page whose certificate failed, and the
            // toast tells the user why nothing appeared.
            handler.cancel();
            ToastUtils.show("证书异常");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.debug("onPageFinished ===  ", url);
            // The close button shows only when the WebView has an earlier page in its history.
            if (webView.canGoBack()) {
                titleBar.setCloseVisibility(View.VISIBLE);
            } else {
                titleBar.setCloseVisibility(View.GONE);
            }
            titleBar.setTitle(view.getTitle());
            onPageLoadFinished();
            super.onPageFinished(view, url);
        }
    }

}
