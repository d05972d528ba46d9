/*
 * Hosts RxdLoanPlanistFragment in the loan_planist_content container under a title bar with a back
 * button. onCreate sets the layout and title, then adds the fragment only if none is there yet.
 * The launching Intent's extras become the fragment's arguments, which is where the fragment reads
 * "loanNo" and "type".
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.loanplanist

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R

class RxdLoanPlanistActivity : Activity() {

    private fun initTitle() {
        val titleView: RxdCommonTitleView = findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        titleView.setHeadlineText("还款计划")
        titleView.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener {
            // The back button finishes only while ActivityLifeCycleUtil does not report the
            // activity as destroyed.
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdLoanPlanistActivity)) {
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rxd_loan_planist)
        initTitle()
        // When the activity is recreated, the framework restores the earlier fragment into the
        // container, so this check keeps a second copy from being added.
        if (fragmentManager.findFragmentById(R.id.loan_planist_content) == null) {
            initFragment()
        }
    }

    private fun initFragment() {
        val fragmentManager = fragmentManager
        val fragment = RxdLoanPlanistFragment()
        val intent = intent
        // The extras are handed over unchanged, so the Intent must carry the "loanNo" and "type"
        // strings.
        fragment.arguments = intent.extras
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.loan_planist_content, fragment)
        // This commits even if state was already saved, at the cost that the add may be lost on a
        // later restore.
        transaction.commitAllowingStateLoss()
    }
}
