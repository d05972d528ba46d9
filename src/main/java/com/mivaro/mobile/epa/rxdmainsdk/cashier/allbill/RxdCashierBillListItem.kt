/*
 * A list row used in two ways. bindBillItem fills a monthly summary from the all-bills model, and
 * bindBillDetail fills a single bill from BillListResponse. The layout is inflated into this view
 * once, and its six text views are cached. Rows are recycled through convertView, so each bind
 * sets visibility both ways for the views it handles. The adapter calls setHeadText separately
 * after bindBillItem.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.allbill

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.cashier.billlist.BillListResponse

/**
 * @desc: 自由付账单条目
 */
 class RxdCashierBillListItem constructor(context: Context, attrs: AttributeSet?)
    : RelativeLayout(context, attrs) {
    private val headText: TextView
    private val nameText: TextView
    private val primaryText: TextView
    private val strokeText: TextView
    private val overdueText: TextView
    private val returnedText: TextView

    init {
        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // which lets the findViewById calls below find them.
        View.inflate(context, R.layout.listview_rxd_all_bills_item, this)
        headText = findViewById<View>(R.id.head) as TextView
        nameText = findViewById<View>(R.id.name) as TextView
        primaryText = findViewById<View>(R.id.primary) as TextView
        strokeText = findViewById<View>(R.id.stroke) as TextView
        overdueText = findViewById<View>(R.id.overdue) as TextView
        returnedText = findViewById<View>(R.id.returned) as TextView
    }

    /**
     * Null or empty text hides the header with GONE, so it takes no space. The adapter passes null
     * for rows that continue the year of the row before.
     */
    fun setHeadText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            headText.visibility = View.VISIBLE
            headText.text = text
        } else {
            headText.visibility = View.GONE
        }
    }

    fun bindBillItem(item: RxdCashierAllBillsModel.BillItemModel) {
        // month is the two-character slice taken from repayYearMonth, passed to the format string
        // as it is.
        nameText.text = context.getString(R.string.rxd_bill_list_name, item.month)
        primaryText.text = context.getString(R.string.loan_detail_amount,
                com.mivaro.mobile.epa.kits.utils.AmountUtils.amountFormat(item.totalAmount.toString()))
        strokeText.text = context.getString(R.string.rxd_bill_total_stroke, item.loanCount)
        // Set both ways because a recycled row may still show the previous item's overdue state.
        if (item.isOverdue) {
            overdueText.visibility = View.VISIBLE
        } else {
            overdueText.visibility = View.GONE
        }
    }

    /**
     * Has two display modes, chosen by detail.parsed: one driven by flags and one driven by status
     * codes.
     */
    fun bindBillDetail(detail: BillListResponse.BillItem) {
        nameText.text = context.getString(R.string.loan_detail_amount,
                com.mivaro.mobile.epa.kits.utils.AmountUtils.amountFormat(detail.retAmount.toString()))
        primaryText.text = context.getString(R.string.rxd_bill_repay_date, detail.repayDate)
        // In flag mode, the stroke text is one of two fixed labels picked by clearLoan.
        if (detail.parsed) {
            if (detail.clearLoan) {
                strokeText.text = "已结清"
            } else {
                strokeText.text = "待还"
            }
            if (detail.overdue) {
                overdueText.visibility = View.VISIBLE
            } else {
                overdueText.visibility = View.GONE
            }
            // When payWay equals this exact code, the term text is hidden. Any other payWay shows
            // repayTerm of totalTerm.
            if ("R9928" == detail.payWay) {
                returnedText.visibility = View.GONE
            } else {
                returnedText.visibility = View.VISIBLE
                returnedText.text = context.getString(R.string.rxd_bill_repay_term, detail.repayTerm,
                        detail.totalTerm)
            }
        } else {
            // In status mode, "01" and "02" use the term-repay count format, and "02" also shows
            // the overdue mark. "03" to "05" use the stroke count format together with a returned
            // label. A status outside these five matches no branch, so the three views keep
            // whatever this recycled row last showed.
            when (detail.status) {
                "01" -> {
                    strokeText.text = context.getString(R.string.rxd_bill_total_term_repay, detail.count)
                    overdueText.visibility = View.GONE
                    returnedText.visibility = View.GONE
                }
                "02" -> {
                    strokeText.text = context.getString(R.string.rxd_bill_total_term_repay, detail.count)
                    overdueText.visibility = View.VISIBLE
                    returnedText.visibility = View.GONE
                }
                "03" -> {
                    strokeText.text = context.getString(R.string.rxd_bill_total_stroke, detail.count)
                    overdueText.visibility = View.GONE
                    // "03" shows the clear label with no overdue mark. "04" shows the unrepaid
                    // label, and "05" adds the overdue mark to it.
                    returnedText.text = context.getString(R.string.rxd_bill_list_clear)
                    returnedText.visibility = View.VISIBLE
                }
                "04" -> {
                    strokeText.text = context.getString(R.string.rxd_bill_total_stroke, detail.count)
                    overdueText.visibility = View.GONE
                    returnedText.text = context.getString(R.string.rxd_bill_list_unrepay)
                    returnedText.visibility = View.VISIBLE
                }
                "05" -> {
                    strokeText.text = context.getString(R.string.rxd_bill_total_stroke, detail.count)
                    overdueText.visibility = View.VISIBLE
                    returnedText.text = context.getString(R.string.rxd_bill_list_unrepay)
                    returnedText.visibility = View.VISIBLE
                }
            }
        }
    }
}
