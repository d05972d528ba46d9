/*
 * Wraps one WebView that shows a product's graphic-sale link, set up for wide-viewport, zoomable
 * pages with JavaScript enabled. loadDetail loads the link once and then ignores calls until
 * resetLoadState sets loadPending again; the tab view calls both. It does not intercept
 * navigation, and an SSL error always cancels the load.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.ui;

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
import com.mivaro.mobile.msd.commodity.sxsdetail.model.GoodsDetailInfo;
import com.mivaro.service.ebuy.config.SuningUrl;

/**
 * 加载商品 graphic sale 链接的H5页面
 */
public class GraphicSaleWebView extends LinearLayout implements  com.mivaro.mobile.msd.commodity.sxsdetail.callback.ResettableDetailView {

    private final Context context;
    private final WebView webView;
    /**
     * When true, the next loadDetail call with a non-empty sale link loads it; loadDetail clears
     * it and resetLoadState sets it again.
     */
    private boolean loadPending = true;

    public GraphicSaleWebView(Context context) {
        super(context);
        this.context = context;
        // The inflater is taken from the context's system service rather than through
        // LayoutInflater.from, but it is used the same way.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_commodity_webview, null);
        addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView = (WebView) view.findViewById(R.id.webview);
        webView.setVisibility(View.VISIBLE);

        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, so the call is guarded by the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode( WebSettings.MIXED_CONTENT_ALWAYS_ALLOW );
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if( "prd".equals(SuningUrl.ENVIRONMENT)){
                    handler.cancel();
                    com.mivaro.mobile.ebuy.snsdk.toast.ToastUtil.showMessage(context, "系统异常，请您稍后再试");
                } else {
                    handler.cancel();
                }
            }
        });
    }

    /**
     * Declared as View; the tab view passes it to the scroll container's bindWebView.
     */
    public View getWebView(){
        return webView;
    }

    @Override
    public void resetLoadState() {
        loadPending = true;
    }

    /**
     * A null data object or an empty sale link leaves loadPending set for a retry; the flag is
     * cleared before loading, so later calls before a reset do nothing.
     */
    public void loadDetail(GoodsDetailInfo data) {
        if (loadPending && data != null && !TextUtils.isEmpty(data.getGraphicSaleLink())) {
            loadPending = false;
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(data.getGraphicSaleLink());
        }
    }

}
