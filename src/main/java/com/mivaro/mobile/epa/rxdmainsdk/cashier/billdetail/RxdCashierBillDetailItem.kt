/*
 * Builds one bill row for a loan: it inflates a fixed layout, binds a bill-detail item model to
 * its text and icon views, and opens the loan plan screen when the plan label is tapped. The list
 * may call bindModel many times on the same view as it recycles rows. For that reason every
 * visibility it touches is set in both branches, and the tap handler is replaced with one that
 * captures the current model.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.billdetail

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
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.cashier.loanplanist.RxdLoanPlanistActivity

class RxdCashierBillDetailItem(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    
    /**
     * The views are looked up once in init, after inflation, so bindModel only writes to them.
     */
    private val stampIcon: ImageView
    private val totalAmount: TextView
    private val overdueTip: TextView
    private val detailAmount: TextView
    private val repayPlan: TextView
    private val repayTime: TextView
    private val scheduleDetail: TextView
    private val borrowTime: TextView
    private val endTime: TextView
    
    init {
        // Inflating into this must come before the lookups below; otherwise findViewById returns
        // null and the casts throw.
        inflate(context, R.layout.listview_rxd_bill_detail, this)
        stampIcon = findViewById<View>(R.id.stamp_icon) as ImageView
        totalAmount = findViewById<View>(R.id.total_amount) as TextView
        overdueTip = findViewById<View>(R.id.overdue_tip) as TextView
        detailAmount = findViewById<View>(R.id.detail_amount) as TextView
        repayPlan = findViewById<View>(R.id.repay_plan) as TextView
        repayTime = findViewById<View>(R.id.repay_time) as TextView
        scheduleDetail = findViewById<View>(R.id.schedule_detail) as TextView
        borrowTime = findViewById<View>(R.id.borrow_time) as TextView
        endTime = findViewById<View>(R.id.end_time) as TextView
    }
    
    
    fun bindModel(model: RxdCashierBillDetailModel.BillDetailItemModel) {
        // The listener is set again on each bind, so a recycled row opens the loan of the model it
        // now shows rather than that of an earlier one.
        this.repayPlan.setOnClickListener {
            LogUtils.sc("clickno", ResUtil.getString(context, R.string.rxd_statistic_bill_detail_plan))
            openLoanPlanist(model.loanNo)
        }
        if (model.isClearLoan) {
            this.stampIcon.visibility = View.VISIBLE
        } else {
            this.stampIcon.visibility = View.GONE
        }
        this.totalAmount.text = this.context.getString(R.string.rxd_bill_repay_amount, AmountUtils.amountFormat(model.retAmount.toString()))
        if (model.isOverdue) {
            this.overdueTip.visibility = View.VISIBLE
        } else {
            this.overdueTip.visibility = View.GONE
        }
        
        // Settled loans show the paid amounts, open ones the unpaid amounts; penalty interest only when non-zero
        if (model.isClearLoan) {
            // The test is an exact compare with 0.0. A paidPInt of 0.0 picks the two-value string
            // with principal and interest, while 0.01 picks the three-value string that adds
            // penalty interest.
            if (model.paidPInt != 0.0) {
                this.detailAmount.text = this.context.getString(R.string.rxd_advance_bill_detail_amount_overdue,
                        AmountUtils.amountFormat(model.paidPrin.toString()),
                        AmountUtils.amountFormat(model.paidInt.toString()),
                        AmountUtils.amountFormat(model.paidPInt.toString()))
                
                
            } else {
                this.detailAmount.text = this.context.getString(R.string.rxd_advance_bill_detail_amount,
                        AmountUtils.amountFormat(model.paidPrin.toString()),
                        AmountUtils.amountFormat(model.paidInt.toString()))
            }
        } else {
            if (model.unpaidPInt != 0.0) {
                this.detailAmount.text = this.context.getString(R.string.rxd_advance_bill_detail_amount_overdue,
                        AmountUtils.amountFormat(model.unpaidPrin.toString()),
                        AmountUtils.amountFormat(model.unpaidInt.toString()),
                        AmountUtils.amountFormat(model.unpaidPInt.toString()))
                
                
            } else {
                this.detailAmount.text = this.context.getString(R.string.rxd_advance_bill_detail_amount,
                        AmountUtils.amountFormat(model.unpaidPrin.toString()),
                        AmountUtils.amountFormat(model.unpaidInt.toString()))
            }
        }
        
        
        // Fills the two placeholders with repayTerm and then totalTerm; for example, terms 3 and
        // 12 are passed in that order.
        this.scheduleDetail.text = this.context.getString(R.string.rxd_bill_schedule_detail,
                model.repayTerm, model.totalTerm)
        this.borrowTime.text = model.loanTime
        this.endTime.text = model.endTime
        
        // The settlement line appears only for cleared loans and uses termSettleDate, which the
        // model has already formatted as yyyy-MM-dd. An open loan hides it even if a date was
        // parsed.
        if (model.isClearLoan) {
            this.repayTime.text = this.context.getString(R.string.rxd_bill_detail_repayment, model.termSettleDate)
            this.repayTime.visibility = VISIBLE
        } else {
            this.repayTime.visibility = GONE
        }
    }
    
    /**
     * Starts the loan plan screen from this view's context, passing loanNo and a fixed type code
     * as string extras under the keys loanNo and type.
     */
    private fun openLoanPlanist(loanNo: String) {
        val intent = Intent(context, RxdLoanPlanistActivity::class.java)
        intent.putExtra("loanNo", loanNo)
        intent.putExtra("type", "01")
        this.context.startActivity(intent)
    }
}
