/*
 * Shows a product's rich detail page in a WebView set up for fit-to-width, zoomable pages loaded
 * without cache. load() fetches the link from GoodsDetailInfo only while the loaded flag is set
 * and clears it, and refresh() sets it again, so each refresh cycle allows one fetch. Links inside
 * the page that UrlUtil recognises as goods detail URLs are not followed in the WebView; they open
 * the native goods detail screen instead.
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
import com.mivaro.mobile.msd.PageNavigator;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.commodity.sxsdetail.callback.Refreshable;
import com.mivaro.mobile.msd.commodity.sxsdetail.model.GoodsDetailInfo;
import com.mivaro.mobile.msd.common.utils.UrlUtil;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;

/**
 * Description 商品详情-图文详情
 */
public class GraphicDetailView extends LinearLayout implements Refreshable {
    Context context;
    private WebView webView;
    /**
     * Despite its name, true means a load is allowed: it starts true, load() clears it and
     * refresh() sets it again.
     */
    private boolean loaded = true;
    private LayoutInflater inflater;

    public GraphicDetailView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's XML layout params are dropped and addView
        // supplies match-parent params instead.
        View root = inflater.inflate(R.layout.v613_goods_detail, null);
        addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView = (WebView) root.findViewById(R.id.goods_detail_webview);
        WebSettings webSettings = webView.getSettings();
        // Together with overview mode, this lays the page out on a wide viewport and zooms out to
        // fit the view's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            /**
             * MIXED_CONTENT_ALWAYS_ALLOW：允许从任何源加载内容，即使起源是不安全的；
             */
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Every loadUrl fetches from the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);//支持缩放
        // Pinch zoom stays on while setDisplayZoomControls(false) hides the on-screen zoom
        // buttons.
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true only when UrlUtil extracts a non-empty id list, which stops the
                // WebView from loading that URL itself.
                boolean isGoodsDetailUrl = false;
                ArrayList<String> ids = UrlUtil.pcOrWapDetailUrl(url);
                if (ids != null && ids.size() > 0) {
                    PageNavigator pageNavigator = new PageNavigator(context, false);
                    String shopNo = "", saleId = "";
                    // The last id is taken as saleId: for two ids index 1, for three ids index 2;
                    // any other non-empty count keeps saleId at its initial value and still opens
                    // the screen with it.
                    if (ids.size() == 2) {
                        shopNo = ids.get(0);
                        saleId = ids.get(1);
                    } else if (ids.size() == 3) {
                        String front = ids.get(0);
                        shopNo = ids.get(1);
                        saleId = ids.get(2);
                    }
                    pageNavigator.openSXSGoodsDetailDefaultShop(saleId);
                    isGoodsDetailUrl = true;
                }
                return isGoodsDetailUrl;
            }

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

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void refresh() {
        loaded = true;
    }

    public void load(GoodsDetailInfo goodsDetailInfo) {
        // Skips when already loaded since the last refresh, when info is null, or when the detail
        // link is null or empty.
        if (loaded && goodsDetailInfo != null && !TextUtils.isEmpty(goodsDetailInfo.getGraphicDetailLink())) {
            webView.setVisibility(View.VISIBLE);
            final String link = goodsDetailInfo.getGraphicDetailLink();
            // The flag is cleared before loadUrl, so a repeat call during the load is ignored.
            loaded = false;
            webView.loadUrl(link);
        }
    }
}
