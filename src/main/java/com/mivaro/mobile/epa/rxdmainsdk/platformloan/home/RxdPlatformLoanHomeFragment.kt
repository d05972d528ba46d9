/*
 * Shows a pull-to-refresh list of partner loan quotas, one card per quota entry, and sends taps
 * either to borrowing, to loan records, or to a verification flow that activates a quota. The
 * first onResume loads the data once. `homeCallback` then stores the `QuotaResponse`, rebuilds the
 * cards through `showHomeItems`, ends the refresh and asks for partner images. `imgCallback` gives
 * card backgrounds only to the non-activated cards kept in `plHomeViewMap`. Each tappable button
 * carries a `ViewHolderChild` tag that `onClick` reads, and activation outcomes lead back to
 * `requestHomeData` so each card shows its new status.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.home

import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdcommonsdk.module.csiverify.RxdCsiVerifyUtil
import com.mivaro.mobile.epa.rxdcommonsdk.session.CsiVerifyStore
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings.TokenState
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdPullRefreshScrollView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.RxdCommonDialog
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.NotifyBannerManager
import com.mivaro.mobile.epa.rxdcommonsdk.util.notify.RxdNotifyModel
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.borrow.RxdBorrowMoneyActivity
import com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord.RxdPlatformLoanRecordActivity

class RxdPlatformLoanHomeFragment : Fragment(), View.OnClickListener, RxdPullRefreshScrollView.OnRefreshListener {


    private var containerView: LinearLayout? = null
    private var noDataView: LinearLayout? = null
    /**
     * Makes the progress-dialog load in onResume run only on the first resume of this fragment
     * instance; later data comes from pull-to-refresh or the activation flow.
     */
    private var loaded = false
    var presenter: PlatformLoanApi? = null
    var homeModel: QuotaResponse? = null
    var refreshScrollView: RxdPullRefreshScrollView? = null

    /**
     * Maps a partner number to the card view of a quota that is not activated; it is cleared and
     * refilled by each `showHomeItems` and read by `loadHomeImages`. If a partner number repeats,
     * the later card replaces the earlier one here.
     */
    private val plHomeViewMap = HashMap<String, View>()
    var homeImgModel: PartnerImageResponse? = null

    /**
     * Each branch does nothing once the activity is destroyed, so no view is touched after
     * teardown.
     */
    private val homeCallback = object : PlatformLoanApi.HomeDataCallback {
        override fun onSuccess(homeModel: QuotaResponse) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                this@RxdPlatformLoanHomeFragment.homeModel = homeModel
                this@RxdPlatformLoanHomeFragment.showHomeItems()
                refreshScrollView!!.onRefreshComplete()
                // Images are requested only after the cards are rebuilt, because `loadHomeImages`
                // reads the map that `showHomeItems` has just refilled.
                presenter!!.loadHomeImages(imgCallback)
            }
        }

        // On failure the previous cards stay on screen; an empty message shows no toast, but the
        // refresh animation is still ended.
        override fun onFailure(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()

                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(activity, failMsg, Toast.LENGTH_LONG)
                }

                refreshScrollView!!.onRefreshComplete()
            }
        }
    }

    val imgCallback = object : PlatformLoanApi.HomeImageCallback {
        override fun onSuccess(homeImgModel: PartnerImageResponse) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                this@RxdPlatformLoanHomeFragment.homeImgModel = homeImgModel
                loadHomeImages()
            }
        }

        override fun onFailure(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {

            }
        }
    }

    /**
     * Used after `activateQuota`; both outcomes reload the home data, so the card shows whatever
     * status the server now reports.
     */
    val loadCallback = object : PlatformLoanApi.ActiveSubmitCallback {
        override fun onSuccess() {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                requestHomeData()
            }
        }

        override fun onFailure(failMsg: String) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()

                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(activity, failMsg, Toast.LENGTH_LONG)
                }
                requestHomeData()
            }
        }
    }

    /**
     * Puts the notice banner into the notice bar view; unlike the other callbacks it does not
     * check whether the activity is destroyed.
     */
    private val notifyCallback = object : PlatformLoanApi.NotifyCallback {
        override fun onSuccess(notifyModel: RxdNotifyModel) {
            NotifyBannerManager.show(activity, notifyModel, R.id.wl_loan_records_notice_bar)
        }

        override fun onFailure(failMsg: String) {

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_rxd_platform_loan_home, container, false)
        // The presenter is created here, and onResume, onRefresh and the click handlers
        // dereference it with `!!`, so they rely on this view having been created first.
        presenter = PlatformLoanApi()
        this.initViews(rootView)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        StatisticsProcessorUtil.onResume(activity, activity.getString(R.string.rxd_page_platform_loan_home))

        if (!loaded) {
            loaded = true
            ProgressViewDialog.getInstance().showProgressDialog(activity)
            presenter!!.loadHomeData(homeCallback)
        }

        // The version name from `getVerName` is what is sent as the version for the notice
        // request, which is made on every resume.
        val versionCode = DeviceInfoUtil.getVerName(activity)

        presenter!!.loadFunctionNotice("platformLoanPage", versionCode, notifyCallback)
    }

    override fun onPause() {
        super.onPause()
        StatisticsProcessorUtil.onPause(activity)
    }

    override fun onClick(v: View?) {
        // Only the borrow/records buttons and the activate buttons get this listener, and each is
        // given a `ViewHolderChild` tag first, so the cast matches what `showHomeItems` set.
        val itemHolder = v!!.tag as ViewHolderChild
        if (RxdConstants.typeCodeThree == itemHolder.kind) {
            // 已激活
            if (AmountUtils.compare(itemHolder.amount, "0") <= 0) {
                val intent = Intent(activity, RxdPlatformLoanRecordActivity::class.java)
                startActivity(intent)
            } else {

                // Logs a statistics event for the three known partner codes; any other code logs
                // nothing but still opens borrowing.
                when (itemHolder.productCode) {
                    "15" -> LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_platformloan_qianba_borrow))
                    "21" -> LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_platformloan_city_borrow))
                    "29" -> LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_platformloan_youla_borrow))
                }

                val intent = Intent(activity, RxdBorrowMoneyActivity::class.java)
                val bundle = Bundle()
                // Partner "21" is sent with only the city borrow type; every other partner also
                // passes its partner number, quota type and available quota in the "borrowdata"
                // bundle.
                if ("21" == itemHolder.productCode) {
                    bundle.putString("borrowtype", RxdConstants.cityLoanType)
                } else {
                    bundle.putString("borrowtype", RxdConstants.platformLoanType)
                    bundle.putString(RequestKeys.instance.quotaPartnerNo, itemHolder.productCode)
                    bundle.putString(RequestKeys.instance.quotaType, itemHolder.productId)
                    bundle.putString(RequestKeys.instance.availableQuota, itemHolder.amount)
                }
                intent.putExtra("borrowdata", bundle)
                startActivity(intent)
            }
        } else if (RxdConstants.typeCodeOne == itemHolder.kind) {
            // 激活

            when (itemHolder.productCode) {
                "15" -> LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_platformloan_qianba_active))
                "21" -> LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_platformloan_city_active))
                "29" -> LogUtils.sc("clickno", ResUtil.getString(activity, R.string.rxd_statistic_platformloan_youla_active))
            }

            TokenState.accessToken = itemHolder.productCode
            TokenState.refreshToken = itemHolder.productId
            // Each verification outcome ends in a reload of the list, except cancel, which leaves
            // the list as it is.
            RxdCsiVerifyUtil.start(activity,
                    RxdCsiVerifyUtil.SourceType.PLATFORM_ACTIVATE,
                    object : RxdCsiVerifyUtil.VerifyResultListener {
                        override fun onSuccess() {
                            requestHomeData()
                        }

                        override fun onFailure() {
                            // After the activation is rejected, only the confirm button reloads
                            // the home data.
                            RxdCommonDialog.showWithResIds(fragmentManager, R.string.rxd_blank_string, R.string.rxd_platform_loan_active_reject,
                                    R.string.rxd_blank_string, R.string.rxd_blank_string, R.string.rxd_confirm,
                                    View.OnClickListener { }, View.OnClickListener { requestHomeData() }, false, true)
                        }

                        override fun onStepBack() {
                            // Throws if `CsiVerifyStore.csiSource` is null. With an empty verify
                            // id the list is just reloaded; otherwise the id is sent to
                            // `activateQuota` under a progress dialog, and `loadCallback` reloads
                            // afterwards.
                            val verifyId = CsiVerifyStore.csiSource!!.verifieId
                            if (TextUtils.isEmpty(verifyId)) {
                                requestHomeData()
                            } else {
                                ProgressViewDialog.getInstance().showProgressDialog(activity)
                                presenter!!.activateQuota(verifyId!!, loadCallback)
                            }

                        }

                        override fun onCancel() {}
                    })
        }
    }

    /**
     * Reloads without the progress dialog, since the pull gesture already shows progress;
     * `homeCallback` ends the refresh on both success and failure.
     */
    override fun onRefresh() {
        presenter!!.loadHomeData(homeCallback)
    }

    /**
     * Holds a copy of one quota item: `productCode` is the partner number, `productId` the quota
     * type, `kind` the status and `amount` the quota string.
     */
    inner class ViewHolderChild {
        var productCode = ""
        var productId = ""
        var kind = ""
        var amount = ""
    }

    fun initViews(rootView: View) {
        this.refreshScrollView = rootView.findViewById<View>(R.id.pl_home_pull_refresh_scroll_view) as RxdPullRefreshScrollView
        refreshScrollView!!.enablePullRefresh()
        refreshScrollView!!.setOnRefreshListener(this)
        this.containerView = rootView.findViewById<View>(R.id.pl_home_container_view) as LinearLayout
        noDataView = rootView.findViewById<View>(R.id.pl_home_nodata_view) as LinearLayout
        // Stays hidden until `showHomeItems` decides between content and the empty state.
        noDataView!!.visibility = View.GONE
    }

    fun showHomeItems() {
        // Cards are rebuilt from scratch on every load, so stale cards and stale image targets
        // never remain.
        containerView!!.removeAllViews()
        plHomeViewMap.clear()

        // 开关未配置时默认打开
        if ((AppSettings.PluginRegistry.enabledPlugins[RequestKeys.SwitchKeys.instance.platformLoanSwitch] as Boolean?) ?: true) {

            val showCity = (AppSettings.PluginRegistry.enabledPlugins[RequestKeys.SwitchKeys.instance.cityGang] as Boolean?) ?: true

            val layoutInflater = activity.layoutInflater
            // `homeModel` is set by `homeCallback` just before this method runs.
            for (quotaItem in homeModel!!.quotaList) {

                //城市合伙人入口受开关控制
                if ("21" == quotaItem.quotaPartnerNo && !showCity) {
                    continue
                }

                val holder = ViewHolderChild()
                holder.productCode = quotaItem.quotaPartnerNo
                holder.productId = quotaItem.quotaType
                holder.kind = quotaItem.quotaStatus
                holder.amount = quotaItem.quota

                val layoutView: View
                // The status decides the layout: activated quotas get the quota card, and every
                // other status gets the activation card.
                if (RxdConstants.typeCodeThree == quotaItem.quotaStatus) {
                    // 已激活
                    layoutView = layoutInflater.inflate(R.layout.listview_rxd_platform_loan_home_normal_item, null, false)

                    val titleView = layoutView.findViewById<View>(R.id.pl_home_normal_title) as TextView
                    val quotaView = layoutView.findViewById<View>(R.id.pl_home_normal_quota) as TextView
                    val loanView = layoutView.findViewById<View>(R.id.pl_home_normal_loan) as TextView

                    titleView.text = quotaItem.quotaPartnerName

                    quotaView.text = AmountUtils.amountFormat(quotaItem.quota)
                    // A positive quota shows the borrow label and a zero or negative one the
                    // view-loans label, which mirrors the branch taken in onClick.
                    if (AmountUtils.compare(quotaItem.quota, "0") > 0) {
                        loanView.text = "我要借钱"
                    } else {
                        loanView.text = "查看贷款"
                    }
                    loanView.tag = holder
                    loanView.setOnClickListener(this)
                } else {
                    // 激活中/未激活/激活失败
                    layoutView = layoutInflater.inflate(R.layout.listview_rxd_platform_loan_home_active_item, null, false)

                    val titleView = layoutView.findViewById<View>(R.id.pl_home_active_title) as TextView
                    val activeView = layoutView.findViewById<View>(R.id.pl_home_active) as TextView

                    titleView.text = quotaItem.quotaPartnerName

                    // Only the first status gets a click target; the in-progress and failed labels
                    // have no listener, and any other status leaves the label as the layout
                    // defines it.
                    if (RxdConstants.typeCodeOne == quotaItem.quotaStatus) {
                        activeView.text = "立马激活"
                        activeView.tag = holder
                        activeView.setOnClickListener(this)
                    } else if (RxdConstants.typeCodeTwo == quotaItem.quotaStatus) {
                        activeView.text = "激活中"
                    } else if (RxdConstants.typeCodeFour == quotaItem.quotaStatus) {
                        activeView.text = "激活失败"
                    }
                    plHomeViewMap[quotaItem.quotaPartnerNo] = layoutView
                }

                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // Converts 14 dp to pixels; at density 3.0 that gives 42 px on the left, right and
                // top of each card.
                val margin = (14 * activity.resources.displayMetrics.density).toInt()
                params.leftMargin = margin
                params.rightMargin = margin
                params.topMargin = margin
                containerView!!.addView(layoutView, params)
            }

            // The list may be empty, or every entry may be skipped by the city switch, in which
            // case the no-data view is shown.
            if (null != containerView!!.getChildAt(0)) {
                showContent()
            } else {
                showNoData()
            }
        } else {
            showNoData()
        }
    }

    private fun showNoData() {
        containerView!!.visibility = View.GONE
        noDataView!!.visibility = View.VISIBLE
    }

    private fun showContent() {
        noDataView!!.visibility = View.GONE
        containerView!!.visibility = View.VISIBLE
    }

    private fun requestHomeData() {
        // Unlike onRefresh, this reload shows the progress dialog, which `homeCallback` dismisses.
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        presenter!!.loadHomeData(homeCallback)
    }

    private fun loadHomeImages() {
        val iModel = this.homeImgModel
        // Needs both the rebuilt cards and the image response; a partner with no URL keeps its
        // layout's own background, and the default drawable is passed to the loader for the
        // others.
        if (plHomeViewMap.size > 0 && null != iModel) {
            for (key in plHomeViewMap.keys) {
                if (null != plHomeViewMap[key]) {
                    val imageUrl: String? = iModel.getImageUrl(key)
                    if (null != imageUrl) {
                        HomeImageLoader.loadBackground(activity, plHomeViewMap[key]!!,
                                imageUrl, R.drawable.rxd_bg_platform_default)
                    }
                }
            }
        }
    }
}
