/*
 * WebView that renders an HTML string handed to setNodes. Every constructor runs init, which turns
 * on JavaScript and file access. On Android versions before 4.2, init also removes a bridge object
 * that the system itself registers.
 */
package com.mivaro.mobile.mp.snview.srichtext.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SRichText extends WebView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the last HTML string passed to setNodes.
     */
    String node;

    public SRichText(Context context) {
        super(context);
        init();
    }

    public SRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SRichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18617, new Class[0], void.class).isSupported) {
            return;
        }
        getSettings().setJavaScriptEnabled(true);
        // Pages may load file: resources, but script running in a file: page may not read other
        // files or content from other origins.
        getSettings().setAllowFileAccess(true);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Below API 17 (Android 4.2), fixWebView adds the extra cleanup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            fixWebView();
        }
    }

    // 4.2版本以下存在安全隐患：远程代码执行漏洞
    private void fixWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18618, new Class[0], void.class).isSupported) {
            return;
        }
        // Removes an object that those older WebViews register on their own, so page script cannot
        // reach it.
        removeJavascriptInterface("searchBoxJavaBridge_");
    }

    public void setNodes(String it) {
        if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 18619, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        node = it;
        getSettings().setDefaultTextEncodingName("UTF -8");
        // The string is loaded as a UTF-8 text/html document; with a null base URL the page gets
        // an about:blank origin, and each call replaces what was shown.
        loadDataWithBaseURL(null, node, "text/html", "utf-8", null);
    }
}
