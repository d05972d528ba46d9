/*
 * Shows a settings screen with four rows: repayment card binding, protocol viewing, info
 * completion and help. onCreate reads protocol_status and auth_status from the launching intent,
 * fills the rows in initViews, then shows a progress dialog and asks SettingStatusRepository for
 * the current status. authListener dismisses that dialog and passes the result to
 * updateDescVisibility, which hides a row's prompt text once its step is done. The protocol row is
 * shown only when the protocol is signed, and its dialog lists three or two agreements depending
 * on auth_status.
 */
package com.mivaro.mobile.epa.rxdmainsdk.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdcommonsdk.constants.H5PathProvider
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.dialog.BankcardPhoneExplainDialog
import com.mivaro.mobile.epa.rxdmainsdk.open.fillinfooptional.RxdFillInfoOptionalActivity
import com.mivaro.mobile.epa.rxdcommonsdk.util.h5display.H5DisplayLauncher
import com.mivaro.mobile.epa.rxdmainsdk.R

/**
 * rxd设置
 */
class RxdSettingActivity : Activity() {

    /**
     * Read once from the intent; it decides in initViews whether the protocol row is shown.
     */
    private var protocolSigned = false
    private var repayCardItem: View? = null
    private var protocolItem: View? = null
    private var infoCompletionItem: View? = null
    private var helpItem: View? = null

    private var presenter: SettingStatusRepository? = null
    /**
     * The value "01" makes showAgreementDialog offer the extra service contract.
     */
    private var authStatus: String = ""

    /**
     * The query result can arrive after the screen is destroyed, so each callback checks that
     * first and then leaves the views alone.
     */
    private val authListener = object : SettingStatusRepository.SettingStatusCallback {
        override fun onSuccess(bankAuthSucc: Boolean, info: Boolean) {

            if (ActivityLifeCycleUtil.isActivityDestory(this@RxdSettingActivity)) {
                return
            }

            ProgressViewDialog.getInstance().dismissProgressDialog()

            updateDescVisibility(bankAuthSucc, info)
        }

        override fun onFailure(failMsg: String) {
            if (ActivityLifeCycleUtil.isActivityDestory(this@RxdSettingActivity)) {
                return
            }
            ProgressViewDialog.getInstance().dismissProgressDialog()

            // On failure both prompts stay visible, the same as when neither step is done.
            updateDescVisibility(false, false)
            // An empty message gives no toast, only the reset prompts.
            if (!TextUtils.isEmpty(failMsg)) {
                ToastUtil.showMessage(this@RxdSettingActivity, failMsg)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rxd_setting)

        protocolSigned = intent.getBooleanExtra("protocol_status", false)
        // The launching intent must carry auth_status; without it, the !! throws and onCreate
        // fails.
        authStatus = intent.getStringExtra("auth_status")!!

        // Must run before the query, because the callback's updateDescVisibility dereferences the
        // row views that are assigned here.
        initViews()

        // Shown before the query starts, so that either callback can dismiss it.
        ProgressViewDialog.getInstance().showProgressDialog(this)

        presenter = SettingStatusRepository()
        presenter!!.querySettingStatus(authListener)
    }

    override fun onResume() {
        super.onResume()

        // Reports this page's statistics name on each resume; onPause closes the same page record.
        StatisticsProcessorUtil.onResume(this, getString(R.string.rxd_page_setting_home))
    }

    override fun onPause() {
        super.onPause()

        StatisticsProcessorUtil.onPause(this)
    }

    /**
     * All four rows share one item layout with name, desc, img and bottom line children, so each
     * is filled through the same child ids.
     */
    fun initViews() {
        //头部返回按钮
        val headerView = findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        headerView.setHeadlineText("设置")
        headerView.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener {
            if (ActivityLifeCycleUtil.isActivityDestory(this@RxdSettingActivity)) {
                return@OnClickListener
            }
            finish()
        })

        repayCardItem = findViewById(R.id.rxd_setting_repaycard)
        protocolItem = findViewById(R.id.rxd_setting_protocol)
        infoCompletionItem = findViewById(R.id.rxd_setting_info)
        helpItem = findViewById(R.id.rxd_setting_help)

        //还款卡
        (repayCardItem!!.findViewById<View>(R.id.rxd_setting_item_name) as TextView).text = "还款卡绑定"
        (repayCardItem!!.findViewById<View>(R.id.rxd_setting_item_desc) as TextView).text = "去绑定"
        (repayCardItem!!.findViewById<View>(R.id.rxd_setting_item_img) as ImageView).setImageResource(R.drawable.rxd_setting_repaycard)
        // Logs the click statistic first, then opens the repayment card list.
        repayCardItem!!.setOnClickListener {
            LogUtils.sc("clickno", ResUtil.getString(this, R.string.rxd_statistic_setting_bind_repaycard))
            val intent = Intent(this, RxdRepayBankcardListActivity::class.java)
            startActivity(intent)
        }

        //协议
        (protocolItem!!.findViewById<View>(R.id.rxd_setting_item_name) as TextView).text = "协议查看"
        (protocolItem!!.findViewById<View>(R.id.rxd_setting_item_img) as ImageView).setImageResource(R.drawable.rxd_setting_protocol)
        protocolItem!!.findViewById<View>(R.id.rxd_setting_item_bottom_line)!!.visibility = View.INVISIBLE
        protocolItem!!.setOnClickListener {
            LogUtils.sc("clickno", ResUtil.getString(this, R.string.rxd_statistic_setting_view_protocol))
            showAgreementDialog()
        }

        // The line under the repay row is shown only together with the protocol row. GONE also
        // removes the protocol row's space from the layout.
        if (protocolSigned) {
            repayCardItem!!.findViewById<View>(R.id.rxd_setting_item_bottom_line)!!.visibility = View.VISIBLE
            protocolItem!!.visibility = View.VISIBLE
        } else {
            repayCardItem!!.findViewById<View>(R.id.rxd_setting_item_bottom_line)!!.visibility = View.INVISIBLE
            protocolItem!!.visibility = View.GONE
        }

        //信息补全
        (infoCompletionItem!!.findViewById<View>(R.id.rxd_setting_item_name) as TextView).text = "信息补全"
        (infoCompletionItem!!.findViewById<View>(R.id.rxd_setting_item_desc) as TextView).text = "去补全"
        (infoCompletionItem!!.findViewById<View>(R.id.rxd_setting_item_img) as ImageView).setImageResource(R.drawable.rxd_setting_infocomplete)
        infoCompletionItem!!.findViewById<View>(R.id.rxd_setting_item_bottom_line)!!.visibility = View.VISIBLE
        // Unlike the repay and help rows, this one explicitly shows its own bottom line.
        infoCompletionItem!!.setOnClickListener {
            LogUtils.sc("clickno", ResUtil.getString(this, R.string.rxd_statistic_setting_info_complete))
            val intent = Intent(this, RxdFillInfoOptionalActivity::class.java)
            startActivity(intent)
        }

        //帮助
        (helpItem!!.findViewById<View>(R.id.rxd_setting_item_name) as TextView).text = "帮助"
        (helpItem!!.findViewById<View>(R.id.rxd_setting_item_img) as ImageView).setImageResource(R.drawable.rxd_setting_help)
        helpItem!!.findViewById<View>(R.id.rxd_setting_item_bottom_line)!!.visibility = View.INVISIBLE
        helpItem!!.setOnClickListener {
            LogUtils.sc("clickno", ResUtil.getString(this, R.string.rxd_statistic_setting_help))
            // The help page address is the help center head joined with the path from
            // H5PathProvider.
            val url = RxdUrls.instance.newHelpCenterUrlHead + H5PathProvider.getHelpPath()
            H5DisplayLauncher.startAndroidWithBackUrl(this@RxdSettingActivity, url)
        }
    }

