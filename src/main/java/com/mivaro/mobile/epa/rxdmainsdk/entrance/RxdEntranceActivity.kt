/*
 * Entry activity that runs two async steps in a fixed order: a switch query, then a random-number
 * exchange. onCreate starts the switch query and shows the shared progress dialog. The query
 * callback writes switch states into AppSettings.PluginRegistry and then starts the exchange,
 * whatever the query result. The exchange callback binds the presenter only on success and calls
 * checkEntrance, which opens the home screen for a result. On failure it toasts and finishes.
 * Either way it dismisses the dialog.
 */
package com.mivaro.mobile.epa.rxdmainsdk.entrance

import android.content.Intent
import android.os.Bundle
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.TimeUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.base.RxdBaseActivity
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RequestKeys
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ResultCode
import com.mivaro.mobile.epa.rxdcommonsdk.model.SwitchModel
import com.mivaro.mobile.epa.rxdcommonsdk.model.UserInfoModel
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings
import com.mivaro.mobile.epa.rxdcommonsdk.session.AppSettings.AppState
import com.mivaro.mobile.epa.rxdcommonsdk.session.RequestTracker
import com.mivaro.mobile.epa.rxdcommonsdk.util.RiskManager
import com.mivaro.mobile.epa.rxdcommonsdk.util.StatisticsReporter
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ActivityCheckUtil
import com.mivaro.mobile.epa.rxdcommonsdk.util2.ToastHelper
import com.mivaro.mobile.epa.rxdmainsdk.navigation.RxdNavigator
import com.mivaro.mobile.epa.switchmodule.SwitchProxy
import com.mivaro.mobile.epa.switchmodule.model.SwitchItem

/**
 * RxdEntranceActivity
 * 入口页
 */
class RxdEntranceActivity : RxdBaseActivity() {
    /**
     * Assigned only when EntrancePresenter's init calls setPresenter on viewListener. Reading it
     * before bindPresenter has run throws UninitializedPropertyAccessException.
     */
    private lateinit var entranceContractIPresenter: EntranceContract.EntrancePresenter
    private val viewListener = ActivityViewListener()

    private inner class ActivityViewListener : EntranceContract.EntranceView {
        // Despite its name, this opens the home screen for a result instead of showing a spinner,
        // and does nothing once the activity is destroyed.
        override fun showLoading() {
            if (!ActivityCheckUtil.isActivityDestroyed(this@RxdEntranceActivity)) {
                RxdNavigator.openHomeForResult(this@RxdEntranceActivity, this@RxdEntranceActivity)
            }
        }

        override fun setPresenter(iPresenter: EntranceContract.EntrancePresenter) {
            entranceContractIPresenter = iPresenter
        }

        // Toasts the message and closes the activity, skipped if the activity is already
        // destroyed.
        override fun showError(msg: String) {
            if (!ActivityCheckUtil.isActivityDestroyed(this@RxdEntranceActivity)) {
                ToastHelper.showToast(this@RxdEntranceActivity, msg)
                finish()
            }
        }
    }

    private fun bindPresenter() {
        // the presenter hands itself back through setPresenter
        EntrancePresenter(viewListener)
        // By this point the constructor above has already assigned the field. This call gives the
        // same viewListener back to the presenter, and the field keeps the presenter reachable.
        entranceContractIPresenter.setView(viewListener)
    }

    private fun querySwitchStatus() {
        SwitchProxy.querySwitch(AppState.userToken, SwitchProxy.SourceType.fromString(AppState.sourceType.toString()), AppState.mobileNo,
                AppState.shopId, AppState.cityCode, application, AppState.cookieStore, object : SwitchProxy.ResultCallback {
            override fun onResult(querySwitchResult: SwitchProxy.QuerySwitchResult?, map: Map<String, SwitchItem>?, s: String?) {
                LogUtils.e("~~~devlog~~~ >>> querySwitchResult", ((querySwitchResult?.let { querySwitchResult.toString() }
                        ?: "null") + "\n"))
                LogUtils.e("~~~devlog~~~ >>> map", ((map?.let { map.toString() } ?: "null") + "\n"))
                LogUtils.e("~~~devlog~~~ >>> s", ((if (s == null) "null" else s) + "\n"))

                // Only these seven keys are read from the returned map, and any other entries are
                // ignored.
                val array = arrayOf(RequestKeys.SwitchKeys.instance.platformLoanSwitch, RequestKeys.SwitchKeys.instance.zhimaSwitch,
                        RequestKeys.SwitchKeys.instance.cityGang, RequestKeys.SwitchKeys.instance.uploadUserContract, RequestKeys.SwitchKeys.instance.contactForceRoot,
                        RequestKeys.SwitchKeys.instance.pdfUpload, RequestKeys.SwitchKeys.instance.phoneGang)

                // A null or unrecognised result takes the empty else branch, which leaves the
                // registry as it was. The exchange below still runs.
                when (querySwitchResult) {
                    SwitchProxy.QuerySwitchResult.SUCCESS -> {
                        val switchStatusMap = HashMap<String, SwitchModel>()
                        val switchStatusMap2 = HashMap<String, Boolean>()
                        // Keys missing from the map are skipped, so both maps hold only the
                        // switches the server returned. A status of "open" becomes true and
                        // anything else becomes false.
                        for (item in array) {
                            map!![item]?.let {
                                switchStatusMap[item] = SwitchModel(it)
                                switchStatusMap2[item] = "open" == it.status()
                            }
                        }

                        AppSettings.PluginRegistry.handlers = switchStatusMap
                        AppSettings.PluginRegistry.enabledPlugins = switchStatusMap2
                        LogUtils.e("~~~devlog~~~ >>> switchStatusMap", switchStatusMap2.toString())

                        // If none of the seven keys came back, defaults replace enabledPlugins,
                        // while handlers keeps the empty map set above.
                        if (switchStatusMap2.isEmpty()) {
                            buildDefaultSwitchMap(array)
                        }
                    }
                    SwitchProxy.QuerySwitchResult.FAIL -> {
                        buildDefaultSwitchMap(array)
                    }
                    else -> {
                    }
                }
                // Runs after every outcome, so the exchange always follows the switch query.
                requestExchangeRmdNum()
            }
        })
    }

