/*
 * Shows the result of a loan request. onCreate reads the amounts, loan type and partner number
 * from the intent extras, and initViews binds them into the layout. The loan type decides whether
 * the 同城帮 block, with borrowed and repayable amounts, is shown. The partner number decides which
 * statistics page name onResume reports; onPause closes that page. The back icon and the finish
 * button both log a click event and close the screen.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil
import com.mivaro.mobile.epa.rxdcommonsdk.base.RxdBaseActivity
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdmainsdk.R
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * 说明：借款的校验成功界面,主要显示借款结果信息
 */
class RxdBorrowResultActivity : RxdBaseActivity() {
    private var titleView: RxdCommonTitleView? = null
    //标题标签
    /**主贷 */
    private var loanTypeView: TextView? = null
    private var loanAmountView: TextView? = null// 主贷 金额
    private var cityTypeView: TextView? = null// 同城 标签
    private var cityDetailView: View? = null// 同城 明细部分
    private var cityDepView: TextView? = null
    private var cityLoanView: TextView? = null

    private var finishButton: Button? = null
    //单一主贷
    private var loanAmount: String? = null
    //贷款类型
    private var loanType: String? = null
    /**同城借与还明细 */
    private var cityDepAmount: String? = null
    private var cityLoanAmount: String? = null
    /**
     * Stays empty when the extra is absent, which makes onResume report the cashier page.
     */
    private var partnerNo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rxd_borrow_result)
        val bundleData = this.intent.extras
        if (null != bundleData) {
            loanAmount = bundleData.getString("loan_amount")// 主贷金额
            loanType = bundleData.getString("loan_type")// 主贷类型
            cityDepAmount = bundleData.getString("city_dep_amount")// 同城借款金额
            cityLoanAmount = bundleData.getString("city_loan_amount")// 同城应还款金额
            // getString returns null for a missing key, so the elvis operator keeps partnerNo
            // non-null.
            partnerNo = bundleData.getString("partnerno") ?: ""
        }
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Partner codes 15, 29 and 21 each report their own page name; any other value, including
        // an empty one, reports the cashier success page.
        if ("15" == partnerNo) {
            StatisticsProcessorUtil.onResume(this, this.getString(R.string.rxd_page_platform_loan_qianba_borrow_success))
        } else if ("29" == partnerNo) {
            StatisticsProcessorUtil.onResume(this, this.getString(R.string.rxd_page_platform_loan_youla_borrow_success))
        } else if ("21" == partnerNo) {
            StatisticsProcessorUtil.onResume(this, this.getString(R.string.rxd_page_platform_loan_city_borrow_success))
        } else {
            StatisticsProcessorUtil.onResume(this, this.getString(R.string.rxd_page_cashier_loan_borrow_success))
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the statistics page that onResume opened.
        StatisticsProcessorUtil.onPause(this)
    }

    /** 初始化页面UI视图 */
    private fun initViews() {
        // 设置标题
        titleView = findViewById<View>(R.id.common_title_view) as RxdCommonTitleView

        titleView!!.setHeadlineText(R.string.loan_money_result_title)
        titleView!!.setLeftBackIcon(R.drawable.rxd_icon_back, View.OnClickListener {
            LogUtils.sc("clickno", ResUtil.getString(this@RxdBorrowResultActivity, R.string.wl_statistic_loan_result_finish))
            // Finishes only if the activity is not already destroyed; the finish button below uses
            // the same guard.
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdBorrowResultActivity)) {
                finish()
            }
        })

        loanTypeView = findViewById<View>(R.id.loan_type) as TextView
        loanAmountView = findViewById<View>(R.id.loan_amount) as TextView
        cityTypeView = findViewById<View>(R.id.city_type) as TextView
        cityDetailView = findViewById(R.id.city_detail)
        cityDepView = findViewById<View>(R.id.city_detail_dep) as TextView
        cityLoanView = findViewById<View>(R.id.city_detail_loan) as TextView

        finishButton = findViewById<View>(R.id.loan_finish) as Button
        finishButton!!.setOnClickListener { v ->
            LogUtils.sc("clickno", ResUtil.getString(this@RxdBorrowResultActivity, R.string.rxd_statistic_loan_check_confirm))
            if (!ActivityLifeCycleUtil.isActivityDestory(this@RxdBorrowResultActivity)) {
                finish()
            }
        }
        /**预约类型
         * 对主贷页面部分视图设置相应的控制 */
        if (loanType == "同城帮") {
            cityTypeView!!.visibility = View.VISIBLE
            cityDetailView!!.visibility = View.VISIBLE
            cityDepView!!.text = cityDepAmount + "(随借随还)"
            cityLoanView!!.text = cityLoanAmount + "(分期还款)"
        } else {
            // Any other type is shown in parentheses, and the city views are hidden.
            loanTypeView!!.text = "(" + loanType + ")"
            cityTypeView!!.visibility = View.GONE
            cityDetailView!!.visibility = View.GONE
        }

        // Requires loan_amount to be present and numeric once grouping commas are removed; for
        // example, "1,234.5" becomes 1234.5.
        val loan = BigDecimal(loanAmount!!.replace(",", ""))
        // The pattern drops grouping and forces two decimals with at least one integer digit, so
        // 1234.5 shows as 1234.50 and 0.5 as 0.50; extra decimals are rounded half-even, which is
        // DecimalFormat's default.
        val df = DecimalFormat("####0.00")
        loanAmountView!!.text = df.format(loan)
    }
}
