/*
 * Shows the amount just repaid, records a statistics page view chosen by the source code, and
 * sends the user to a home screen on leaving. The amount and source are read from the intent
 * extras that RepaymentHelper.startPay sets. Source is kept in a field because onResume and
 * onBackPressed both read it after onCreate.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.repayment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.cashier.home.RxdCashLoanHomeActivity
import com.mivaro.mobile.epa.rxdmainsdk.platformloan.home.RxdPlatformLoanHomeActivity
import java.math.BigDecimal
import java.text.DecimalFormat

class RxdRepaymentSuccessActivity : Activity() {

    private var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_rxd_repayment_success)

        val tv_repayAmount = findViewById<TextView>(R.id.repayment_amount_txt) as TextView
        val repaymentAmount = intent.getStringExtra("repaymentAmount")
        // The source extra must be present, since both onResume and onBackPressed branch on it.
        source = intent.getStringExtra("source")!!

        if (!TextUtils.isEmpty(repaymentAmount)) {
            // Grouping commas are removed so that BigDecimal can parse the value. For example,
            // "1,234.5" becomes 1234.5 and displays as "1234.50元", with exactly two decimals and
            // no grouping.
            val repayAmount = repaymentAmount!!.replace(",", "")
            val moneyBd = BigDecimal(repayAmount)
            val df = DecimalFormat("####0.00")
            tv_repayAmount.text = "${df.format(moneyBd)}元"
        }


        (findViewById<RxdCommonTitleView>(R.id.common_title_view))!!.setHeadlineText(R.string.repayment_success)

        // The confirm button reuses onBackPressed, so both ways out follow the same home routing.
        findViewById<Button>(R.id.btn_confirm)!!.setOnClickListener({
            onBackPressed()
        })

    }

    override fun onResume() {
        super.onResume()
        // Codes "01" to "05" each pick a page name. Any other value records no page view here,
        // while onPause still calls StatisticsProcessorUtil.onPause.
        when (source) {
            "01" -> StatisticsProcessorUtil.onResume(this, ResUtil.getString(this, R.string.rxd_page_cashier_bill_list_repay_success))
            "02" -> StatisticsProcessorUtil.onResume(this, ResUtil.getString(this, R.string.rxd_page_cashier_advance_repay_success))
            "03" -> StatisticsProcessorUtil.onResume(this, ResUtil.getString(this, R.string.rxd_page_cashier_bill_detail_repay_success))
            "04" -> StatisticsProcessorUtil.onResume(this, ResUtil.getString(this, R.string.rxd_page_cashier_loan_detail_repay_success))
            "05" -> StatisticsProcessorUtil.onResume(this, ResUtil.getString(this, R.string.rxd_page_platform_loan_detail_repay_success))
        }

    }

    override fun onPause() {
        super.onPause()
        StatisticsProcessorUtil.onPause(this)
    }

    override fun onBackPressed() {
        // "05" goes to the platform loan home, and every other source, including unknown ones,
        // goes to the cash loan home. This screen is finished in both cases.
        if ("05" == source) {
            startActivity(Intent(this, RxdPlatformLoanHomeActivity::class.java))
        } else {
            startActivity(Intent(this, RxdCashLoanHomeActivity::class.java))
        }
        finish()
    }

}
