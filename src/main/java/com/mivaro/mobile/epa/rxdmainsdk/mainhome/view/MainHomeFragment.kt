/*
 * Drives a credit home screen with a top card for an instalment-shopping quota, a cash-loan row, a
 * platform-loan row, an advert carousel, a bottom advert and a notice bar. On the first resume it
 * renders quota JSON passed in the arguments, or fetches it; on later resumes and on
 * pull-to-refresh it calls refreshAll, which issues the quota, advert and notice requests. A quota
 * result goes through applyHomeData: refreshData indexes the sub-quotas by type, refills the
 * shared MainHomeHolder and shows or hides each section, then each sub-quota goes to bindCardItem,
 * updateCardView or updatePlatformLoan by its type. The top card is held in six ViewStubs that are
 * inflated when first needed, and showOnlyView keeps just one of the inflated ones visible. Most
 * clicks go to onClick, which dispatches by view id to activities, H5 pages or the account-opening
 * flows.
 */
package com.mivaro.mobile.epa.rxdmainsdk.mainhome.view

import android.app.Fragment
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.constants.H5PathProvider
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdcommonsdk.module.action.ActionContract
import com.mivaro.mobile.epa.rxdcommonsdk.module.action.DataPresenter
import com.mivaro.mobile.epa.rxdcommonsdk.module.placeholder.ErrorPresenter
import com.mivaro.mobile.epa.rxdcommonsdk.module.placeholder.PlaceholderContract
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdPullRefreshScrollView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonDialog
import com.mivaro.mobile.epa.rxdcommonsdk.util.h5display.H5DisplayLauncher
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.NotifyBannerManager
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.NotifyContract
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.NotifyPresenter
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.RxdNotifyModel
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityCheckUtil
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ImageHelper
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ToastHelper
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.cashier.home.RxdCashLoanHomeActivity
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.adapter.HomeAdvertPagerAdapter
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.net.HomeDataHelper
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.holder.MainHomeHolder
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.model.AdvertData
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.model.CreditQuota
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.state.HomeItemInfo
import com.mivaro.mobile.epa.rxdmainsdk.open.RxdOpenUtil
import com.mivaro.mobile.epa.rxdmainsdk.open.forcephone.ForcePhoneGangManager
import com.mivaro.mobile.epa.rxdmainsdk.platformloan.home.RxdPlatformLoanHomeActivity
import com.mivaro.mobile.epa.rxdmainsdk.settings.RxdSettingActivity
import com.mivaro.mobile.epa.rxdmainsdk.view.RxdCarouselView
import org.json.JSONObject

/**
 * 主页
 */
class MainHomeFragment : Fragment(), View.OnClickListener {
    private var titleView: RxdCommonTitleView? = null
    private var pullRefreshScrollView: RxdPullRefreshScrollView? = null
    private var protocolTextView: TextView? = null
    //预授信未开通容器
    private var preCreditStub: ViewStub? = null
    /**
     * Stays null until preCreditStub is inflated in bindCardItem. The null check there keeps the
     * stub from being inflated twice, and the child fields below stay null until then.
     */
    private var preCreditView: View? = null
    private var preCreditAmountText: TextView? = null
    private var preCreditOpenButton: Button? = null
    private var preCreditAgreementBox: CheckBox? = null
    private var preCreditAgreementText: TextView? = null
    private var preCreditProtocolText: TextView? = null

    //额度计算中容器
    private var amountCalcStub: ViewStub? = null
    private var amountCalcView: View? = null
    private var refreshAmountButton: Button? = null
    //需要补充信息容器
    private var needInfoStub: ViewStub? = null
    private var needInfoView: View? = null
    private var goCompleteInfoButton: Button? = null

    //额度开通失败容器
    private var openFailStub: ViewStub? = null
    private var openFailView: View? = null
    private var openFailHintImage: ImageView? = null

    //消费分期额度自主申请未开通容器
    private var selfOpenStub: ViewStub? = null
    private var selfOpenView: View? = null
    private var selfOpenButton: Button? = null
    private var selfOpenAgreementBox: CheckBox? = null
    private var selfOpenAgreementText: TextView? = null
    private var selfOpenProtocolText: TextView? = null

    //消费分期已开通容器
    private var openedStub: ViewStub? = null
    private var openedView: View? = null
    private var openedAvailableText: TextView? = null
    private var openedDetailText: TextView? = null
    private var openedTotalText: TextView? = null
    private var openedFreezeText: TextView? = null
    private var openedRepayLayout: LinearLayout? = null
    private var openedRepayText: TextView? = null
    private var openedOverdueText: TextView? = null

    /**
     * Holds each top-card container that showOnlyView has been asked to show. showOnlyView hides
     * the containers in this list when it switches, so an inflated container that was never shown
     * is not tracked.
     */
    private val visibleViews:MutableList<View> = mutableListOf()
    /**
     * Header area for an unopened top quota. refreshData hides it only when the top item's status
     * is OPENED_STATUS.
     */
    private var unopenedHeadLayout: LinearLayout? = null

    //banner轮播
    private var advertCarousel: RxdCarouselView? = null
    /**
     * Created once in initViews and reused. applyAdvert replaces its data when a response has
     * carousel adverts.
     */
    private var carouselAdapter: HomeAdvertPagerAdapter? = null

    //现金贷容器
    private var cashLoanLayout: LinearLayout? = null
    //现金贷失败
    private var cashLoanFailText: TextView? = null
    //现金贷可用额度
    private var cashLoanGrayText: TextView? = null
    //现金贷状态提示
    private var cashLoanOrangeText: TextView? = null
    //现金贷的逾期标识
    private var cashLoanOverdueText: TextView? = null
    //现金贷内容容器的向右箭头
    private var cashLoanArrow: ImageView? = null
    //现金贷额度内容
    private var cashLoanContentText: TextView? = null
    //现金贷开通按钮
    private var cashLoanOpenText: TextView? = null
    //现金贷协议容器
    private var cashLoanAgreementLayout: LinearLayout? = null
    //现金贷协议单选框
    private var cashLoanAgreementBox: CheckBox? = null
    //现金贷协议文字
    private var cashLoanAgreementText: TextView? = null
    //现金贷右箭头容器
    private var cashLoanRightLayout: LinearLayout? = null

    //平台贷容器
    private var platformLoanLayout: LinearLayout? = null
    private var platformLoanGrayText: TextView? = null
    //平台贷逾期标识
    private var platformLoanOverdueText: TextView? = null
    //平台贷箭头
    private var platformLoanArrow: ImageView? = null