    private fun showAgreementDialog() {
        // In both branches, the credit query agreement opens settingProtocolUrl with suffix "01"
        // and the external data agreement opens it with suffix "02". Each of those logs its own
        // statistic first.
        if (authStatus == "01") {// 授权状态为"01"时多展示一份服务合同

            BankcardPhoneExplainDialog.showDialog(this,
                    findViewById(R.id.rxd_setting_activity_view),
                    "人行征信查询授权协议",
                    "任性贷信用付款服务合同",
                    "外部数据查询授权协议",
                    "取消",
                    View.OnClickListener {
                        LogUtils.sc("clickno", ResUtil.getString(this, R.string.rxd_statistic_setting_view_protocol_first))
                        H5DisplayLauncher.startAndroidWithBackUrl(this@RxdSettingActivity,
                                RxdUrls.instance.settingProtocolUrl + "01", "", null)
                    }, View.OnClickListener {
                // The service contract opens its own contractUrl and logs no statistic.
                H5DisplayLauncher.startAndroidWithBackUrl(this@RxdSettingActivity, RxdUrls.instance.contractUrl,
                        "", null)

            }, View.OnClickListener {
                LogUtils.sc("clickno", ResUtil.getString(this, R.string.rxd_statistic_setting_view_protocol_second))
                H5DisplayLauncher.startAndroidWithBackUrl(this@RxdSettingActivity,
                        RxdUrls.instance.settingProtocolUrl + "02", "", null)
            }, View.OnClickListener { })

        } else {

            BankcardPhoneExplainDialog.showTwoItemDialog(this,
                    findViewById(R.id.rxd_setting_activity_view),
                    "人行征信查询授权协议",
                    "外部数据查询授权协议",
                    "取消",
                    View.OnClickListener {
                        LogUtils.sc("clickno", ResUtil.getString(this, R.string.rxd_statistic_setting_view_protocol_first))
                        H5DisplayLauncher.startAndroidWithBackUrl(this@RxdSettingActivity,
                                RxdUrls.instance.settingProtocolUrl + "01", "", null)
                    }, View.OnClickListener {
                LogUtils.sc("clickno", ResUtil.getString(this, R.string.rxd_statistic_setting_view_protocol_second))
                H5DisplayLauncher.startAndroidWithBackUrl(this@RxdSettingActivity,
                        RxdUrls.instance.settingProtocolUrl + "02", "", null)
            }, View.OnClickListener { })

        }
    }

    /**
     * INVISIBLE hides the prompt but keeps its space, so the row layout does not shift. For
     * example, authSucc true and infoComplete false hide the repay row's "去绑定" while "去补全" stays
     * visible.
     */
    private fun updateDescVisibility(authSucc: Boolean, infoComplete: Boolean) {
        if (authSucc) {
            repayCardItem!!.findViewById<View>(R.id.rxd_setting_item_desc)!!.visibility = View.INVISIBLE
        } else {
            repayCardItem!!.findViewById<View>(R.id.rxd_setting_item_desc)!!.visibility = View.VISIBLE
        }

        if (infoComplete) {
            infoCompletionItem!!.findViewById<View>(R.id.rxd_setting_item_desc)!!.visibility = View.INVISIBLE
        } else {
            infoCompletionItem!!.findViewById<View>(R.id.rxd_setting_item_desc)!!.visibility = View.VISIBLE
        }
    }
}
