/*
 * Shows the link from getGraphicSaleLink of a GoodsDetailInfo in an embedded WebView, loading it
 * at most once until reset() re-enables loading. The WebView scales pages to its width, runs
 * JavaScript and zooms by gesture with no visible buttons. Any certificate error cancels the load.
 */
package com.mivaro.mobile.msd.commodity.detail.ui;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.detail.listener.DetailView;
import com.mivaro.mobile.msd.commodity.detail.model.GoodsDetailInfo;
import com.mivaro.service.ebuy.config.SuningUrl;

/**
 * 图文详情页面 -包装售后
 */
public class GraphicSaleView extends LinearLayout implements DetailView {
    /**
     * Starts true, is cleared when a URL load begins, and only reset sets it true again.
     */
    private boolean canLoad = true;
    private final WebView webView;
    private final Context context;

    public GraphicSaleView(Context context) {
        super(context);
        this.context = context;

        // Gets the inflater through the system service; it inflates the same WebView layout used
        // by the specification page.
        View webViewRoot = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_commodity_webview, null);
        addView(webViewRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView = (WebView) webViewRoot.findViewById(R.id.webview);
        webView.setVisibility(VISIBLE);

        // A wide viewport with overview mode fits the page to the view's width; zoom is supported
        // by gesture with its buttons hidden.
        WebSettings settings = webView.getSettings();
        // 设置窗口支持JS缩放
        settings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // 是否可以访问JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        // 支持缩放
        // 设置出现缩放工具
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // 不显示webview缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上允许加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Each certificate error cancels the request. The retry-later message is shown
                // only when ENVIRONMENT is "prd".
                if ("prd".equals(SuningUrl.ENVIRONMENT)){
                    handler.cancel();
                    com.mivaro.mobile.ebuy.snsdk.toast.ToastUtil.showMessage(context,"系统异常，请您稍后再试");
                }else {
                    handler.cancel();
                }
            }
        });
    }

    public View getWebView() {
        return webView;
    }

    /**
     * 允许重新加载页面
     */
    @Override
    public void reset() {
        this.canLoad = true;
    }

    public void loadGraphicSale(GoodsDetailInfo detailInfo) {
        // All three conditions must hold. Null info or an empty link changes nothing, so a later
        // call can still load.
        if (canLoad && detailInfo != null && !TextUtils.isEmpty(detailInfo.getGraphicSaleLink())) {
            // The flag is cleared before the load starts, so tab switches that call this again
            // skip the fetch until reset.
            canLoad = false;
            webView.setVisibility(VISIBLE);
            webView.loadUrl(detailInfo.getGraphicSaleLink());
        }
    }
}
