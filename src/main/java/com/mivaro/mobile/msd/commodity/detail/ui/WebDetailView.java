/*
 * Hosts a WebView that shows a product's graphic detail page, loading it at most once until reset
 * re-arms the load. Links that UrlUtil recognizes as product detail URLs open as native product
 * pages instead of loading in the WebView. An SSL error cancels the load and shows a toast.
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

import com.mivaro.mobile.ebuy.snsdk.toast.ToastUtil;
import com.mivaro.mobile.msd.IntentNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.detail.listener.DetailView;
import com.mivaro.mobile.msd.commodity.detail.model.GoodsDetailInfo;
import com.mivaro.mobile.msd.common.utils.UrlUtil;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;

public class WebDetailView extends LinearLayout implements DetailView{
    private Context context;
    private LayoutInflater inflater;
    private WebView webView;
    /**
     * One-shot guard: it is cleared when a load starts and set again by reset, so repeated
     * loadGraphicDetail calls do not reload the page.
     */
    private boolean canLoadDetail = true;

    public WebView getWebView() {
        return webView;
    }

    public WebDetailView(Context c) {
        super(c);
        context = c;
        inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.layout_commodity_webview, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, params);
        webView = (WebView) view.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);// include the HTML's viewport meta-tag
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        // The cache is not used, so each load fetches the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean isIntercept = false;
                // A non-empty list from UrlUtil marks the URL as a product detail link. Such a
                // link is handled natively and returning true stops the WebView from loading it,
                // while any other URL returns false and loads normally.
                ArrayList<String> list = UrlUtil.pcOrWapDetailUrl(url);
                if (list != null && list.size() > 0) {
                    IntentNavigator navigator = new IntentNavigator(context, false);
                    String commdtyCode = "";
                    String supplierCode = "";
                    // A two-part list holds the codes at indexes 0 and 1, and a three-part list at
                    // 1 and 2. Other sizes leave both codes empty. The supplier code is what the
                    // navigator receives.
                    if (list.size() == 2) {
                        commdtyCode = list.get(0);
                        supplierCode = list.get(1);
                    } else if (list.size() == 3) {
                        commdtyCode = list.get(1);
                        supplierCode = list.get(2);
                    }

                    //产品码跳转规则, 目前用默认 商品详情
                    navigator.gotoGoodsDetailDefaultShop(supplierCode);
                    isIntercept = true;
                }
                return isIntercept;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the page load on any SSL error and tells the user to try again later.
                handler.cancel();
                ToastUtil.showMessage(WebDetailView.this.context, "系统异常，请您稍后再试");
            }
        });
    }
    @Override
    public void reset() {
        canLoadDetail = true;
    }

    public void loadGraphicDetail(GoodsDetailInfo detailinfo) {
        if (canLoadDetail && detailinfo != null) {
            // An empty or missing link leaves the flag set, so a later call that has a link can
            // still load.
            if (!TextUtils.isEmpty(detailinfo.getGraphicDetailLink())) {
                webView.setVisibility(VISIBLE);
                String link = detailinfo.getGraphicDetailLink();
                canLoadDetail = false;
                webView.loadUrl(link);
            }
        }
    }

}
