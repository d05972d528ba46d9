/*
 * Shows a product's after-sale service page in a zoomable, fit-to-width WebView. load() fetches
 * the sale link from GoodsDetailInfo once per refresh cycle: the loaded flag must be set, load()
 * clears it and refresh() sets it again. SSL errors always cancel the request, and in the "prd"
 * environment a toast is shown as well. Link clicks are not intercepted and the cache mode is left
 * at the WebView default.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.ui;

import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxsdetail.callback.Refreshable;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.GoodsDetailInfo;
import com.mivaro.service.ebuy.config.SuningUrl;

/**
 * Description 商品详情-售后服务
 */
public class GraphicSaleView extends LinearLayout implements Refreshable {
    final Context context;
    private final WebView webView;
    /**
     * True means a load is allowed; it starts true, so the first load() call with a valid link
     * fetches it.
     */
    private boolean loaded = true;

    public GraphicSaleView(Context context) {
        super(context);
        this.context = context;
        // Fetching the inflater service directly gives the same inflater as
        // LayoutInflater.from(context).
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed, so the layout params come from the addView call below.
        View root = inflater.inflate(R.layout.v613_goods_detail, null);
        addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView = (WebView) root.findViewById(R.id.goods_detail_webview);
        webView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        // The mixed content setting is applied only on API 21 and above, where the method exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /**
             * MIXED_CONTENT_ALWAYS_ALLOW：允许从任何源加载内容，即使起源是不安全的；
             */
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                    handler.cancel();
                    SuningToast.showMessage(context, "系统异常，请您稍后再试");
                } else {
                    handler.cancel();
                }
            }
        });
    }

    public View getWebView() {
        return webView;
    }

    @Override
    public void refresh() {
        loaded = true;
    }

    public void load(GoodsDetailInfo goodsDetailInfo) {
        // Skips when already loaded since the last refresh, when info is null, or when the sale
        // link is null or empty.
        if (loaded && goodsDetailInfo != null && !TextUtils.isEmpty(goodsDetailInfo.getGraphicSaleLink())) {
            // Cleared before the view is shown and the URL requested, so a nested or repeated call
            // cannot start a second load.
            loaded = false;
            webView.setVisibility(View.VISIBLE);
            final String link = goodsDetailInfo.getGraphicSaleLink();
            webView.loadUrl(link);
        }
    }
}