    //广告
    private var bottomAdvertImage: ImageView? = null
    private var commonProblemText: TextView? = null

    /**
     * Created in loadData on the first resume. Until then, every request made through it with a
     * safe call is skipped without notice.
     */
    private var homePresenter: HomeDataHelper? =null
    /**
     * Makes the first onResume render the initial data through loadData, and makes every later
     * onResume reload all three sources through refreshAll.
     */
    private var firstResume = true
    /**
     * Frozen amount from the last opened top card, kept so the freeze dialog in onClick can show
     * it. It is reset to the zero text when isZeroAmount finds nothing frozen.
     */
    private var freezeAmount = "0.00"
    /**
     * Link of each carousel advert, in carousel order, rebuilt by applyAdvert. bannerCallback uses
     * this list to map a clicked link back to its position.
     */
    private val bannerUrls = ArrayList<String>()

    /**
     * Assigned only when a presenter calls setPresenter on queryUploadCallback during
     * registerPresenters. Reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var queryUploadStatusContractIPresenter: PlaceholderContract.PlaceholderPresenter
    /**
     * View side of the placeholder contract. It only shows error text as a toast and does not make
     * the activity check that the other callbacks make.
     */
    private val queryUploadCallback = object : PlaceholderContract.PlaceholderView {
        override fun setPresenter(iPresenter: PlaceholderContract.PlaceholderPresenter) {
            queryUploadStatusContractIPresenter = iPresenter
        }

        override fun showError(msg: String) {
            ToastHelper.showToast(activity, msg)
        }
    }

    private lateinit var ossSucceedProcessContractIPresenter: ActionContract.ActionPresenter
    /**
     * View side of the action contract. On success it records in preferences that the protocol
     * upload is done.
     */
    private val ossCallback = object : ActionContract.ActionView {
        override fun setPresenter(iPresenter: ActionContract.ActionPresenter) {
            ossSucceedProcessContractIPresenter = iPresenter
        }

        override fun showError(msg: String) {
            if (!ActivityCheckUtil.isActivityInvalid(activity, this@MainHomeFragment)) {
                ToastHelper.showToast(activity, msg)
            }
        }

        override fun showContent() {
            if (!ActivityCheckUtil.isActivityInvalid(activity, this@MainHomeFragment)) {
                // The key joins the isProtocolUploaded prefix with the bound mobile number, so
                // each phone number gets its own flag. The write is skipped if the host activity
                // is no longer valid.
                PreferencesUtils.putString(activity, RequestKeys.instance.isProtocolUploaded + AppSettings.PluginRegistry.pluginConfig.getBindMobile(), RxdConstants.defaultType)
            }
        }
    }

    private lateinit var notifyContractIPresenter: NotifyContract.NotifyPresenter
    /**
     * Receives the notice model for the home page and passes it to showNoticeBar while the
     * activity is still valid.
     */
    private val notifyCallback = object : NotifyContract.NotifyView {
        override fun setPresenter(iPresenter: NotifyContract.NotifyPresenter) {
            notifyContractIPresenter = iPresenter
        }

        override fun showError(msg: String) {
            if (!ActivityCheckUtil.isActivityInvalid(activity, this@MainHomeFragment)) {
                ToastHelper.showToast(activity, msg)
            }
        }

        override fun showNotify(notifyModel: RxdNotifyModel) {
            if (!ActivityCheckUtil.isActivityInvalid(activity, this@MainHomeFragment)) {
                showNoticeBar(notifyModel)
            }
        }
    }

