/*
 * Hosts the platform-loan home screen. onCreate inflates the layout, sets up the title bar and,
 * only on a fresh start, adds RxdPlatformLoanHomeFragment into platform_loan_home_content. The
 * back icon finishes the activity. The right button logs a statistics event and opens
 * RxdPlatformLoanRecordActivity. Both handlers first check that the activity is not already
 * destroyed.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.home

import android.app.Activity
import android.app.FragmentTransaction
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.platformloan.loanrecord.RxdPlatformLoanRecordActivity

class RxdPlatformLoanHomeActivity : Activity() {
    override protected
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rxd_platform_loan_home)

        initTitleBar()
        // On restore, the framework re-creates the fragment from saved state, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            showLoanRecordFragment()
        }
    }

    fun initTitleBar() {
        val titleView = this.findViewById<RxdCommonTitleView>(R.id.common_title_view)
        titleView!!.setHeadlineText("平台贷")
        titleView!!.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener {
            if (!ActivityLifeCycleUtil.isActivityDestory(this)) {
                this.finish()
            }
        })

        titleView!!.setRightButtonText("还款", View.OnClickListener {
            // The statistics label is read from resources, so it follows the current locale.
            LogUtils.sc("clickno", ResUtil.getString(this@RxdPlatformLoanHomeActivity, R.string.rxd_statistic_platformloan_repay))
            if (!ActivityLifeCycleUtil.isActivityDestory(this)) {
                var repayHistoryIntent: Intent =  Intent(this, RxdPlatformLoanRecordActivity::class.java)
                this.startActivity(repayHistoryIntent)
            }
        })
    }

    fun showLoanRecordFragment() {
        val fragment = RxdPlatformLoanHomeFragment()
        val tx: FragmentTransaction = fragmentManager.beginTransaction()
        // commitAllowingStateLoss avoids an exception if this runs after state is saved, at the
        // risk that the addition is not kept on restore.
        tx.add(R.id.platform_loan_home_content, fragment, "").commitAllowingStateLoss()
    }
}
