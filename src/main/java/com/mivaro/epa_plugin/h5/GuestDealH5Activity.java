/*
 * Shows a web page given by the "url" extra, or the trust-login target when that extra is empty.
 * It finishes with RESULT_OK as soon as a navigation URL contains the configured done-close
 * address. A private WebViewClient replaces the base client, forwards page start and finish to the
 * base hooks, hides the back and right buttons while a page loads, and sets the page title when it
 * is done.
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

import com.mivaro.epa_plugin.config.ConfigNetwork;
import com.mivaro.epa_plugin.utils.Logger;
import com.mivaro.epa_plugin.utils.ToastUtils;
import com.mivaro.epa_plugin.utils.base_classes.h5.EPAPluginH5BaseActivity;

public class GuestDealH5Activity extends EPAPluginH5BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getSyncCookie() {
        String url = getIntent().getExtras().getString("url");
        // Missing and empty extras are both treated as absent and replaced by the configured
        // target.
        return TextUtils.isEmpty(url) ? ConfigNetwork.getInstance().getTrustLoginTargetUrl() : url;
    }

    @Override
    protected void onWebViewReady() {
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

            // The base hook is called by hand because this client takes the place of the base one.
            onPageLoadStart(view, url);
            titleBar.setBackVisibility(View.GONE);
            titleBar.setRightVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);
            Logger.debug("onPageStarted ===  ", url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            Logger.debug("url ===  ", url);
            // A substring match: any URL that contains the done-close address, wherever in the
            // URL, ends the activity with RESULT_OK.
            if (url.contains(ConfigNetwork.getInstance().getDoneCloseUrl())) {
                activity.setResult(RESULT_OK);
                finish();
            }
            // Returning false lets the WebView carry on loading the URL itself.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The failed page is not loaded, and a toast reports the certificate error.
            handler.cancel();
            ToastUtils.show("证书异常");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.debug("onPageFinished ===  ", url);
            // The close button is shown only when there is a page to go back to, and hidden on the
            // first page.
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