    /**
     * Logs a click statistic for the first three carousel positions, then opens the advert link
     * whatever its position.
     */
    private val bannerCallback = object : HomeAdvertPagerAdapter.AdvertClickListener {
        override fun onAdvertClick(link: String) {
            // indexOf returns the first match, so two adverts with the same link both count as the
            // earlier position. A link not in the list gives -1, and no statistic is logged for
            // it.
            val index = bannerUrls.indexOf(link)
            if (index == bannerIndex1) {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_banner1))
            } else if (index == bannerIndex2) {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_banner2))
            } else if (index == bannerIndex3) {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_banner3))
            }
            openUrl(link)
        }
    }


    /**
     * Values of HomeItemInfo.type. In applyHomeData they route a sub-quota to the cash-loan row,
     * the top card or the platform-loan row.
     */
    private val CASH_LOAN_TYPE = "01"
    private val HEADER_TYPE = ""
    private val PLATFORM_LOAN_TYPE = "04"

    /**
     * Values of HomeItemInfo.status, shared by all three sections. Some have the same text as the
     * type or open-type codes, but they are compared only against the status field.
     */
    private val PRE_CREDIT_STATUS = "01"
    private val AMOUNT_CALC_STATUS = "02"
    private val OPENED_STATUS = "03"
    private val OPEN_FAIL_STATUS = "04"

    /**
     * Values of HomeItemInfo.openType. They tell a pre-credit offer apart from a self-applied
     * quota while the status is PRE_CREDIT_STATUS.
     */
    private val PRE_CREDIT_OPEN_TYPE = "01"
    private val SELF_OPEN_TYPE = "02"

    /**
     * Compared against overdueFlag for the top card, the cash-loan row and the platform-loan row
     * alike.
     */
    private val OVERDUE_FLAG = "1"

    /**
     * subType value that turns the amount-calculating state into the need-more-information state.
     */
    private val NEED_INFO_TYPE = "02"

    /**
     * repayFlag value that shows the repayment row on the opened card and the gray text on the
     * platform-loan row.
     */
    private val REPAY_FLAG = "1"

    private val logTag = MainHomeFragment::class.java.simpleName
    /**
     * Carousel positions whose clicks get their own statistic string. Later positions are not
     * logged.
     */
    private val bannerIndex1 = 0
    private val bannerIndex2 = 1
    private val bannerIndex3 = 2
    private val ERROR_PAGE = "error_page"
    /**
     * Becomes true once the top item or the cash-loan item is opened or has failed to open.
     * Nothing here sets it back to false, so it stays true for the life of the fragment and is
     * passed to the settings screen.
     */
    private var protocolStatus = false
    /**
     * quotaFlag of the latest quota result, passed to the settings screen. It keeps this initial
     * value until loadData or requestHomeData assigns it.
     */
    private var authStatus = "02"

    /**
     * initViews must run before registerPresenters. If the inflater is null the view is null, and
     * initViews then leaves every view field unset.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.fragment_rxd_mainhome, container, false)
        initViews(view)
        registerPresenters()
        return view
    }


    override fun onResume() {
        super.onResume()
        // The first resume renders from the arguments or fetches the data. Later resumes, such as
        // returning from a screen opened here, reload all three sources so that changes made
        // elsewhere show up.
        if (firstResume) {
            loadData()
            firstResume = false
        } else {
            refreshAll()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Pauses carousel auto-scroll while the fragment is hidden and resumes it when the
        // fragment is shown again.
        if (hidden) {
            advertCarousel?.stopAutoScroll()
        } else {
            advertCarousel?.startAutoScroll()
        }
    }

    private fun initViews(view: View?) {
        // A null view leaves every field null. Later code mostly reaches these fields through safe
        // calls.
        if (view == null) {
            return
        }
        // Each lookup is cast to a non-null type, so a missing or mismatched id fails here during
        // view creation.
        titleView = view.findViewById<View>(R.id.mainhome_titleView) as RxdCommonTitleView
        titleView?.setHeadlineText("")
        // The back icon finishes the whole host activity rather than popping the fragment.
        titleView?.setLeftBackIcon(R.drawable.rxd_icon_back, object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.finish()
            }
        })

        // The settings screen receives protocolStatus and authStatus as they are at click time, so
        // they reflect the last quota applied.
        titleView?.setRightButtonText("", object : View.OnClickListener {
            override fun onClick(v: View?) {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_setting))
                val intent = Intent(activity, RxdSettingActivity::class.java)
                intent.putExtra("protocol_status", protocolStatus)
                intent.putExtra("auth_status", authStatus)
                startActivity(intent)
            }
        })
        //下拉刷新
        pullRefreshScrollView = view.findViewById<View>(R.id.scrollview_home_pullrefresh) as RxdPullRefreshScrollView
        pullRefreshScrollView?.enablePullRefresh()
        // Pull-to-refresh reloads the quota, adverts and notice. Only the quota callbacks in
        // requestHomeData stop the spinner.
        pullRefreshScrollView?.setOnRefreshListener(object : RxdPullRefreshScrollView.OnRefreshListener {
            override fun onRefresh() {
                refreshAll()
            }
        })

        protocolTextView = view.findViewById<View>(R.id.tv_protocol_container) as TextView

        //预授信未开通容器
        preCreditStub = view.findViewById<View>(R.id.viewstub_pre_credit) as ViewStub
        //额度计算中容器
        amountCalcStub = view.findViewById<View>(R.id.viewstub_amount_calculating) as ViewStub
        //需要补充信息容器
        needInfoStub = view.findViewById<View>(R.id.viewstub_need_complete_info) as ViewStub
        //额度开通失败容器
        openFailStub = view.findViewById<View>(R.id.viewstub_open_fail) as ViewStub
        //消费分期额度自主申请未开通容器
        selfOpenStub = view.findViewById<View>(R.id.viewstub_self_open) as ViewStub
        //消费分期已开通容器
        openedStub = view.findViewById<View>(R.id.viewstub_homecard_opened) as ViewStub

        unopenedHeadLayout = view.findViewById<View>(R.id.ll_unopenedHeadview) as LinearLayout
        //banner轮播
        advertCarousel = view.findViewById<View>(R.id.rcv_advertise_view) as RxdCarouselView
        // Sets the height once from the laid-out width at a fixed ratio. For example, a width of
        // 1000 px gives (1000 * 0.13832…).toInt() = 138 px.
        advertCarousel?.viewTreeObserver
                ?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        LogUtils.d(logTag, "rcvAdvertiseView width:" + advertCarousel?.width)
                        advertCarousel?.layoutParams?.height = ((advertCarousel?.width ?: 0) * 0.138328530259366).toInt()
                        advertCarousel?.invalidate()
                        // removeOnGlobalLayoutListener exists from API 16, and older devices use
                        // the deprecated name. Removing the listener makes the resize run only on
                        // the first layout pass.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            advertCarousel?.viewTreeObserver
                                    ?.removeOnGlobalLayoutListener(this)
                        } else {
                            advertCarousel?.viewTreeObserver
                                    ?.removeGlobalOnLayoutListener(this)
                        }
                    }
                })
        advertCarousel?.invalidate()
        // The carousel sets up its child views before the adapter is attached below.
        advertCarousel?.setupChildViews()
        carouselAdapter = HomeAdvertPagerAdapter(activity)
        carouselAdapter?.setOnAdvertClickListener(bannerCallback)
        // The adapter was created two lines above, so the !! cannot fail here.
        advertCarousel?.setAdapter(carouselAdapter!!)

        //现金贷容器
        cashLoanLayout = view.findViewById<View>(R.id.ll_xyd) as LinearLayout
        // This listener is only a starting point, because updateCardView clears or replaces it for
        // each cash-loan status.
        cashLoanLayout?.setOnClickListener(this)
        //现金贷失败
        cashLoanFailText = view.findViewById<View>(R.id.tv_xyd_cannot_open_borrow) as TextView
        //现金贷可用额度
        cashLoanGrayText = view.findViewById<View>(R.id.tv_xyd_gray) as TextView
        //现金贷状态提示
        cashLoanOrangeText = view.findViewById<View>(R.id.tv_xyd_orange) as TextView
        //现金贷的逾期标识
        cashLoanOverdueText = view.findViewById<View>(R.id.tv_xyd_home_overdue) as TextView
        //现金贷内容容器的向右箭头
        cashLoanArrow = view.findViewById<View>(R.id.iv_xyd_to_module) as ImageView
        //现金贷额度内容
        cashLoanContentText = view.findViewById<View>(R.id.tv_xyd_content) as TextView
        //现金贷开通按钮
        cashLoanOpenText = view.findViewById<View>(R.id.tv_xyd_open) as TextView
        //现金贷协议容器
        cashLoanAgreementLayout = view.findViewById<View>(R.id.ll_xyd_open_agreement) as LinearLayout
        //现金贷协议单选框
        cashLoanAgreementBox = view.findViewById<View>(R.id.cb_xyd_agreement) as CheckBox
        //现金贷协议文字
        cashLoanAgreementText = view.findViewById<View>(R.id.tv_xyd_agreement) as TextView
        //现金贷右箭头容器
        cashLoanRightLayout = view.findViewById<View>(R.id.ll_xyd_right) as LinearLayout

        //平台贷容器
        platformLoanLayout = view.findViewById<View>(R.id.ll_ptd) as LinearLayout
        // updatePlatformLoan sets the same listener again each time a platform-loan item is
        // applied.
        platformLoanLayout?.setOnClickListener(this)
        platformLoanGrayText = view.findViewById<View>(R.id.tv_ptd_gray) as TextView
        //平台贷逾期标识
        platformLoanOverdueText = view.findViewById<View>(R.id.tv_ptd_home_overdue) as TextView
        //平台贷箭头
        platformLoanArrow = view.findViewById<View>(R.id.iv_ptd_to_module) as ImageView

        bottomAdvertImage = view.findViewById<View>(R.id.iv_btm_advertview) as ImageView
        bottomAdvertImage?.viewTreeObserver
                ?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        LogUtils.d(logTag, "ivBtmAdvertView width:" + bottomAdvertImage?.width)
                        // Same one-shot sizing as the carousel with a taller ratio: a width of
                        // 1000 px gives a height of 345 px.
                        bottomAdvertImage?.layoutParams
                                ?.height = ((bottomAdvertImage?.width ?: 0) * 0.345821325648415).toInt()
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            bottomAdvertImage?.viewTreeObserver
                                    ?.removeOnGlobalLayoutListener(this)
                        } else {
                            bottomAdvertImage?.viewTreeObserver
                                    ?.removeGlobalOnLayoutListener(this)
                        }
                    }
                })

        commonProblemText = view.findViewById<View>(R.id.tv_common_problem) as TextView
        // The click reaches onClick, which opens the help-centre page for common problems.
        commonProblemText?.setOnClickListener(this)

    }

    /**
     * homePresenter is created here, once, before any request is made. loadData runs only on the
     * first resume.
     */
    private fun loadData() {
        homePresenter=HomeDataHelper()
        // With arguments, the quota arrives as JSON text under "homedata" and is rendered without
        // a quota request, though adverts are still fetched. Without arguments, all three sources
        // are fetched.
        if (arguments != null) {
            requestAdvert()
            val homedata = arguments.getString("homedata")
            val quotaModel = CreditQuota()
            quotaModel.parse(JSONObject(homedata))
            // authStatus is set here before applyHomeData, while requestHomeData sets it
            // afterwards. A null quotaFlag throws at the !! in both places.
            authStatus = quotaModel.quotaFlag!!
            applyHomeData(quotaModel)
            // The page view is reported only on this path, after applyHomeData, because
            // reportPageView reads MainHomeHolder.topData, which refreshData has just set.
            reportPageView()
        } else {
            refreshAll()
        }
        // The notice request is sent at the end, whichever branch ran.
        notifyContractIPresenter.sendNotify("zhHomePage", DeviceInfoUtil.getVerName(activity))
    }

    /**
     * Reports a page-view statistic only when the top item is in the pre-credit state, with a
     * different page name for each open type. Other states report nothing.
     */
    private fun reportPageView() {
        if (MainHomeHolder.topData?.status == PRE_CREDIT_STATUS) {
            if (MainHomeHolder.topData?.openType == PRE_CREDIT_OPEN_TYPE) {
                StatisticsProcessorUtil.onResume(activity, ResUtil.getString(activity, R.string.rxd_page_main_home_pre_credit))
            } else if (MainHomeHolder.topData?.openType == SELF_OPEN_TYPE) {
                StatisticsProcessorUtil.onResume(activity, ResUtil.getString(activity, R.string.rxd_page_main_home_self_open))
            }
        }
    }


    /**
     * Each presenter constructor must call setPresenter on the view it receives, since that is the
     * only place the matching lateinit field is assigned. The setView call on the next line uses
     * that field and would throw otherwise.
     */
    private fun registerPresenters() {
        ErrorPresenter(queryUploadCallback)
        queryUploadStatusContractIPresenter.setView(queryUploadCallback)

        DataPresenter(ossCallback)
        ossSucceedProcessContractIPresenter.setView(ossCallback)

        NotifyPresenter(notifyCallback)
        notifyContractIPresenter.setView(notifyCallback)
    }


    /**
     * refreshData must run first. It sets MainHomeHolder.homeData, which is read with !! just
     * below, and it may insert a default top item into subQuotaList, which the loop then binds.
     */
    private fun applyHomeData(dataModel: CreditQuota) {
        refreshData(dataModel)
        // Copies the customer source of the applied quota into the shared server configuration as
        // its proxy host.
        AppSettings.ServerConfig.proxyHost= MainHomeHolder.homeData!!.custSource

        // Only typeCodeB shows the pay-protocol links of the two unopened top cards; any other
        // quota flag hides them. The safe calls do nothing for a stub not yet inflated.
        if (dataModel.quotaFlag == RxdConstants.TypeCode.typeCodeA) {
            //这两个项目不显示协议
            preCreditProtocolText?.visibility = View.GONE
            selfOpenProtocolText?.visibility = View.GONE
        } else if (dataModel.quotaFlag == RxdConstants.TypeCode.typeCodeB) {
            preCreditProtocolText?.visibility = View.VISIBLE
            selfOpenProtocolText?.visibility = View.VISIBLE
        } else {
            preCreditProtocolText?.visibility = View.GONE
            selfOpenProtocolText?.visibility = View.GONE
        }
        // Sub-quotas are handled in list order, and an item of an unknown type is ignored. The top
        // item and the cash-loan item set protocolStatus when opened or failed; the platform-loan
        // item never does.
        for (i in 0..dataModel.subQuotaList.size - 1) {
            if (dataModel.subQuotaList[i].type == HEADER_TYPE) {
                if (dataModel.subQuotaList[i].status == OPENED_STATUS || dataModel.subQuotaList[i].status == OPEN_FAIL_STATUS) {
                    protocolStatus = true
                }
                bindCardItem(dataModel.subQuotaList[i])
            } else if (dataModel.subQuotaList[i].type == CASH_LOAN_TYPE) {
                if (dataModel.subQuotaList[i].status == OPENED_STATUS || dataModel.subQuotaList[i].status == OPEN_FAIL_STATUS) {
                    protocolStatus = true
                }
                updateCardView(dataModel.subQuotaList[i])
            } else if (dataModel.subQuotaList[i].type == PLATFORM_LOAN_TYPE) {
                updatePlatformLoan(dataModel.subQuotaList[i])
            }
        }
    }

    /**
     * Clears the shared holder and rebuilds it from this quota. Items are indexed by type: a later
     * item of the same type replaces an earlier one, and items with an empty type are skipped.
     */
    private fun refreshData(dataModel: CreditQuota) {
        MainHomeHolder.INSTANCE.clear()
        val typeMap = HashMap<String, HomeItemInfo>()
        for (i in 0..dataModel.subQuotaList.size - 1) {
            if (!TextUtils.isEmpty(dataModel.subQuotaList[i].type)) {
                typeMap.put(dataModel.subQuotaList[i].type!!, dataModel.subQuotaList[i])
            }
        }
        // When a top item exists, topData is that item, and the unopened header is hidden only for
        // OPENED_STATUS.
        if (typeMap.containsKey(HEADER_TYPE)) {
            MainHomeHolder.topData = typeMap.get(HEADER_TYPE)
            if (typeMap.get(HEADER_TYPE)!!.status == OPENED_STATUS) {
                unopenedHeadLayout?.visibility = View.GONE
            } else {
                unopenedHeadLayout?.visibility = View.VISIBLE
            }
        } else {
            //返回的数据没有topData 默认为预授信的商户自主额度申请
            val itemInfo = HomeItemInfo()
            itemInfo.type = HEADER_TYPE
            itemInfo.status = PRE_CREDIT_STATUS
            itemInfo.openType = SELF_OPEN_TYPE
            // Inserting at index 0 changes the caller's subQuotaList, so the loop in applyHomeData
            // binds this default item through bindCardItem as a self-open card.
            dataModel.subQuotaList.add(0, itemInfo)
            MainHomeHolder.topData = itemInfo

            unopenedHeadLayout?.visibility = View.VISIBLE
        }

        // A missing section is hidden. A present section is made visible and its item is stored in
        // the holder.
        if (typeMap.containsKey(CASH_LOAN_TYPE)) {
            MainHomeHolder.bottomData = typeMap.get(CASH_LOAN_TYPE)
            cashLoanLayout?.visibility = View.VISIBLE
        } else {
            cashLoanLayout?.visibility = View.GONE
        }

        if (typeMap.containsKey(PLATFORM_LOAN_TYPE)) {
            MainHomeHolder.floatData = typeMap.get(PLATFORM_LOAN_TYPE)
            platformLoanLayout?.visibility = View.VISIBLE
        } else {
            platformLoanLayout?.visibility = View.GONE
        }
        // homeData is set last, after the holder was cleared at the top, so it refers to the model
        // just indexed, including any inserted default item.
        MainHomeHolder.homeData = dataModel


    }

    /**
     * Adds the given container to the tracked list and makes it the only visible one among the
     * tracked containers. For example, after the pre-credit card was shown, showing the opened
     * card sets the pre-credit card to GONE and the opened card to VISIBLE. A null argument
     * returns without changing anything.
     */
    private fun showOnlyView(showView: View?) {
        if (showView == null) {
            return
        }
        if (!visibleViews.contains(showView)) {
            visibleViews.add(showView)
        }
        for (view in visibleViews) {
            if (view != showView) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Chooses the top-card container from the status, then from openType or subType. It inflates
     * the container's ViewStub and wires its children only the first time, and later calls reuse
     * those fields. A status outside the four codes, or a pre-credit item with another openType,
     * leaves the current container as it is.
     */
    private fun bindCardItem(infoModel: HomeItemInfo) {
        //状态为01是预授信
        if (infoModel.status == PRE_CREDIT_STATUS) {
            if (infoModel.openType == PRE_CREDIT_OPEN_TYPE) {
                if (preCreditView == null) {
                    // A ViewStub can be inflated only once, so the null check on the container is
                    // what makes repeated calls work.
                    preCreditView = preCreditStub?.inflate()
                    preCreditAmountText = preCreditView?.findViewById<View>(R.id.tv_amount_pre_credit) as TextView
                    preCreditOpenButton = preCreditView?.findViewById<View>(R.id.bt_immediately_open_pre_credit) as Button
                    preCreditOpenButton?.setOnClickListener(this)
                    preCreditAgreementBox = preCreditView?.findViewById<View>(R.id.cb_agreement_pre_credit) as CheckBox
                    // The listener is attached before the box is checked below, so checking it
                    // runs the listener and enables the open button.
                    preCreditAgreementBox?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                            preCreditOpenButton?.isEnabled = isChecked
                        }
                    })
                    preCreditAgreementBox?.isChecked = true
                    preCreditAgreementText = preCreditView?.findViewById<View>(R.id.tv_agreement_pre_credit) as TextView
                    preCreditAgreementText?.setOnClickListener(this)
                    preCreditProtocolText = preCreditView?.findViewById<View>(R.id.tv_pay_protocol_pre_credit) as TextView
                    preCreditProtocolText?.setOnClickListener(this)
                }
                showOnlyView(preCreditView)
                // The amount is rewritten on every call, unlike the one-time wiring above, so a
                // refreshed quota shows its new value.
                preCreditAmountText?.text = formatAmount(infoModel.amount)
            } else if (infoModel.openType == SELF_OPEN_TYPE) {
                if (selfOpenView == null) {
                    selfOpenView = selfOpenStub?.inflate()
                    selfOpenButton = selfOpenView?.findViewById<View>(R.id.bt_immediately_open_self_open) as Button
                    selfOpenButton?.setOnClickListener(this)
                    selfOpenAgreementBox = selfOpenView?.findViewById<View>(R.id.cb_agreement_self_open) as CheckBox
                    // Unlike the pre-credit card's checked-change listener, an OnClickListener
                    // runs only on user taps. Checking the box in code below therefore leaves the
                    // button's enabled state unchanged.
                    selfOpenAgreementBox?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            selfOpenButton?.isEnabled = selfOpenAgreementBox!!.isChecked
                        }
                    })
                    selfOpenAgreementBox?.isChecked = true
                    selfOpenAgreementText = selfOpenView?.findViewById<View>(R.id.tv_agreement_self_open) as TextView
                    selfOpenAgreementText?.setOnClickListener(this)
                    selfOpenProtocolText = selfOpenView?.findViewById<View>(R.id.tv_pay_protocol_self_open) as TextView
                    selfOpenProtocolText?.setOnClickListener(this)
                }
                showOnlyView(selfOpenView)
            }
        } else if (infoModel.status  == AMOUNT_CALC_STATUS) {
            // The amount-calculating state splits on subType: NEED_INFO_TYPE asks for more
            // information, and any other value shows the refresh card.
            if (infoModel.subType == NEED_INFO_TYPE) {
                if (needInfoView == null) {
                    needInfoView = needInfoStub?.inflate()
                    goCompleteInfoButton = needInfoView?.findViewById<View>(R.id.bt_go_need_comlete_info) as Button
                    goCompleteInfoButton?.setOnClickListener(this)
                }
                showOnlyView(needInfoView)
            } else {
                if (amountCalcView == null) {
                    amountCalcView = amountCalcStub?.inflate()
                    refreshAmountButton = amountCalcView?.findViewById<View>(R.id.bt_refresh_amount_calculating) as Button
                    // The refresh button's click re-fetches only the quota, through
                    // requestHomeData in onClick.
                    refreshAmountButton?.setOnClickListener(this)
                }
                showOnlyView(amountCalcView)
            }
        } else if (infoModel.status  == OPENED_STATUS) {
            if (openedView == null) {
                openedView = openedStub?.inflate()
                openedAvailableText = openedView?.findViewById<View>(R.id.tv_avaiable_amount_opened) as TextView
                openedDetailText = openedView?.findViewById<View>(R.id.tv_detail_opened) as TextView
                openedTotalText = openedView?.findViewById<View>(R.id.tv_total_amount_opened) as TextView
                openedFreezeText = openedView?.findViewById<View>(R.id.tv_freeze_opened) as TextView
                openedFreezeText?.setOnClickListener(this)
                openedRepayLayout = openedView?.findViewById<View>(R.id.ll_repay_info_opend) as LinearLayout
                openedRepayText = openedView?.findViewById<View>(R.id.tv_repay_amount_opened) as TextView
                openedOverdueText = openedView?.findViewById<View>(R.id.tv_overdue_opened) as TextView
            }
            showOnlyView(openedView)
            // Clicks on the opened card and on the freeze text go through onClick, which
            // dispatches by view id.
            openedView?.setOnClickListener(this)
            openedAvailableText?.text = formatAmount(infoModel.availableAmount)
            openedTotalText?.text = formatAmount(infoModel.amount)
            // isZeroAmount treats null as zero, so a missing freeze amount hides the freeze text.
            // An unparseable value counts as non-zero, so it is shown and quoted as it is.
            if (!isZeroAmount(infoModel.freezeAmount)) {
                freezeAmount = infoModel.freezeAmount!!
                openedFreezeText?.visibility = View.VISIBLE
            } else {
                freezeAmount = "0.00"
                openedFreezeText?.visibility = View.GONE
            }
            //还款标志
            if (infoModel.repayFlag == REPAY_FLAG) {
                // The repayment row and its overdue mark appear only when repayFlag equals
                // REPAY_FLAG. Otherwise the whole row is hidden and no overdue mark is shown.
                openedRepayText?.text = formatAmount(infoModel.repayAmount)
                //详情的逾期标识
                if (infoModel.overdueFlag == OVERDUE_FLAG) {
                    openedOverdueText?.visibility = View.VISIBLE
                } else {
                    openedOverdueText?.visibility = View.GONE
                }
                openedRepayLayout?.visibility = View.VISIBLE
            } else {
                openedRepayLayout?.visibility = View.GONE
            }

        } else if (infoModel.status  == OPEN_FAIL_STATUS) {
            if (openFailView == null) {
                openFailView = openFailStub?.inflate()
                openFailHintImage = openFailView?.findViewById<View>(R.id.iv_hint_open_fail) as ImageView
                openFailHintImage?.setOnClickListener(this)
            }
            showOnlyView(openFailView)
        }
    }

    /**
     * Resets every cash-loan widget and click listener first, so that switching status never
     * leaves the widgets or handlers of the previous state. It then shows the widgets for the
     * current status.
     */
    private fun updateCardView(infoModel: HomeItemInfo) {
        cashLoanFailText?.visibility = View.GONE
        cashLoanGrayText?.visibility = View.GONE
        cashLoanOverdueText?.visibility = View.GONE
        cashLoanArrow?.visibility = View.GONE
        cashLoanOrangeText?.visibility = View.GONE
        cashLoanContentText?.text = ResUtil.getString(activity, R.string.rxd_mainhome_xyd_content)
        cashLoanAgreementLayout?.visibility = View.GONE
        cashLoanOpenText?.visibility = View.GONE
        cashLoanLayout?.setOnClickListener(null)
        // The row starts enabled, and only the pre-credit branch ties its enabled state to the
        // agreement box.
        cashLoanLayout?.isEnabled = true
        cashLoanRightLayout?.visibility = View.GONE
        //现金贷状态枚举
        if (infoModel.status  == PRE_CREDIT_STATUS) {
            // Only the pre-credit open type gets an offer here. Any other openType leaves the row
            // with the reset default content and no click handler.
            if (infoModel.openType  == PRE_CREDIT_OPEN_TYPE) {
                //预计额度
                val content = "预计可借额度 " + formatAmount(infoModel.amount) + ""
                cashLoanContentText?.text = content
                //显示协议
                cashLoanAgreementLayout?.visibility = View.VISIBLE
                cashLoanAgreementText?.setOnClickListener(this)
                // Each call registers a new listener that replaces the earlier one. Unchecking the
                // box disables both the open text and the whole row, which blocks the row's click.
                cashLoanAgreementBox?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        cashLoanOpenText?.isEnabled = isChecked
                        cashLoanLayout?.isEnabled = isChecked
                    }
                })
                cashLoanOpenText?.visibility = View.VISIBLE
                // Syncs the row's enabled state to the box now, because the listener fires only on
                // later changes.
                cashLoanLayout?.isEnabled = cashLoanAgreementBox!!.isChecked
                cashLoanLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_cashloan_open))
                        // Success and retry both reload all data, so the row then shows the new
                        // status.
                        RxdOpenUtil.start(activity, RxdOpenUtil.SourceType.WITHDRAW_PRE_CREDIT, object : RxdOpenUtil.OnGotOpenResultListener {
                            override fun onSuccess() {
                                refreshAll()
                            }

                            override fun onFailure() {
                                ToastHelper.showToast("")
                            }

                            override fun onRetry() {
                                refreshAll()
                            }
                        })
                    }
                })
            }
        } else if (infoModel.status  == AMOUNT_CALC_STATUS) {
            if (infoModel.subType == NEED_INFO_TYPE) {
                cashLoanOrangeText?.text = ""
                cashLoanOrangeText?.visibility = View.VISIBLE
                cashLoanArrow?.visibility = View.VISIBLE
                cashLoanLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_cashloan_complete_information))
                        // After the information flow reports a result of any kind, all data is
                        // reloaded.
                        ForcePhoneGangManager.start(activity, RxdOpenUtil.SourceType.WITHDRAW_PRE_CREDIT, object : ForcePhoneGangManager.ForcePhoneResultListener {
                            override fun onResult() {
                                refreshAll()
                            }
                        })
                    }
                })
                cashLoanRightLayout?.visibility = View.VISIBLE
            } else {
                cashLoanOrangeText?.text = ""
                cashLoanOrangeText?.visibility = View.VISIBLE
                cashLoanRightLayout?.visibility = View.VISIBLE
            }
        } else if (infoModel.status  == OPENED_STATUS) {
            // The opened row shows the formatted available amount, and its click leads to the
            // cash-loan home screen.
            val content = "" + formatAmount(infoModel.availableAmount) + ""
            cashLoanGrayText?.text = content
            cashLoanGrayText?.visibility = View.VISIBLE
            if (infoModel.overdueFlag  == OVERDUE_FLAG) {
                cashLoanOverdueText?.visibility = View.VISIBLE
            } else {
                cashLoanOverdueText?.visibility = View.GONE
            }
            cashLoanArrow?.visibility = View.VISIBLE
            cashLoanLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_cashloan_to_home))
                    val intent = Intent(activity, RxdCashLoanHomeActivity::class.java)
                    activity.startActivity(intent)
                }
            })
            cashLoanRightLayout?.visibility = View.VISIBLE
        } else if (infoModel.status  == OPEN_FAIL_STATUS) {
            cashLoanFailText?.visibility = View.VISIBLE
            // The fail text uses onClick, which opens the help-centre page for open failures.
            cashLoanFailText?.setOnClickListener(this)
        }
    }

    /**
     * Attaches the fragment as the click handler again. It then shows the gray text for REPAY_FLAG
     * and the overdue mark for OVERDUE_FLAG, each on its own.
     */
    private fun updatePlatformLoan(infoModel: HomeItemInfo) {
        platformLoanLayout?.setOnClickListener(this)
        if (infoModel.repayFlag  == REPAY_FLAG) {
            platformLoanGrayText?.visibility = View.VISIBLE
        } else {
            platformLoanGrayText?.visibility = View.GONE
        }
        if (infoModel.overdueFlag == OVERDUE_FLAG) {
            platformLoanOverdueText?.visibility = View.VISIBLE
        } else {
            platformLoanOverdueText?.visibility = View.GONE
        }
    }

    private fun applyAdvert(advert: AdvertData) {
        // Rebuilds bannerUrls in carousel order, using empty text for a null link so that
        // positions stay aligned with the adapter. openUrl ignores these empty links.
        bannerUrls.clear()
        for (index in 0..advert.carouselAdverts.size - 1) {
            bannerUrls.add(advert.carouselAdverts.get(index).extra?:"")
        }
        // With no carousel adverts, the carousel is hidden and the adapter keeps its old data.
        // Otherwise the new data is set, and auto-scroll starts only when there is more than one
        // page, so a single banner stays still.
        if (advert.carouselAdverts.size == 0) {
            advertCarousel?.visibility = View.GONE
        } else {
            advertCarousel?.visibility = View.VISIBLE
            carouselAdapter!!.setData(advert)
            carouselAdapter!!.notifyDataSetChanged()
            if (carouselAdapter!!.count > 1) {
                advertCarousel?.startAutoScroll()
            }
        }
        // Loads the bottom image from the advert's code, which must be non-null here. The click
        // handler reads advert.bottomAdvert at click time and opens its extra link only when one
        // is present.
        if (advert.bottomAdvert != null) {
            ImageHelper.loadImage(activity, bottomAdvertImage!!, advert.bottomAdvert!!.code!!, 0)
            bottomAdvertImage?.visibility = View.VISIBLE
            bottomAdvertImage?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_bottom_advert))
                    val bottomAdvert = advert.bottomAdvert
                    if (bottomAdvert!!.extra != null) {
                        openUrl(bottomAdvert.extra!!)
                    }
                }
            })
        } else {
            bottomAdvertImage?.visibility = View.GONE
        }
    }

    /**
     * Issues the three requests one after another without waiting. Their callbacks arrive
     * independently, and each updates its own part of the screen.
     */
    private fun refreshAll() {
        requestHomeData()
        requestAdvert()
        requestNotice()
    }

    private fun requestHomeData() {
        // The progress dialog is a shared singleton. Both callbacks below dismiss it inside the
        // same lifecycle check as the rest of their work.
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        homePresenter?.loadCredit(object : HomeDataHelper.CreditCallback {
            override fun onSuccess(dataModel: CreditQuota) {
                // On success it stops the pull-refresh spinner, applies the quota, then records
                // its quotaFlag for the settings screen.
                if (!ActivityLifeCycleUtil.isFragmentDestory(activity, this@MainHomeFragment)) {
                    pullRefreshScrollView?.onRefreshComplete()
                    applyHomeData(dataModel)
                    authStatus = dataModel.quotaFlag!!
                    ProgressViewDialog.getInstance().dismissProgressDialog()
                }
            }

            override fun onError(errorMsg: String) {
                if (!ActivityLifeCycleUtil.isFragmentDestory(activity, this@MainHomeFragment)) {
                    // An empty error message is not shown as a toast, but the spinner and the
                    // dialog are still cleared.
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastHelper.showToast(errorMsg)
                    }
                    pullRefreshScrollView?.onRefreshComplete()
                    ProgressViewDialog.getInstance().dismissProgressDialog()
                }
            }
        })
    }

    private fun requestAdvert() {
        homePresenter?.loadAdvert("loanIndex", DeviceInfoUtil.getVerName(activity), object : HomeDataHelper.AdvertCallback {
            override fun onSuccess(advertModel: AdvertData) {
                if (!ActivityLifeCycleUtil.isFragmentDestory(activity, this@MainHomeFragment)) {
                    applyAdvert(advertModel)
                }
            }

            // A failed request renders a default-constructed AdvertData through applyAdvert, the
            // same path a successful response takes.
            override fun onError(errorMsg: String) {
                if (!ActivityLifeCycleUtil.isFragmentDestory(activity, this@MainHomeFragment)) {
                    applyAdvert(AdvertData())
                }
            }
        })
    }

    private fun requestNotice() {
            // Sends the same request as loadData. The reply arrives at notifyCallback.showNotify
            // or showError.
            notifyContractIPresenter?.sendNotify("zhHomePage", DeviceInfoUtil.getVerName(activity))
    }

    private fun openUrl(url: String) {
        // Empty or null links are ignored; any other link opens in the host's H5 page.
        if (!TextUtils.isEmpty(url)) {
            H5DisplayLauncher.openUrlInHost(activity, url)
        }
    }

    /**
     * Returns true for null or for a value that parses to zero, such as "0.00". A non-zero value
     * such as "12.50" returns false, and so does text that cannot be parsed, because the exception
     * is caught and the flag is cleared afterwards.
     */
    private fun isZeroAmount(amount: String?): Boolean {
        var isZero = true
        if (amount != null) {
            try {
                if (amount.toFloat() == 0f) {
                    return isZero
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isZero = false
        }
        return isZero
    }

    private fun showNoticeBar(model: RxdNotifyModel) {
        // The banner is placed in the container with id ll_notice_bar.
        NotifyBannerManager.show(activity, model, R.id.ll_notice_bar)
    }

    /**
     * Null becomes empty text, so a missing amount shows blank; any other value is formatted by
     * AmountUtils.
     */
    private fun formatAmount( num: String?): String {
        return if (num == null) {
            ""
        } else {
            AmountUtils.amountFormat(num)
        }
    }

    /**
     * Handles clicks from each view that registered the fragment itself. Views with their own
     * anonymous listeners, such as the cash-loan row in most states, never reach this method.
     */
    override fun onClick(v: View) {
        when (v.id) {
        //平台贷
            R.id.ll_ptd -> {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_plantformloan_to_home))
                startActivity(Intent(activity, RxdPlatformLoanHomeActivity::class.java))
            }
        //立即开通|分期购物
            R.id.bt_immediately_open_pre_credit -> {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_consumeloan_open_immediately))
                // The pre-credit and self-open flows reload data here only on retry, and success
                // does nothing. refreshAll runs at the next onResume, if one follows.
                RxdOpenUtil.start(activity, RxdOpenUtil.SourceType.CONSUME_PRE_CREDIT, object : RxdOpenUtil.OnGotOpenResultListener {
                    override fun onSuccess() {
                    }

                    override fun onFailure() {
                        ToastHelper.showToast("")
                    }

                    override fun onRetry() {
                        refreshAll()
                    }
                })
            }
        //立即申请分期购物|未开通
            R.id.bt_immediately_open_self_open -> {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_consumeloan_apply_immediately))
                RxdOpenUtil.start(activity, RxdOpenUtil.SourceType.CONSUME_QUOTA_APPLY, object : RxdOpenUtil.OnGotOpenResultListener {
                    override fun onSuccess() {
                    }

                    override fun onFailure() {
                        ToastHelper.showToast("")
                    }

                    override fun onRetry() {
                        refreshAll()
                    }
                })
            }
        //开通协议
            R.id.tv_agreement_pre_credit, R.id.tv_agreement_self_open, R.id.tv_xyd_agreement -> {
                // Both unopened top cards and the cash-loan row share the same licence agreement
                // page.
                H5DisplayLauncher.openUrlInHost(activity, RxdUrls.instance.mainHomeLicenseAgreement)
            }
            R.id.tv_pay_protocol_pre_credit, R.id.tv_pay_protocol_self_open -> {
                H5DisplayLauncher.openUrlInHost(activity, RxdUrls.instance.mainHomeLicensePayProtocol)
            }
        //申请失败提示按钮
            R.id.iv_hint_open_fail -> {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_consumeloan_apply_fail))
                // Opens the help-centre page for open failures, the same page the cash-loan fail
                // text opens.
                H5DisplayLauncher.openUrlInHost(activity, RxdUrls.instance.newHelpCenterUrlHead + H5PathProvider.getOpenFailPath())
            }
        //重新请求数据
            R.id.bt_refresh_amount_calculating -> {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_consumeloan_amount_calculating))
                // Only the quota is reloaded here, not the adverts or the notice.
                requestHomeData()
            }
        //完善资料
            R.id.bt_go_need_comlete_info -> {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_consumeloan_complete_information))
                // refreshData sets topData on every run, in both of its branches, so topData is
                // present once any quota has been applied. Its openType chooses which information
                // flow to start, and any other openType does nothing.
                val carouselData = MainHomeHolder.topData!!
                if (carouselData.openType == PRE_CREDIT_OPEN_TYPE) {
                    //开通预授信
                    ForcePhoneGangManager.start(activity, RxdOpenUtil.SourceType.CONSUME_PRE_CREDIT, object : ForcePhoneGangManager.ForcePhoneResultListener {
                        override fun onResult() {
                            refreshAll()
                        }
                    })
                } else if (carouselData.openType == SELF_OPEN_TYPE) {
                    //分期购物申请
                    ForcePhoneGangManager.start(activity, RxdOpenUtil.SourceType.CONSUME_QUOTA_APPLY, object : ForcePhoneGangManager.ForcePhoneResultListener {
                        override fun onResult() {
                            refreshAll()
                        }
                    })
                }
            }
        //跳到详情
            R.id.view_homecard_opened -> {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_consumeloan_to_home))
                // Opens the instalment-shopping home page in the host's H5 view.
                H5DisplayLauncher.openUrlInHost(activity, RxdUrls.instance.consumeLoanHome)
            }
        //现金贷未开通
            R.id.tv_xyd_cannot_open_borrow -> {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_cashloan_open_failed))
                H5DisplayLauncher.openUrlInHost(activity, RxdUrls.instance.newHelpCenterUrlHead + H5PathProvider.getOpenFailPath())
            }
        //常见问题
            R.id.tv_common_problem -> {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_common_problem))
                H5DisplayLauncher.openUrlInHost(activity, RxdUrls.instance.newHelpCenterUrlHead + H5PathProvider.getCommonProblemPath())
            }
            R.id.tv_freeze_opened -> {
                LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_mainhome_consumeloan_freeze))
                // The dialog shows freezeAmount as stored by the last bindCardItem call for an
                // opened card. Its button uses NoOpClickListener, so tapping it runs no action of
                // its own.
                RxdCommonDialog.showWithTexts(fragmentManager, "", "" + freezeAmount + "元已被冻结，如有疑问", "", "", "", NoOpClickListener, null, true, false, true, true)
            }
        }
    }

}
