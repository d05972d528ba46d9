/*
 * Wraps one WebView that shows a product's graphic-detail link, set up for wide-viewport, zoomable
 * pages with JavaScript enabled and the cache bypassed. loadDetail loads the link once and then
 * ignores calls until resetLoadState sets loadPending again; the tab view drives both calls. Links
 * that UrlUtil.pcOrWapDetailUrl recognizes are intercepted and open the native goods detail screen
 * instead of loading in the WebView.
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

import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.GoodsDetailInfo;
import com.mivaro.mobile.msd.common.utils.UrlUtil;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;

/**
 * Product detail html UI
 */
public class GraphicDetailWebView extends LinearLayout implements com.mivaro.mobile.msd.commodity.sxsdetail.callback.ResettableDetailView {

    private Context context;
    private LayoutInflater inflater;
    private WebView webView;
    /**
     * When true, the next loadDetail call with a non-empty link loads it; loadDetail clears it and
     * resetLoadState sets it again.
     */
    private boolean loadPending = true;

    public GraphicDetailWebView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Inflated without a parent and then added with MATCH_PARENT parameters, so the WebView
        // fills this view.
        View view = inflater.inflate(R.layout.layout_commodity_webview, null);
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView = (WebView) view.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        // LOAD_NO_CACHE makes every load fetch from the network; of the three page views, only
        // this one sets it.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isHandled = false;
                ArrayList<String> listUrls = UrlUtil.pcOrWapDetailUrl(url);
                if (listUrls != null && listUrls.size() > 0) {
                    isHandled = true;
                    IntentNavigator IntentNavigator = new IntentNavigator(context, false);
                    String type = listUrls.get(0);
                    String id = "";
                    String channelId = "";
                    if (listUrls.size() == 2) {
                        id = listUrls.get(1);
                    } else if (listUrls.size() == 3) {
                        channelId = listUrls.get(1);
                        id = listUrls.get(2);
                    }
                    IntentNavigator.gotoGoodsDetailDefaultShop(id);

                }
                return isHandled;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if ("prd".equals(SuningUrl.ENVIRONMENT)) {
                    handler.cancel();
                    com.mivaro.mobile.ebuy.snsdk.toast.ToastUtil.showMessage(context, "系统异常，请您稍后再试");
                } else {
                    handler.cancel();
                }
            }
        });

    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void resetLoadState() {
        loadPending = true;
    }

    /**
     * A null data object or an empty link leaves loadPending set, so a later call with a usable
     * link still loads it.
     */
    public void loadDetail(GoodsDetailInfo data) {
        if (loadPending && data != null && !TextUtils.isEmpty(data.getGraphicDetailLink())) {
            webView.setVisibility(View.VISIBLE);
            String url = data.getGraphicDetailLink();
            loadPending = false;
            webView.loadUrl(url);
        }
    }

}
