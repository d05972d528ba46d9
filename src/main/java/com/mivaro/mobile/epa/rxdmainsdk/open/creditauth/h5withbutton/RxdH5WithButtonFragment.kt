/*
 * Shows a credit authorization web page with a bottom button that becomes usable only after the
 * user scrolls the page to its bottom. onCreateView runs the setup in a fixed order: it binds
 * views, attaches the button listener, reads url and sourceType from the arguments, and sets up
 * the title and the WebView. It then loads the page, which disables the button and restores any
 * recorded scroll state. The WebView scroll listener writes scrollX, scrollY, hasScrollPosition
 * and bottomEnabled, and restoreScrollState reads them back. Tapping the button logs a statistic
 * chosen by sourceType, reports success through RxdH5WithButtonActivity.onPageFinishedListener,
 * and finishes the activity, while the title's back arrow reports onPageError instead.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.creditauth.h5withbutton

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.LinearLayout

import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.rxdcommonsdk.base.BaseFragment2
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys.ResourceKeys
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityCheckUtil
import com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.RxdCsiVerifyUtil
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdObservableWebView
import com.mivaro.mobile.epa.rxdmainsdk.R

/**
 * 授信页
 */
class RxdH5WithButtonFragment : BaseFragment2() {
    companion object {
        private var TAG: String = "RxdH5WithButtonFragment"

        /**
         * 获取Fragment的Tag
         */
        fun getTag(): String {
            return TAG
        }
    }

    //region 成员变量

    private lateinit var rootView: View
    /**
     * The lateinit views are assigned in bindViews, so any use before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var commonTitleView: RxdCommonTitleView

    //WebView
    private lateinit var owvContainer: RxdObservableWebView

    //引入页面
    private lateinit var url: String
    /**
     * These are set only in parseArguments when arguments exist; loadPage and onResume read them,
     * so the fragment needs its arguments before it is shown.
     */
    private lateinit var sourceType: RxdCsiVerifyUtil.SourceType

    //Button
    private lateinit var llBottom: LinearLayout

    /**
     * 是否已记录滚动位置
     */
    private var hasScrollPosition: Boolean = false

    //是否已滑到底部
    private var bottomEnabled: Boolean = false

    /**
     * scrollX and scrollY hold the last offsets reported by the scroll listener and mean something
     * only once hasScrollPosition is true.
     */
    private var scrollX: Int = 0

    private var scrollY: Int = 0

    //endregion

    //region 初始化

    private fun bindViews(view: View) {
        // The casts require the layout to declare these ids with exactly these view types, or they
        // throw ClassCastException.
        commonTitleView = view.findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        owvContainer = view.findViewById<View>(R.id.owv_container) as RxdObservableWebView
        llBottom = view.findViewById<View>(R.id.ll_bottom) as LinearLayout
    }

    private fun initTitle() {
        commonTitleView.setHeadlineText(R.string.rxd_title_headline_credit_auth)

        //左边返回点击监听
        commonTitleView.setLeftBackIcon(R.drawable.rxd_icon_back,  object: View.OnClickListener {
            override fun onClick(v: View?) {
                // This guard returns early when the activity is no longer usable, so neither the
                // callback nor onBackPressed runs against it.
                if (ActivityCheckUtil.isActivityInvalid(activity, this@RxdH5WithButtonFragment)) {
                    return
                }

                //返回回调
                RxdH5WithButtonActivity.onPageFinishedListener.onPageError()
                // onPageError is sent before the back press, so leaving through the title arrow is
                // reported as an error rather than as completion.
                activity.onBackPressed()
            }
        })

    }

    //底部点击监听
    private fun initBottomClick() {
        // The listener is attached right away, but loadPage disables llBottom until the scroll
        // listener or restoreScrollState enables it again.
        llBottom.setOnClickListener(bottomClickListener)
    }

    /**
     * This property initializer runs when the fragment is constructed, so it is already set by the
     * time initBottomClick runs inside onCreateView.
     */
    private val bottomClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (ActivityCheckUtil.isActivityInvalid(activity, this@RxdH5WithButtonFragment)) {
                return
            }

