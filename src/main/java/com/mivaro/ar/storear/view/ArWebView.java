package com.mivaro.ar.storear.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 活动模板里 H5 页面的 WebView：透明背景叠在相机和动画上，允许脚本和本地文件。
 */
public class ArWebView extends WebView {

    public ArWebView(Context context) {
        this(context, null);
    }

    public ArWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
    }
}
