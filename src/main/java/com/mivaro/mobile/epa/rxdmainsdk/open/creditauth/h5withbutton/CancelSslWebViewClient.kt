/*
 * Routes WebView navigation through the platform's default WebViewClient behavior, with one
 * change: any SSL certificate error cancels that load.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.creditauth.h5withbutton

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Every override except onReceivedSslError only delegates to WebViewClient, so navigation, page
 * events and errors behave as the platform default.
 */
class CancelSslWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, v: Bitmap?) {
        super.onPageStarted(view, url, v)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        super.onReceivedSslError(view, handler, error)
        // Cancelling the handler refuses to continue over a connection that failed certificate
        // checks, so such a page never loads.
        handler!!.cancel()
    }
}
