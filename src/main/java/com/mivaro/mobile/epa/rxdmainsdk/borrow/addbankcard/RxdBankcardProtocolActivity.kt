/*
 * Shows an agreement page in a WebView. onCreate reads "fundName" and "protocolUrl" from the
 * intent extras, shows the fund name as the headline and starts loading the URL, then
 * configureWebView sets up the view. Once a page finishes loading, its own title replaces the
 * headline. SSL errors cancel the load and long presses are swallowed.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.addbankcard

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R

class RxdBankcardProtocolActivity : Activity() {
    private var webView: WebView? = null
    private var titleView: RxdCommonTitleView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rxd_bankcard_protocol)

        webView = findViewById<View>(R.id.protocol_webview) as WebView
        titleView = findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        val extras: Bundle? = intent.extras
        if (extras != null) {
            // A missing key falls back to an empty string, so the headline and the URL passed to
            // loadUrl are never null here.
            val fundName = extras.getString("fundName", "")
            titleView!!.setHeadlineText(fundName)
            webView!!.loadUrl(extras.getString("protocolUrl", ""))
        }

        configureWebView()
    }

    /** 配置WebView **/
    private fun configureWebView() {
        val settings: WebSettings = webView!!.settings
        // File access, saved passwords, JavaScript and script-opened windows are all turned off
        // for this page.
        settings.allowFileAccess = false
        @Suppress("DEPRECATION")
        settings.savePassword = false
        settings.javaScriptEnabled = false
        settings.javaScriptCanOpenWindowsAutomatically = false
        // Pinch and built-in zoom controls are both on, so a page wider than the screen can still
        // be read.
        settings.builtInZoomControls = true
        settings.setSupportZoom(true)
        webView!!.setFadingEdgeLength(0)
        webView!!.isHorizontalFadingEdgeEnabled = true
        webView!!.isHorizontalScrollBarEnabled = true
        // LOAD_NO_CACHE makes every load go to the network and ignore cached copies.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // 禁止长按
        webView!!.setOnLongClickListener(LongClickBlocker)

        webView!!.webViewClient = object : WebViewClient(){
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This overwrites the fund name set in onCreate with the title of whatever page
                // has just loaded.
                titleView!!.setHeadlineText(view!!.title!!)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // cancel() stops the load when the certificate check fails, instead of proceeding
                // to show the page.
                handler!!.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The default returns false, so the WebView follows links itself rather than
                // handing them to another app.
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
    }

    /**
     * Returning true marks every long press as handled, so no selection or context menu starts
     * from it.
     */
    object LongClickBlocker : View.OnLongClickListener {
        override fun onLongClick(view: View?): Boolean {
            return true
        }
    }

}
