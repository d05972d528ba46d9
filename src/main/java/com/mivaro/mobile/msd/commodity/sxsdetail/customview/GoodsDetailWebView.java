/*
 * WebView for goods detail content. The constructor fixes the settings, removes several built-in
 * JavaScript interfaces on API 11 and above, and installs a client. The client keeps link
 * navigation inside this view and cancels pages that fail SSL checks. It also tracks whether
 * loadUrl has been called yet, which callers read through isInitialPage.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.customview;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.ebuy.snsdk.toast.ToastUtil;
import com.mivaro.service.ebuy.config.SuningUrl;

/**
 * 商品详情WebView
 *
 */
public class GoodsDetailWebView extends WebView {

    private Context context;
    private boolean pendingLoad;
    /**
     * Starts true and turns false on the first loadUrl call, including calls made from the link
     * handler below.
     */
    private boolean initialPage;

    public boolean isInitialPage() {
        return initialPage;
    }

    public GoodsDetailWebView(Context context) {
        this(context, null);
    }

    public GoodsDetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.pendingLoad = false;
        this.initialPage = true;
        initWebView();
    }

    private void initWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // These names are interfaces that some system WebView versions expose to page
            // JavaScript. Removing them means the page cannot reach them.
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibilityTraversal");
            removeJavascriptInterface("accessibility");
        }

        WebSettings settings = getSettings();
        settings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setSavePassword(false);// 是否记录密码
        settings.setSupportZoom(true);// 支持缩放
        // Every load goes to the network, so the detail page never comes from a stale cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        settings.setBuiltInZoomControls(true);// 设置是否使用内置的缩放机制
        settings.setDisplayZoomControls(false);// 是否隐藏缩放控制机制
        settings.setBlockNetworkImage(false);// 是否显示网络图像
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and above, this lets the view load some insecure subresources on secure
            // pages, which is otherwise blocked by default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // webView事件处理
        this.setWebViewClient(new WebViewClient() {

            // webview点击链接，不跳转到外部浏览器
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading through this view, rather than letting the system choose, keeps
                // navigation in place. It also goes through the overridden loadUrl, so initialPage
                // becomes false.
                view.loadUrl(url);// 使用当前webView打开网页
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           android.net.http.SslError error) {
                // 生产环境拦截证书错误并提示，其他环境只拦截
                if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                    // The load is stopped in every environment. Only when the configured
                    // environment equals "prd" is a message toast also shown to the user.
                    handler.cancel();
                    ToastUtil.showMessage(context, "系统异常，请您稍后再试");
                } else {
                    handler.cancel();
                }
            }

        });
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // The flag is cleared after the load is requested, not when the page finishes loading.
        this.initialPage = false;
    }

}
