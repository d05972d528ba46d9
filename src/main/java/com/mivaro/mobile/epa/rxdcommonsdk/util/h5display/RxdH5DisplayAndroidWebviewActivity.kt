/*
 * Shows a web page in a WebView that is set up from the launching intent's extras, under a title
 * bar whose back button can ask for confirmation before it finishes the activity. onCreate runs a
 * fixed sequence: read the extras, bind the views, set up the title bar, configure the WebView and
 * copy cookies from the Volley cookie store into the WebView CookieManager, then load the URL.
 * Each navigation request goes through shouldOverrideUrl. It finishes the activity when a back URL
 * is reached, sends tel: and non-web schemes to other apps, and otherwise loads the URL in the
 * same view. Exit events go to the static exitCallback.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.h5display

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.other.NetUtils
import com.mivaro.mobile.epa.NetworkKits.net.other.TimeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.rxdcommonsdk.R
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdUrlConstants
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityCheckUtil
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdObservableWebView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonDialog

import org.apache.http.cookie.Cookie

/**
 * H5 display Activity built on Android WebView.
 */
class RxdH5DisplayAndroidWebviewActivity : Activity() {

    // region UI widgets

    private lateinit var commonTitleView: RxdCommonTitleView
    /**
     * Observable WebView whose scroll callbacks update scrollX and scrollY.
     */
    private lateinit var owvContainer: RxdObservableWebView

    // endregion

    // region Fields

    private var scrollX: Int = 0
    /**
     * Both hold the last position reported by the scroll listener. They start at 0, so in onCreate
     * loadPage reads zeros unless the listener has already fired.
     */
    private var scrollY: Int = 0
    private var flag: Boolean = false
    /**
     * These lateinit strings are assigned only when the intent has extras, so the launching intent
     * must carry extras before any of them is read.
     */
    private lateinit var sourceFlag: String
    private lateinit var url: String
    /**
     * When non-empty, any navigation to a URL containing this value or the back-URL mark finishes
     * the activity.
     */
    private lateinit var backUrl: String
    private lateinit var titleBarTitle: String
    private lateinit var titleBarLeftBtn: String // unused
    private lateinit var titleBarRightBtn: String
    /**
     * Chooses whether loadPage also calls scrollTo after loadUrl.
     */
    private var canWebviewAutoScroll: Boolean = false

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras must be read before setupTitleBar and setupWebView, because both use those
        // fields. setupWebView must run before loadPage so that the client and the cookies are in
        // place for the first request.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rxd_h5_display_android_webview)
        loadIntentExtras()
        bindViews()
        setupTitleBar()
        initPlaceholder()
        setupWebView()
        loadPage()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // no-op
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // endregion

    // region Intent / Extras

    private fun loadIntentExtras() {
        val extras = intent?.extras
        if (extras != null) {
            // Defaults to nullValue, so with no source flag the right-button click reaches the
            // nullValue branch.
            sourceFlag = extras.getString(H5DisplayLauncher.sourceFlagKey, H5DisplayLauncher.nullValue)
            url = extras.getString(H5DisplayLauncher.urlKey, "")
            titleBarTitle = extras.getString(H5DisplayLauncher.titleBarTitleKey, "")
            titleBarLeftBtn = extras.getString(H5DisplayLauncher.titleBarLeftBtnKey, "")
            titleBarRightBtn = extras.getString(H5DisplayLauncher.titleBarRightBtnKey, "")
            canWebviewAutoScroll = extras.getBoolean(H5DisplayLauncher.canWebviewAutoScrollKey, false)
            backUrl = extras.getString(H5DisplayLauncher.backUrlKey, "")
        }
        flag = false
    }

    // endregion

    // region Views / Titlebar

    private fun bindViews() {
        // findViewById returns a nullable value here, so a missing view id throws at once instead
        // of failing later.
        commonTitleView = findViewById(R.id.common_title_view)!!
        owvContainer = findViewById(R.id.owv_container)!!
    }

