/*
 * Shows a product's graphic detail page in a WebView inside this LinearLayout section. The
 * constructor inflates the layout, configures the WebView settings and installs a client that
 * turns links recognised by UrlUtil.pcOrWapDetailUrl into in-app product detail navigation, and
 * cancels any load that hits an SSL error. loadGraphicDetail loads the product's link only while
 * graphicLoaded is true and then clears it, so repeated calls do nothing until reset sets it back.
 */
package com.mivaro.mobile.msd.commodity.detail.ui;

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
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.detail.api.DetailSection;
import com.mivaro.mobile.msd.commodity.detail.model.GoodsDetailInfo;
import com.mivaro.mobile.msd.common.utils.UrlUtil;

import java.util.ArrayList;

/**
 * @description 布局view
 *
 */
public class GraphicDetailView extends LinearLayout implements DetailSection {

    Context context;
    private LayoutInflater inflater;
    private WebView webView;
    /**
     * Starts true so the first loadGraphicDetail call with a usable link loads it; false means a
     * load has already been started.
     */
    private boolean graphicLoaded = true;

    public GraphicDetailView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        View rootView = inflater.inflate(R.layout.layout_graphic_detail_child, null);
        addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView = (WebView) rootView.findViewById(R.id.graphic_detail_webview);
        WebSettings webSettings = webView.getSettings();
        // Wide viewport plus overview mode make the page lay out at its own width and then zoom
        // out to fit the view.
        webSettings.setUseWideViewPort(Boolean.TRUE);
        webSettings.setLoadWithOverviewMode(Boolean.TRUE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        // setMixedContentMode exists only from Lollipop on, so older versions keep their default
        // handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For a non-empty result, element 0 is read as a type and the id is the last
                // element of a two- or three-element list; with one element, or more than three,
                // id stays empty.
                ArrayList<String> result = UrlUtil.pcOrWapDetailUrl(url);
                if (result != null && result.size() > 0) {
                    PageNavigator pageNavigator = new PageNavigator(GraphicDetailView.this.context, false);
                    String type = result.get(0);
                    String id = "";
                    if (result.size() == 2) {
                        id = result.get(1);
                    } else if (result.size() == 3) {
                        String shopCode = result.get(1);
                        id = result.get(2);
                    }
                    // For example, a three-element result navigates with result.get(2) as the id.
                    pageNavigator.gotoProductDetail(id);
                    // Returning true stops the WebView from loading the URL itself; returning
                    // false lets it load normally.
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // invalid certificates are never accepted
                handler.cancel();
                // The toast tells the user the page could not be shown, since the cancelled load
                // leaves it blank.
                SuningToast.showMessage(GraphicDetailView.this.context, "系统异常，请您稍后再试");
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void reset() {
        // Re-arms the flag so the next loadGraphicDetail call loads again.
        graphicLoaded = true;
    }

    public void loadGraphicDetail(GoodsDetailInfo productInfo) {
        // A null product or an empty link leaves both the view and the flag unchanged.
        if (graphicLoaded && productInfo != null && !TextUtils.isEmpty(productInfo.getGraphicDetailLink())) {
            webView.setVisibility(View.VISIBLE);
            String graphicDetailLink = productInfo.getGraphicDetailLink();
            // Cleared before loadUrl, so only the first call after construction or reset starts a
            // load.
            graphicLoaded = false;
            webView.loadUrl(graphicDetailLink);
        }
    }

}
