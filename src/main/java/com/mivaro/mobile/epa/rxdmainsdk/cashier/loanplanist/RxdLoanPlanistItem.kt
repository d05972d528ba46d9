/*
 * Renders one repayment-plan row. The item constructor inflates the layout, finds the views in
 * init and then calls bindModel; recycled rows call bindModel directly. bindModel sets the amount,
 * date and status text, chooses colours and the tip background from loanStatus, and then picks one
 * of four description formats. The format depends on loanStatus and on whether the unpaid
 * principal and interest equal the term's amounts.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.loanplanist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.rxdmainsdk.R

class RxdLoanPlanistItem : RelativeLayout {

    /**
     * This constructor neither inflates the layout nor assigns the lateinit views. bindModel
     * called before init would throw UninitializedPropertyAccessException.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, model: LoanPlan.RepayPlanItem) : this(context, null) {
        init(context, model)
    }

    private lateinit var accountView: TextView
    private lateinit var dateView: TextView
    private lateinit var tipView: TextView
    private lateinit var primaryView: TextView
    private lateinit var periodView: TextView

    /**
     * Run this once per instance; calling it again inflates a second copy of the layout into this
     * view.
     */
    fun init(context: Context, model: LoanPlan.RepayPlanItem) {
        LayoutInflater.from(context).inflate(R.layout.listview_rxd_loan_planist_item, this)
        accountView = findViewById<View>(R.id.account) as TextView
        dateView = findViewById<View>(R.id.date) as TextView
        tipView = findViewById<View>(R.id.tip) as TextView
        primaryView = findViewById<View>(R.id.primary) as TextView
        periodView = findViewById<View>(R.id.period) as TextView
        bindModel(model)
    }

    fun bindModel(model: LoanPlan.RepayPlanItem) {
        accountView.text = "${model.termRepayAmount}"
        dateView.text = model.date
        tipView.text = model.statusText
        // Only status "01" hides the tip; every other value, including null, shows it.
        if ("01" == model.loanStatus) {
            tipView.visibility = View.GONE
        } else {
            tipView.visibility = View.VISIBLE
        }
        // Statuses "03" and "04" gray out all five texts and use the gray tip background.
        // Otherwise the amount and date are dark, and the tip is red for "02" and normal for
        // anything else.
        if ("03" == model.loanStatus || "04" == model.loanStatus) {
            accountView.setTextColor(ResUtil.getColor(context, R.color.color_CACACA))
            dateView.setTextColor(ResUtil.getColor(context, R.color.color_CACACA))
            tipView.setTextColor(ResUtil.getColor(context, R.color.color_CACACA))
            tipView.setBackgroundResource(R.drawable.bg_rxd_loan_planist_item_tip_gray)
            primaryView.setTextColor(ResUtil.getColor(context, R.color.color_CACACA))
            periodView.setTextColor(ResUtil.getColor(context, R.color.color_CACACA))
        } else {
            accountView.setTextColor(ResUtil.getColor(context, R.color.color_353D44))
            dateView.setTextColor(ResUtil.getColor(context, R.color.color_353D44))
            if ("02" == model.loanStatus) {
                tipView.setTextColor(ResUtil.getColor(context, R.color.color_FF5555))
                tipView.setBackgroundResource(R.drawable.bg_rxd_loan_planist_item_tip_red)
            } else {
                tipView.setTextColor(ResUtil.getColor(context, R.color.color_999999))
                tipView.setBackgroundResource(R.drawable.bg_rxd_loan_planist_item_tip_normal)
            }
            primaryView.setTextColor(ResUtil.getColor(context, R.color.color_999999))
            periodView.setTextColor(ResUtil.getColor(context, R.color.color_999999))
        }
        val periodDesc: String
        // "03" uses the normal format with term principal and interest, while "04" uses the
        // overdue format, which adds termRetFint as a third amount.
        if ("03" == model.loanStatus) {
            periodDesc = ResUtil.getString(context, R.string.loan_detail_item_normal_desc, model.termRetPrin, model.termRetInt)
        } else if ("04" == model.loanStatus) {
            periodDesc = ResUtil.getString(context, R.string.loan_detail_item_overdue_desc, model.termRetPrin, model.termRetInt, model.termRetFint)
        } else if ("02" == model.loanStatus) {
            // When AmountUtils.compare returns 0 for both pairs, the full overdue format is used.
            // Otherwise the partial format takes five values: term principal, unpaid principal,
            // term interest, unpaid interest and termRetFint. For example, principal 100.00
            // against unpaid 40.00 makes the first comparison non-zero, so the partial text is
            // shown.
            if (AmountUtils.compare(model.termRetPrin, model.noRetAmt) == 0 && AmountUtils.compare(model.termRetInt, model.noRetInt) == 0) {
                periodDesc = ResUtil.getString(context, R.string.loan_detail_item_overdue_desc, model.termRetPrin, model.termRetInt, model.termRetFint)
            } else {
                periodDesc = ResUtil.getString(context, R.string.loan_detail_item_overdue_part_desc, model.termRetPrin, model.noRetAmt, model.termRetInt, model.noRetInt, model.termRetFint)
            }
        } else {
            // Every other status splits the same way but uses the normal formats, which leave out
            // termRetFint.
            if (AmountUtils.compare(model.termRetPrin, model.noRetAmt) == 0 && AmountUtils.compare(model.termRetInt, model.noRetInt) == 0) {
                periodDesc = ResUtil.getString(context, R.string.loan_detail_item_normal_desc, model.termRetPrin, model.termRetInt)
            } else {
                periodDesc = ResUtil.getString(context, R.string.loan_detail_item_normal_part_desc, model.termRetPrin, model.noRetAmt, model.termRetInt, model.noRetInt)
            }
        }
        primaryView.text = periodDesc
        // The term text is formatted with repayTerm first and then position.
        periodView.text = ResUtil.getString(context, R.string.rxd_loan_plan_term, model.repayTerm, model.position)
    }

}