    private fun setupTitleBar() {
        commonTitleView.setHeadlineText(titleBarTitle)

        commonTitleView.setLeftBackIcon(R.drawable.rxd_icon_back, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Guards against clicks that arrive after the activity is destroyed; such clicks
                // do nothing.
                if (!ActivityCheckUtil.isActivityDestroyed(this@RxdH5DisplayAndroidWebviewActivity)) {
                    // Only the pre-credit quota source gets the confirmation dialog. Every other
                    // source finishes immediately.
                    if (sourceFlag == H5DisplayLauncher.preCreditQuotaApplyName) {
                        // For the pre-credit quota application, back press shows an exit confirmation dialog.
                        RxdCommonDialog.showWithTexts(
                            fragmentManager,
                            "",
                            "您确定要放弃申请吗？",
                            "",
                            "确定",
                            "取消",
                            object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // Notifies the static callback before finishing; if no
                                    // callback is registered, only finish runs.
                                    exitCallback?.onDiscard()
                                    finish()
                                }
                            },
                            null,
                            false,
                            true,
                            false,
                            true
                        )
                    } else {
                        exitCallback?.onDiscard()
                        finish()
                    }
                }
            }
        })

        // Both when branches are empty, so with the shown code a right-button click has no effect
        // for any sourceFlag.
        commonTitleView.setRightButtonText(titleBarRightBtn, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!ActivityCheckUtil.isActivityDestroyed(this@RxdH5DisplayAndroidWebviewActivity)) {
                    when (sourceFlag) {
                        H5DisplayLauncher.waywardLoanPageName -> {
                        }
                        H5DisplayLauncher.nullValue -> {
                        }
                    }
                }
            }
        })
        commonTitleView.setRightButtonEnabled(true)
    }

    private fun initPlaceholder() {
    }

    // endregion

    // region WebView setup / client / recovery

    private fun setupWebView() {
        val settings: WebSettings = owvContainer.settings
        // File access is turned off. The SDK check covers the two file-URL setters that only exist
        // from Jelly Bean on.
        settings.allowFileAccess = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            @Suppress("DEPRECATION")
            settings.allowFileAccessFromFileURLs = false
            @Suppress("DEPRECATION")
            settings.allowUniversalAccessFromFileURLs = false
        }
        settings.savePassword = false
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.builtInZoomControls = true
        settings.setSupportZoom(true)
        settings.displayZoomControls = false
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        // Fixing textZoom at 100 keeps the page text size independent of the system font scale.
        settings.textZoom = 100
        // LOAD_NO_CACHE makes every load go to the network and skip the WebView cache.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        owvContainer.setFadingEdgeLength(0)
        owvContainer.isVerticalScrollBarEnabled = false
        owvContainer.isHorizontalScrollBarEnabled = false
        owvContainer.isHorizontalFadingEdgeEnabled = true
        owvContainer.setHorizontalScrollBarEnabled(true)

        // Returning true from the long-click listener consumes long presses, so the WebView's
        // default long-press handling never runs.
        owvContainer.setOnLongClickListener(ConsumeLongClickListener)
        owvContainer.setOnScrollChangedListener(object : RxdObservableWebView.OnScrollChangedListener {
            // onScrolledToTop does not update the fields, so a scroll that ends at the top keeps
            // the previously recorded position.
            override fun onScrolling(x: Int, y: Int, oldx: Int, oldy: Int, webWidth: Int, webHeight: Int) { scrollX = x; scrollY = y }
            override fun onScrolledToTop(x: Int, y: Int, oldx: Int, oldy: Int, webWidth: Int, webHeight: Int) { /* intentionally empty */ }
            override fun onScrolledToBottom(x: Int, y: Int, oldx: Int, oldy: Int, webWidth: Int, webHeight: Int) { scrollX = x; scrollY = y }
        })

        owvContainer.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // loading begin callback
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                var title = titleBarTitle
                // When no title extra was passed, the page's own title is used. If that title is
                // null, the forced unwrap throws, the exception is logged and the headline stays
                // empty.
                if (TextUtils.isEmpty(title) && view != null) {
                    try { title = view.title!! } catch (e: Exception) { LogUtils.logException(e) }
                }
                commonTitleView.setHeadlineText(title)
                try { super.onPageFinished(view, url) } catch (e: Exception) { LogUtils.logException(e) }
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Cancelling on every SSL error stops the load whatever the error type.
                handler?.cancel()
            }

            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // error callback
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, requestUrl: String?): Boolean {
                return shouldOverrideUrl(view, requestUrl)
            }
        })

        owvContainer.setDownloadListener(object : DownloadListener {
            // Downloads are handed to an external app through ACTION_VIEW. If no app can handle
            // the URL, the exception is only logged.
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
                val uri = android.net.Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    LogUtils.logException(e)
                }
            }
        })

        // write cookie
        setCookies(this, url)
    }

    private fun loadPage() {
        // Both branches load the same URL. scrollTo runs right after loadUrl returns, before the
        // new page has been laid out.
        if (canWebviewAutoScroll) {
            owvContainer.loadUrl(url)
            owvContainer.scrollTo(scrollX, scrollY)
        } else {
            owvContainer.loadUrl(url)
        }
    }

    // endregion

    // region URL interception / navigation

    private object ConsumeLongClickListener : View.OnLongClickListener {
        /**
         * Returning true marks the long press as handled.
         */
        override fun onLongClick(v: View?): Boolean = true
    }

    private fun shouldOverrideUrl(view: WebView?, requestUrl: String?): Boolean {
        // Returning false for an empty URL lets the WebView handle it after the toast.
        if (TextUtils.isEmpty(requestUrl)) {
            ToastUtil.showMessage("url不能为空，稍后重试！")
            return false
        }

        val urlMatch = requestUrl!!.contains(backUrl) || requestUrl.contains(RxdUrlConstants.getBackUrlMark())

        // All three must hold: backUrl is set, the request lacks the marker built from
        // H5DisplayLauncher.toString() plus ".KEY_BACK_URL=", and urlMatch is true. Every path
        // inside finishes the activity and returns true.
        if (!TextUtils.isEmpty(backUrl) && !requestUrl.contains(H5DisplayLauncher.toString() + ".KEY_BACK_URL=") && urlMatch) {
            // onBackUrlReached fires only when both marks are present and the source is the
            // pre-credit quota application. Every other combination just finishes.
            if (requestUrl.contains(RxdUrlConstants.getBackUrlMark()) && requestUrl.contains(RxdUrlConstants.getBackResultMark())) {
                if (sourceFlag == H5DisplayLauncher.preCreditQuotaApplyName) {
                    exitCallback?.onBackUrlReached()
                    finish()
                } else {
                    finish()
                }
            } else {
                finish()
            }
            return true
        }

        // dial
        if (dialTel(requestUrl)) return true

        // other app
        if (openExternalApp(requestUrl)) return true

        // unknown hit type: let the WebView handle the URL itself
        if (hitTestType(view, requestUrl) == WebView.HitTestResult.UNKNOWN_TYPE) {
            // An unknown hit type, as for navigations not started by a tap on a link, returns
            // false so the WebView loads the URL itself.
            return false
        }

        // load URL in current view
        loadUrlInView(view, requestUrl)
        // Returns true because the URL was already loaded by hand.
        return true
    }

    private fun hitTestType(view: WebView?, url: String): Int {
        // With a null view the type falls back to ANCHOR_TYPE, which leads to loadUrlInView. That
        // call does nothing on a null view.
        val result = view?.hitTestResult
        @Suppress("DEPRECATION")
        return result?.type ?: WebView.HitTestResult.ANCHOR_TYPE
    }

    private fun loadUrlInView(view: WebView?, url: String) {
        view?.loadUrl(url)
    }

    private fun canResolve(intent: Intent): Boolean {
        val packageManager = application.packageManager
        // MATCH_DEFAULT_ONLY limits the query to activities that declare the default category,
        // which is what startActivity would resolve.
        val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return list.isNotEmpty()
    }

    private fun openExternalApp(url: String): Boolean {
        if (TextUtils.isEmpty(url)) return false
        try {
            // non-http schemes
            if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                val uri = android.net.Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (canResolve(intent)) {
                    startActivity(intent)
                    return true
                }
            }
        } catch (ignore: Exception) {
        }
        // Parse or launch exceptions are swallowed, and false lets shouldOverrideUrl go on to the
        // hit-test check.
        return false
    }

    private fun dialTel(url: String): Boolean {
        var ret = false
        if (url.startsWith("tel:")) {
            val tel = android.net.Uri.parse(url)
            try {
                startActivity(Intent(Intent.ACTION_DIAL, tel))
            } catch (e: ActivityNotFoundException) {
                LogUtils.logException(e)
            }
            // Returns true for every tel: URL, even when no dialer was found, so the WebView never
            // loads it.
            ret = true
        }
        return ret
    }

    // endregion

    // region Cookie

    private fun getDomain(url: String): String {
        // The host is reduced to its domain unless it is an IP address, which is kept as is.
        var urlHost = NetUtils.obtainHost(url)
        if (!NetUtils.isIpAddress(urlHost)) {
            urlHost = NetUtils.getDomain(urlHost)
        }
        return urlHost
    }

    /**
     * Synchronized on the activity instance, so two calls on the same activity never interleave
     * their cookie writes.
     */
    @Synchronized
    fun setCookies(context: Context, loadUrl: String) {
        val domain = getDomain(loadUrl)
        // baseUrl is used only in the final log line.
        val baseUrl = if (TextUtils.isEmpty(loadUrl)) domain else NetUtils.obtainHost(loadUrl)
        val volleyRequestController = VolleyRequestController.getInstance()
        val cookieStore = volleyRequestController.cookieStore
        if (null != cookieStore) {
            // Iterates over a copied list, not directly over the store's collection.
            val cookieCollection = ArrayList<Cookie>(cookieStore.cookies)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            try {
                for (cookie in cookieCollection) {
                    var tempDomain = cookie.domain
                    // A cookie without a domain is filed under the domain of the loaded URL.
                    if (TextUtils.isEmpty(tempDomain)) {
                        tempDomain = domain
                    }
                    LogUtils.d("TAG", cookie.name + "_domain=" + tempDomain)
                    // Skips JSESSIONID in any case and with surrounding spaces, names containing
                    // "-1002", and values containing "DEL".
                    if (!"JSESSIONID".equals(cookie.name.trim(), ignoreCase = true) && !cookie.name.contains("-1002") && !cookie.value.contains("DEL")) {
                        val builder = StringBuilder()
                        // For example, name "a", value "b" and path "/" give "a=b;path=/". An
                        // expiry, if present, is appended as "; expires=..." in GMT cookie format.
                        builder.append(cookie.name).append("=").append(cookie.value).append(";").append("path").append("=").append(cookie.path)
                        val calendar = cookie.expiryDate
                        if (null != calendar) {
                            builder.append("; expires=" + TimeUtil.formatCookieGMTDateToStr(calendar))
                        }
                        // The domain string is passed as the URL argument of
                        // CookieManager.setCookie.
                        cookieManager.setCookie(tempDomain, builder.toString())
                    }
                }
            } catch (e: Exception) {
                // The try surrounds the whole loop, so one failing cookie stops the cookies after
                // it from being written.
                LogUtils.logException(e)
            }
            LogUtils.d("TAG", "cookie synced for " + baseUrl)
        }
    }

    // endregion

    // region Callback

    companion object {
        /**
         * The callback is static, so it is shared by all instances and must be set before launch.
         * It stays registered after the activity finishes.
         */
        var exitCallback: ExitCallback? = null
    }

    interface ExitCallback {
        /**
         * Called only from shouldOverrideUrl, for the pre-credit quota source, when both back
         * marks appear in the URL.
         */
        fun onBackUrlReached()
        /**
         * Called from the title bar's back button, either directly or after the user confirms the
         * dialog.
         */
        fun onDiscard()
    }

    // endregion
}