            // Only a click on ll_bottom is handled; any other view id falls through and does
            // nothing.
            when (view.id) {
                R.id.ll_bottom -> {

                    //事件统计
                    when (sourceType) {
                        //预授信收银台
                        RxdCsiVerifyUtil.SourceType.CONSUME_PRE_CREDIT -> {
                            // sourceType picks the statistic label; any source type other than the
                            // three listed here logs nothing, but the flow still completes below.
                            LogUtils.sc("clickno", ResUtil.getString(
                                    activity, R.string.rxd_statistic_click_pre_credit_consume_credit_auth_agree))
                        }
                        //消费分期了额度申请
                        RxdCsiVerifyUtil.SourceType.CONSUME_QUOTA_APPLY -> {
                            LogUtils.sc("clickno", ResUtil.getString(
                                    activity, R.string.rxd_statistic_click_quota_apply_consume_credit_auth_agree))
                        }
                        //预授信提现
                        RxdCsiVerifyUtil.SourceType.WITHDRAW_PRE_CREDIT -> {
                            LogUtils.sc("clickno", ResUtil.getString(
                                    activity, R.string.rxd_statistic_click_pre_credit_withdraw_credit_auth_agree))
                        }
                        else -> {
                        }
                    }

                    //收银台回调成功
                    RxdH5WithButtonActivity.onPageFinishedListener.onPageFinished()
                    // The activity finishes only after onPageFinished has been delivered, so the
                    // listener runs while the activity still exists.
                    activity.finish()
                }
            }
        }
    }

    //解析参数
    private fun parseArguments() {
        if (arguments != null) {
            // Any?.toString() turns a missing value into the text "null". valueOf needs an exact
            // constant name, for example "WITHDRAW_PRE_CREDIT", and throws
            // IllegalArgumentException for anything else.
            url = arguments.get(ResourceKeys.instance.url).toString()
            sourceType = RxdCsiVerifyUtil.SourceType.valueOf(arguments.get(ResourceKeys.instance.sourceType).toString())
        }
    }

    //初始化WebView
    private fun initWebView() {
        val webSettings = owvContainer.getSettings()
        // 禁用文件系统访问
        webSettings.setAllowFileAccess(false)
        // 禁用file URL协议访问文件系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false)
            // 禁用file URL协议跨源资源
            webSettings.setAllowUniversalAccessFromFileURLs(false)
        }
        webSettings.setSavePassword(false)
        // JavaScript is enabled because the page is an H5 page; the file-access settings above
        // stay off.
        webSettings.setJavaScriptEnabled(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.setSupportZoom(true)
        webSettings.setDisplayZoomControls(false)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setUseWideViewPort(true)
        // A text zoom of 150 renders page text at 150% of the default size.
        webSettings.setTextZoom(150)
        // LOAD_NO_CACHE fetches the page from the network on every load instead of from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        //去除WebView阴影
        owvContainer.setFadingEdgeLength(0)
        //禁止scrollbars显示
        owvContainer.setVerticalScrollBarEnabled(false)
        owvContainer.setHorizontalScrollBarEnabled(false)
        owvContainer.setHorizontalFadingEdgeEnabled(true)
        owvContainer.setHorizontalScrollBarEnabled(false)
        // 关闭长按事件
        owvContainer.setOnLongClickListener(LongClickBlocker)

        // Both recording callbacks store the position. Only onScrolledToBottom sets bottomEnabled,
        // and no code here sets it back to false, so reaching the bottom once keeps the button
        // usable for later restores.
        owvContainer.setOnScrollChangedListener(object : RxdObservableWebView.OnScrollChangedListener {

            override fun onScrolling(x: Int, y: Int, old_x: Int, old_y: Int, max_x: Int, max_y: Int) {
                //记录滚动位置
                scrollX = x
                scrollY = y
                hasScrollPosition = true
            }

            // Reaching the top changes no state.
            override fun onScrolledToTop(x: Int, y: Int, old_x: Int, old_y: Int, max_x: Int, max_y: Int) {

            }

            override fun onScrolledToBottom(x: Int, y: Int, old_x: Int, old_y: Int, max_x: Int, max_y: Int) {
                //到底部
                bottomEnabled = true

                //记录滚动位置
                scrollX = x
                // The bottom offsets are stored as well, so restoreScrollState can return the view
                // to the bottom.
                scrollY = y
                hasScrollPosition = true

                //滑到底部才能点击
                setViewEnabled(llBottom, true)
            }
        })

        //设置WebViewClient
        owvContainer.setWebViewClient(CancelSslWebViewClient())
    }


    private fun loadPage() {
        // The button is disabled after loadUrl and before restoreScrollState on purpose: on a
        // first load hasScrollPosition is false and it stays disabled, while a repeat load with
        // bottomEnabled true enables it again.
        owvContainer.loadUrl(url)

        //加载页面时，不可点击
        setViewEnabled(llBottom, false)

        //恢复滑动位置
        restoreScrollState()
    }
    //endregion

    //region View生命周期

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // rootView is assigned only when inflater is non-null, and the calls below read it, so a
        // null inflater ends in UninitializedPropertyAccessException.
        if (inflater != null) {
            rootView = inflater.inflate(R.layout.fragment_rxd_h5_with_button, container, false)
        }

        //view
        bindViews(rootView)

        //底部
        initBottomClick()

        //解析参数
        parseArguments()

        //头部标题
        initTitle()

        // WebView
        initWebView()

        //加载页面
        loadPage()

        // The returned view already has its page load started.
        return rootView
    }


    override fun onResume() {
        // onResume reads sourceType, which parseArguments set during onCreateView, to report a
        // page statistic; other source types report nothing.
        super.onResume()
        //埋点
        //事件统计
        when (sourceType) {
            RxdCsiVerifyUtil.SourceType.CONSUME_PRE_CREDIT -> {
                StatisticsProcessorUtil.onResume(activity, ResUtil.getString(activity,
                        R.string.rxd_statistic_page_pre_credit_consume_credit_auth))
            }
            RxdCsiVerifyUtil.SourceType.CONSUME_QUOTA_APPLY -> {
                StatisticsProcessorUtil.onResume(activity, ResUtil.getString(activity,
                        R.string.rxd_statistic_page_quota_apply_consume_credit_auth))
            }
            RxdCsiVerifyUtil.SourceType.WITHDRAW_PRE_CREDIT -> {
                StatisticsProcessorUtil.onResume(activity, ResUtil.getString(activity,
                        R.string.rxd_statistic_page_pre_credit_withdraw_credit_auth))
            }
            else -> {
            }
        }
    }


    //endregion

    //region 私有方法

    //设置View可用状态
    private fun setViewEnabled(view: View, enabled: Boolean) {
        // Enabled and clickable are always set together, so a disabled button neither looks active
        // nor receives clicks.
        view.setEnabled(enabled)
        view.setClickable(enabled)
    }

    /**
     * 配置滑动位置点击状态
     */
    private fun restoreScrollState() {
        // Without a recorded position nothing is restored and the button keeps the disabled state
        // that loadPage gave it.
        if (hasScrollPosition) {
            //恢复
            owvContainer.scrollTo(scrollX, scrollY)

            //是否到底部
            if (bottomEnabled) {
                setViewEnabled(llBottom, true)
            }
        }
    }
    //endregion
}
