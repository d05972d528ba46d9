/*
 * Shows one loan's detail screen, choosing a fragment from the RxdLoanDetailCommonModel passed in
 * the intent under "loan_data". onCreate reads that model before building the title bar and adding
 * the fragment. onResume uses the same model to pick the page name it reports to
 * StatisticsProcessorUtil, and onPause makes the matching call.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R

class RxdCashierLoanDetailActivity : Activity() {

    private var loanDetail: RxdLoanDetailCommonModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rxd_loan_detail)

        // The intent must carry this extra. If it is missing, the non-null cast throws, and
        // onResume also relies on loanDetail being set.
        loanDetail = intent.getSerializableExtra("loan_data") as RxdLoanDetailCommonModel
        initTitleView()
        showDetailFragment(loanDetail!!)
    }

    override fun onResume() {
        super.onResume()
        // A loanSource other than "01" or "02" records no onResume statistic, while onPause still
        // reports one.
        if ("01" == loanDetail!!.loanSource) {
            StatisticsProcessorUtil.onResume(this, getString(R.string.rxd_page_cashier_loan_detail))
        } else if ("02" == loanDetail!!.loanSource) {
            StatisticsProcessorUtil.onResume(this, getString(R.string.rxd_page_platform_loan_detail))
        }
    }

    override fun onPause() {
        super.onPause()
        StatisticsProcessorUtil.onPause(this)
    }

    private fun initTitleView() {
        val titleView = findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        titleView.setHeadlineText(R.string.title_loan_detail)
        titleView.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener {
            if (!ActivityLifeCycleUtil.isActivityDestory(this)) {
                finish()
            }
        })
    }

    private fun showDetailFragment(loanDetailCommonModel: RxdLoanDetailCommonModel) {

        val fragmentManager = fragmentManager

        // The checks run in order, so a loanStatus of "00" selects LoanDetailFragment even when
        // repayWay is "R9928".
        val fragment = if ("00" == loanDetailCommonModel.loanStatus) {
            LoanDetailFragment()
        } else if ("R9928" == loanDetailCommonModel.repayWay) {
            RxdLoanDetailCurrentFragment()
        } else {
            RxdLoanDetailFragment()
        }

        // The fragment gets the activity's whole extras bundle, which includes "loan_data".
        fragment.arguments = this@RxdCashierLoanDetailActivity.intent.extras

        val fragmentTransaction = fragmentManager.beginTransaction()
        // The fragment is tagged with loanNo and committed even if state has already been saved.
        // In that case, this add can be lost when state is restored.
        fragmentTransaction.add(R.id.loan_detail_content, fragment, loanDetailCommonModel.loanNo)
        fragmentTransaction.commitAllowingStateLoss()
    }
}