    /**
     * Replaces only enabledPlugins and leaves handlers untouched. With the current list,
     * zhimaSwitch and pdfUpload become false and the other five become true. A key outside the
     * list would get false.
     */
    private fun buildDefaultSwitchMap(array: Array<String>) {
        val switchStatusMap2 = HashMap<String, Boolean>()
        for (item in array) {
            when (item) {
                RequestKeys.SwitchKeys.instance.platformLoanSwitch -> switchStatusMap2[item] = true
                RequestKeys.SwitchKeys.instance.zhimaSwitch -> switchStatusMap2[item] = false
                RequestKeys.SwitchKeys.instance.cityGang -> switchStatusMap2[item] = true
                RequestKeys.SwitchKeys.instance.uploadUserContract -> switchStatusMap2[item] = true
                RequestKeys.SwitchKeys.instance.contactForceRoot -> switchStatusMap2[item] = true
                RequestKeys.SwitchKeys.instance.pdfUpload -> switchStatusMap2[item] = false
                RequestKeys.SwitchKeys.instance.phoneGang -> switchStatusMap2[item] = true
                else -> switchStatusMap2[item] = false
            }
        }

        AppSettings.PluginRegistry.enabledPlugins = switchStatusMap2
        LogUtils.e("~~~devlog~~~ >>> switchStatusMapDefault", AppSettings.PluginRegistry.enabledPlugins.toString())
    }

    private fun requestExchangeRmdNum() {
        ExchangeRmdNumUtil.exchangeRmdNum(AppState.userToken,
                ExchangeRmdNumUtil.SourceType.fromString(AppState.sourceType.toString()), AppState.mobileNo,
                AppState.h5Url, application, AppState.cookieStore, object : ExchangeRmdNumUtil.ExchangeRmdNumListener {
            override fun callBack(result: ExchangeRmdNumUtil.ExchangeRmdNumResult?, erni: ExchangeRmdNumInterface?,
                                  s: String?) {
                // Set before the result is checked, so even a failed exchange replaces
                // pluginConfig with a model built from erni, which may be null.
                AppSettings.PluginRegistry.pluginConfig = UserInfoModel(erni)
                when (result) {
                    ExchangeRmdNumUtil.ExchangeRmdNumResult.SUCCESS -> {
                        // Must run before checkEntrance below, which goes through the lateinit
                        // presenter field.
                        bindPresenter()
                        val cureent = System.currentTimeMillis()
                        // Records when the home request was sent, under RequestTracker.requestTag.
                        RequestTracker.addTimestamps(hashMapOf(Pair(RequestTracker.requestTag, cureent)))
                        LogUtils.e("~~~devlog~~~ >>> Time stamp: 发送首页接口请求时刻. >>> ", TimeUtil.formatTime(cureent))
                        StatisticsReporter.reportModule(StatisticsReporter.getProductTag())

                        // The call path is checkEntrance, then the presenter's showLoading, then
                        // viewListener.showLoading, which opens the home screen for a result.
                        entranceContractIPresenter.checkEntrance()
                        ProgressViewDialog.getInstance().showProgressDialog(this@RxdEntranceActivity)
                    }
                    else -> {
                        // A null message becomes an empty string. showError then toasts and
                        // finishes.
                        viewListener.showError(s.orEmpty())
                    }
                }
                // Runs after both branches, closing the dialog that onCreate opened. On success it
                // comes right after the showProgressDialog call above.
                ProgressViewDialog.getInstance().dismissProgressDialog()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // RiskManager is set up before any network request starts. The dialog is shown after the
        // query is sent and is closed at the end of the exchange callback.
        RiskManager.getOrCreate(this)
        querySwitchStatus()
        ProgressViewDialog.getInstance().showProgressDialog(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The activity finishes only when requestCode matches ResultCode.httpErrorCode. resultCode
        // and data are not read.
        if (ResultCode.httpErrorCode == requestCode) {
            finish()
        }
    }
}
