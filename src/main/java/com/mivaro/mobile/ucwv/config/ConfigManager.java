/*
 * Static helpers that configure a SuningWebView's WebSettings. initWebViewSettings sets the user
 * agent, JavaScript, zoom, caching, DOM, database and app-cache storage, geolocation and file
 * access. It stores data in app-private directories and starts pages with image loading held back.
 * resetImageSetting undoes that image hold on a given WebView's settings.
 */
package com.mivaro.mobile.ucwv.config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.SuningWebView;
import com.mivaro.mobile.ucwv.ui.PluginExposeManager;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebSettings.LayoutAlgorithm;
import com.uc.webview.export.WebSettings.RenderPriority;
import com.uc.webview.export.WebView;

public final class ConfigManager {
    public static final String TAG = "ConfigManager";

    private static final String DOM_CACHE_DIR_NAME = "webcache_dom";
    private static final String APP_CACHE_DIR_NAME = "webcache_app";
    private static final String GEO_CACHE_DIR_NAME = "webcache_geo";

    /**
     * versionCode is placed into the default user agent only when the plugin layer supplies no
     * custom agent text.
     */
    public static void initWebViewSettings(SuningWebView suningWebView, int versionCode) {
        suningWebView.setVerticalScrollBarEnabled(false);
        if (suningWebView.shouldRequestFocusOnInit()) {
            suningWebView.requestFocusFromTouch();
        }

        /********************************* WebSettings的获取以及部分初始化. ****************************************/
        final WebSettings webSettings = suningWebView.getSettings();
        String defaultUA = webSettings.getUserAgentString();
        String staticWebUA = PluginExposeManager.getSelfishUA();
        String ua;
        // Only the first ';' of the default agent is replaced; for example "Mozilla/5.0 (Linux;
        // Android…)" with versionCode 123 becomes "Mozilla/5.0 (Linux;SNEBUY-APP;SNEBUY-APP
        // 123;SNCLIENT-WAP; Android…)". A custom string replaces that semicolon outright, so it
        // must carry its own separators. In replaceFirst's replacement text, '$' and '\' have
        // special meaning. An agent with no ';' stays unchanged.
        if (staticWebUA != null && !TextUtils.isEmpty(staticWebUA.trim()))
            ua = defaultUA.replaceFirst(";", staticWebUA);
        else
            ua = defaultUA.replaceFirst(";", ";SNEBUY-APP;SNEBUY-APP " + versionCode + ";SNCLIENT-WAP;");

        SuningLog.e("UCWV ConfigManager", "UserAgent = " + ua);
        webSettings.setUserAgentString(ua);

        webSettings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true); // 保存表单数据
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置出现缩放工具，这个条件得满足了上面的条件才行啊
        // Greater than ICE_CREAM_SANDWICH_MR1 (15) means API 16 or later, the minimum that
        // Level16Apis targets.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            Level16Apis.enableUniversalAccess(webSettings);
        }

        // Exact match on the device model string, so only that model loads without cache.
        if (android.os.Build.MODEL.equals("MI 4LTE")) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // 缓存
        }

        webSettings.setDomStorageEnabled(true); // 本地DOM存储
        webSettings.setDatabaseEnabled(true); // 启用数据库
        // getDir creates the directory under the app's data area if it is missing, so each path
        // exists before WebSettings uses it.
        webSettings.setDatabasePath(suningWebView.getContext().getDir(DOM_CACHE_DIR_NAME, Context.MODE_PRIVATE).getPath()); // 设置数据库路径
        webSettings.setAppCacheEnabled(true); // 启用cache管理
        webSettings.setAppCachePath(suningWebView.getContext().getDir(APP_CACHE_DIR_NAME, Context.MODE_PRIVATE).getPath());
        // 5242880 bytes is 5 × 1024 × 1024, a 5 MB cap.
        webSettings.setAppCacheMaxSize(5242880L);

        webSettings.setGeolocationEnabled(true);// 启用地理定位
        suningWebView.getContext().getApplicationContext().getApplicationInfo();
        // a directory for geolocation permissions
        webSettings.setGeolocationDatabasePath(suningWebView.getContext().getDir(GEO_CACHE_DIR_NAME, Context.MODE_PRIVATE).getPath());

        webSettings.setAllowFileAccess(true);// 是否可访问本地文件
        webSettings.setRenderPriority(RenderPriority.HIGH); // 设置网页加载的优先级

        // On KitKat and later, images still load automatically but network fetches are blocked.
        // Below KitKat, automatic image loading is switched off entirely; resetImageSetting
        // reverses either state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setBlockNetworkImage(true);//阻止从网络下载图片
        } else {
            webSettings.setLoadsImagesAutomatically(false);//阻止加载图片
        }

        suningWebView.requestFocus(View.FOCUS_DOWN);
        suningWebView.setScrollContainer(true);
        suningWebView.setDownloadListener(new ConfigDownloadListener(suningWebView));
    }

    /**
     * Each flag is changed only when it is in the held-back state, so repeated calls leave
     * settings as they are.
     */
    public static void resetImageSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        if (!webSettings.getLoadsImagesAutomatically()) {
            webSettings.setLoadsImagesAutomatically(true);
        }

        if(webSettings.getBlockNetworkImage()){
            webSettings.setBlockNetworkImage(false);
        }

    }
}
