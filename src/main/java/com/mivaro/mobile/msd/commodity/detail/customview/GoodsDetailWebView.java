/*
 * A WebView set up at construction to fit pages to the viewport, run JavaScript, pinch-zoom
 * without on-screen controls and bypass the cache. It keeps link navigation inside itself and
 * cancels loads that hit SSL errors, showing a toast. It also records whether loadUrl has ever
 * been called, so callers can tell a never-loaded view from a used one.
 */
package com.mivaro.mobile.msd.commodity.detail.customview;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.ebuy.snsdk.toast.ToastUtil;

/**
 * 自定义WebView
 */
public class GoodsDetailWebView extends WebView {
    /**
     * Context kept so the SSL error toast can be shown from inside the client callback.
     */
    private Context instance;
    private boolean loadFailed = false;
    /**
     * True until the first loadUrl call and never set back; loads started through other loading
     * methods leave it unchanged.
     */
    private boolean blankPage = true;

    public GoodsDetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        instance = context;
        initSettings();
    }

    public boolean isBlankPage() {
        return blankPage;
    }

    public GoodsDetailWebView(Context context) {
        this(context, null);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // Cleared after the load has been started; links followed inside the page also pass
        // through this override.
        blankPage = false;
    }

    private void initSettings() {

        // removeJavascriptInterface exists only from API 11, hence the version check; these named
        // bridges are removed before any page loads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.removeJavascriptInterface("searchBoxJavaBridge_");
            this.removeJavascriptInterface("accessibilityTraversal");
            this.removeJavascriptInterface("accessibility");
        }

        WebSettings webSettings = getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(true);
        // Every load goes to the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);// 设置是否显示缩放控件
        webSettings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  // 处理https ，http访问等问题
            // Compatibility mode lets a secure page load some insecure subresources instead of
            // blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Clicked links load into this same view and are reported as handled, so no other app is
        // asked to open them.
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前WebView中打开链接
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops a page whose certificate check failed; the user sees only a
                // generic error message.
                handler.cancel();
                ToastUtil.showMessage(instance, "系统异常，请您稍后再试");
            }
        });

    }

}
