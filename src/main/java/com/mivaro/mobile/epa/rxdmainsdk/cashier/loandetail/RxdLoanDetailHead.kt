/*
 * Shows the header of a loan detail screen as a custom RelativeLayout that inflates its layout and
 * caches its child views once in init, then fills them from two models in bind. bind formats the
 * amounts, picks a rate-in-title layout or a term-count layout by loan type, decides whether the
 * collapsible detail section starts open, and sets click handlers for the repayment plan and the
 * contract link. Those handlers log a statistic chosen by loan source, then either start the plan
 * activity or open an H5 page. The expand toggle works through the expanded flag, which only
 * toggleDetail reads and flips.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.rxdcommonsdk.endpoints.RxdUrls
import com.mivaro.mobile.epa.rxdcommonsdk.util.h5display.H5DisplayLauncher
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.cashier.loanplanist.RxdLoanPlanistActivity
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Only the two-argument constructor with an AttributeSet is declared, so this view is meant to be
 * created from an XML layout.
 */
class RxdLoanDetailHead(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val amountText: TextView
    private val dateText: TextView
    private val repayPlan: TextView
    private val remained: TextView
    private val returned: TextView
    private val stampIconDown: ImageView

    private val detailContainer: View
    private val typeText: TextView
    private val dailyRateLayout: View
    private val dailyRate: TextView
    private val endDateLayout: View
    private val endDate: TextView
    private val agreement: TextView
    private val loanNo: TextView
    /**
     * Records whether toggleDetail last opened the detail container; it starts false, so the first
     * tap expands.
     */
    private var expanded = false
    private val hideOrShow: TextView
    /**
     * Holds "01" until bind copies commonModel.loanSource; startLoanPlanActivity forwards it as
     * the "type" extra, so the plan screen gets the source from the most recent bind.
     */
    private var loanSource: String? = "01"

    /**
     * Switches between collapsed and expanded by setting the container visibility, the flag, the
     * label and a down or up arrow together. setBounds is required because setCompoundDrawables,
     * unlike the WithIntrinsicBounds variant, draws a drawable only within bounds already set on
     * it.
     */
    private fun toggleDetail() {
        if (expanded) {
            detailContainer.visibility = GONE
            expanded = false
            hideOrShow.text = "展开"
            val drawable = resources.getDrawable(R.drawable.rxd_arrow_down)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            hideOrShow.setCompoundDrawables(null, null, drawable, null)
        } else {
            detailContainer.visibility = VISIBLE
            expanded = true
            hideOrShow.text = "收起"
            val drawable = resources.getDrawable(R.drawable.rxd_arrow_up)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            hideOrShow.setCompoundDrawables(null, null, drawable, null)
        }
    }

    init {
        // The layout is attached to this view, so the lookups below search its children; each !!
        // makes a missing id fail here at construction rather than later in bind.
        View.inflate(context, R.layout.layout_rxd_loan_detail_head, this)
        amountText = findViewById(R.id.loan_detail_amount)!!
        dateText = findViewById(R.id.loan_detail_date_text)!!
        repayPlan = findViewById(R.id.loan_detail_repay_plan)!!
        remained = findViewById(R.id.loan_detail_remained)!!
        returned = findViewById(R.id.loan_detail_returned)!!
        stampIconDown = findViewById(R.id.stamp_icon_down)!!
        detailContainer = findViewById(R.id.loan_detail)!!
        typeText = findViewById(R.id.loan_detail_type)!!
        dailyRateLayout = findViewById(R.id.loan_detail_daily_rate_layout)!!
        dailyRate = findViewById(R.id.loan_detail_daily_rate)!!
        endDateLayout = findViewById(R.id.loan_detail_end_date_layout)!!
        endDate = findViewById(R.id.loan_detail_end_date)!!
        agreement = findViewById(R.id.loan_detail_agreement)!!
        loanNo = findViewById(R.id.loan_detail_no)!!
        hideOrShow = findViewById(R.id.loan_detail_hide_or_show)!!
        // Set once here because toggling depends only on this view's own state, not on the bound
        // models.
        hideOrShow.setOnClickListener { toggleDetail() }
    }

    /**
     * Can be called again with new data; each call overwrites the texts, the visibilities and the
     * click listeners of repayPlan and agreement. Every amount goes through
     * AmountUtils.amountFormat on the value's toString and then into the loan_detail_amount string
     * template.
     */
    fun bind(model: RxdLoanDetailModel, commonModel: RxdLoanDetailCommonModel) {
        loanSource = commonModel.loanSource
        amountText.text = resources.getString(
            R.string.loan_detail_amount,
            AmountUtils.amountFormat(model.loanAmount.toString())
        )
        dateText.text = model.loanStartDate
        loanNo.text = model.loanNo
        // Status "03" appends the rxd_home_overdue string after the formatted remaining amount;
        // any other status shows the amount alone.
        if ("03" == model.loanStatus) {
            remained.text = resources.getString(
                R.string.loan_detail_amount,
                AmountUtils.amountFormat(model.loanRemained.toString())
            ) + resources.getString(R.string.rxd_home_overdue)
        } else {
            remained.text = resources.getString(
                R.string.loan_detail_amount,
                AmountUtils.amountFormat(model.loanRemained.toString())
            )
        }
        returned.text = resources.getString(
            R.string.loan_detail_amount,
            AmountUtils.amountFormat(model.loanReturned.toString())
        )
        // Loan type "R9928" hides the repayment-plan link; every other type shows it with a
        // handler that logs and then opens the plan.
        if ("R9928" != model.loanType) {
            repayPlan.setVisibility(VISIBLE)
            repayPlan.setOnClickListener(OnClickListener {
                // Only sources "01" and "02" log a statistic; any other source goes straight to
                // the plan activity.
                if (("01" == commonModel.loanSource)) {
                    LogUtils.sc(
                        "clickno", ResUtil.getString(
                            context,
                            R.string.rxd_statistic_cashier_loan_detail_plan
                        )
                    )
                } else if (("02" == commonModel.loanSource)) {
                    LogUtils.sc(
                        "clickno", ResUtil.getString(
                            context,
                            R.string.rxd_statistic_platform_loan_detail_plan
                        )
                    )
                }
                startLoanPlanActivity(model)
            })
        } else {
            repayPlan.setVisibility(GONE)
        }
        // For "R9928" the rate goes into the type text and the end-date row is shown; other types
        // show the term count there and the rate in its own row. Example: a daily rate of 0.0005
        // times 100 gives 0.05, which "#0.0000" formats as 0.0500, so the type text ends in
        // 0.0500%).
        if ("R9928" == model.loanType) {
            // The value is turned into a double before multiplying by 100, so the percentage is
            // computed in floating point and DecimalFormat then rounds it to four decimals.
            val decimal = BigDecimal(model.loanDailyRate)
            val decimalFormat = DecimalFormat("#0.0000")
            typeText.text = model.loanTypeDesc + "(日利率" + decimalFormat.format(
                decimal.toDouble() * 100
            ) + "%)"
            endDateLayout.setVisibility(VISIBLE)
            dailyRateLayout.setVisibility(GONE)
            endDate.text = model.loanEndDate
        } else {
            typeText.text = model.loanTypeDesc + "(共" + model.loanTerm + "期)"
            endDateLayout.setVisibility(GONE)
            dailyRateLayout.setVisibility(VISIBLE)
            val decimal = BigDecimal(model.loanDailyRate)
            val decimalFormat = DecimalFormat("#0.0000")
            dailyRate.text = decimalFormat.format(decimal.toDouble() * 100) + "%"
        }
        // Status "04" shows the stamp and forces the detail section open with no toggle; any other
        // status collapses it and shows the toggle.
        if ("04" == model.loanStatus) {
            stampIconDown.setVisibility(VISIBLE)
            detailContainer.setVisibility(VISIBLE)
            hideOrShow.setVisibility(GONE)
        } else {
            stampIconDown.setVisibility(GONE)
            detailContainer.setVisibility(GONE)
            hideOrShow.setVisibility(VISIBLE)
        }
        // When the contract is hidden, the link is greyed and made unclickable, and no listener is
        // set in this branch.
        if (model.isHideContract) {
            agreement.setClickable(false)
            agreement.setTextColor(ResUtil.getColor(context, R.color.color_999999))
        } else {
            agreement.setClickable(true)
            agreement.setTextColor(ResUtil.getColor(context, R.color.color_1F86ED))
            agreement.setOnClickListener(OnClickListener {
                if (("01" == commonModel.loanSource))
                    LogUtils.sc(
                        "clickno", ResUtil.getString(
                            context,
                            R.string.rxd_statistic_cashier_loan_detail_contract
                        )
                    )
                else if (("02" == commonModel.loanSource))
                    LogUtils.sc(
                        "clickno", ResUtil.getString(
                            context,
                            R.string.rxd_statistic_platform_loan_detail_contract
                        )
                    )

                // Contract type "03" opens the PDF viewer for commonModel.loanNo; any other value,
                // null included, opens the contract page with the model's transDisburseNo.
                if (("03" == commonModel.contractType))
                    openPdf(commonModel.loanNo)
                else
                    openContractPage(
                        model.transDisburseNo,
                        commonModel.contractType
                    )
            })
        }
    }

    private fun startLoanPlanActivity(model: RxdLoanDetailModel) {
        val intent = Intent(context, RxdLoanPlanistActivity::class.java)
        intent.putExtra("loanNo", model.loanNo)
        intent.putExtra("type", loanSource)
        context.startActivity(intent)
    }

    /**
     * Both values are appended to the base contract URL as they are, without URL encoding, before
     * the page is opened with a back URL.
     */
    private fun openContractPage(transDisburseNo: String, contractType: String?) {
        var contractUrl = RxdUrls.instance.contractUrl
        contractUrl += "transDisburseNo=" + transDisburseNo + "&contractType=" + contractType

        H5DisplayLauncher.startAndroidWithBackUrl(context, contractUrl)
    }

    /**
     * Builds a viewer URL on ftisUrl whose file parameter points at the PDF stream handler, with
     * contractFileNo appended last as that handler's query string.
     */
    private fun openPdf(contractFileNo: String?) {
        var url = RxdUrls.instance.ftisUrl
        url += "pdf/web/viewer.html?file=/phonepad/loanNoSession/pdfStreamHandeler.do?"
        url += contractFileNo

        H5DisplayLauncher.startAndroidWithBackUrl(context, url)
    }
}
