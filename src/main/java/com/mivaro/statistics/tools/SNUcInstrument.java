package com.mivaro.statistics.tools;

import com.uc.webview.export.WebView;

/**
 * Records the page a web view shows when the user leaves it, as "time|url|title".
 */
public final class SNUcInstrument {

    private SNUcInstrument() {
    }

    public static void quitWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        SNInstrumentation.mWebViewInfoList.add(StatUtils.currentTime() + "|" + StatUtils.escape(webView.getUrl())
                + "|" + StatUtils.escape(webView.getTitle()));
    }
}
