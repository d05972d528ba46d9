/*
 * Shows each loan detail item as one list row. A row holds the item's total, a status label and
 * colour, a breakdown of principal, interest and fee, and a purpose text. setModels supplies the
 * list, which getCount, getItem and getView read by position. getView inflates a row only when no
 * recycled view is passed and caches its text views in a ViewHolder stored as the view tag. It
 * then fills those views according to the item's type code.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.rxdmainsdk.R

class RxdCashierCorpusAdapter(context: Context) : BaseAdapter() {

    private val mContext = context
    private var models: MutableList<RxdLoanDetailModel.RxdLoanDetailItem> = mutableListOf()

    fun setModels(list: MutableList<RxdLoanDetailModel.RxdLoanDetailItem>) {
        // The caller's list object is kept, not copied, so later changes to it show up in the next
        // getCount or getView call.
        this.models = list
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: ViewHolder

        if (convertView == null) {
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With a null parent, the inflater ignores the layout_ attributes on the row's root
            // element.
            view = inflater.inflate(R.layout.listview_rxd_loan_detail_item, null)
            holder = ViewHolder()
            holder.amountView = view.findViewById<View>(R.id.loan_item_amount) as TextView
            holder.statusView = view.findViewById<View>(R.id.loan_item_status) as TextView
            holder.amountDetailView = view.findViewById<View>(R.id.loan_item_amount_detail) as TextView
            holder.purposeView = view.findViewById<View>(R.id.loan_item_purpose) as TextView
            holder.dateView = view.findViewById<View>(R.id.loan_detail_date) as TextView
            // Keeping the holder in the tag lets a recycled row reuse these lookups instead of
            // calling findViewById again.
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        // position must be a valid index into models; getCount reports the list size as the upper
        // bound.
        val item = models[position]
        holder.amountView!!.text = AmountUtils.amountFormat(item.totalAmount.toString())
        //（1逾期-2本期-3全部）
        when (item.type) {
            "1" -> {
                holder.statusView!!.text = ResUtil.getString(mContext, R.string.rxd_loan_detail_overdue)
                holder.statusView!!.setTextColor(ResUtil.getColor(mContext, R.color.color_FF8000))

                holder.amountDetailView!!.text = mContext.getString(R.string.rxd_advance_bill_detail_amount_overdue,
                        AmountUtils.amountFormat(item.principalAmount.toString()),
                        AmountUtils.amountFormat(item.interestAmount.toString()),
                        AmountUtils.amountFormat(item.feeAmount.toString()))

                holder.purposeView!!.text = "归还逾期"
                holder.dateView!!.visibility = View.GONE
            }
            "2" -> {
                holder.statusView!!.text = ResUtil.getString(mContext, R.string.rxd_loan_detail_current)
                holder.statusView!!.setTextColor(ResUtil.getColor(mContext, R.color.color_999999))

                // Example: principal 1000, interest 20 and fee 0.0 select
                // rxd_advance_bill_detail_amount with only the first two values. A fee of 5.0
                // switches to the format that also takes the fee.
                if (item.feeAmount != 0.0) {
                    holder.amountDetailView!!.text = mContext.getString(R.string.rxd_advance_bill_detail_amount_overdue,
                            AmountUtils.amountFormat(item.principalAmount.toString()),
                            AmountUtils.amountFormat(item.interestAmount.toString()),
                            AmountUtils.amountFormat(item.feeAmount.toString()))
                } else {
                    holder.amountDetailView!!.text = mContext.getString(R.string.rxd_advance_bill_detail_amount,
                            AmountUtils.amountFormat(item.principalAmount.toString()),
                            AmountUtils.amountFormat(item.interestAmount.toString()))
                }

                // The date is set and made visible here because a recycled row that last showed
                // type "1" or "3" may arrive with it hidden.
                holder.dateView!!.text = item.repayDateText
                holder.purposeView!!.text = "归还本期"
                holder.dateView!!.visibility = View.VISIBLE
            }
            "3" -> {
                holder.statusView!!.text = ResUtil.getString(mContext, R.string.rxd_loan_detail_all)
                holder.statusView!!.setTextColor(ResUtil.getColor(mContext, R.color.color_999999))

                if (item.feeAmount != 0.0) {
                    holder.amountDetailView!!.text = mContext.getString(R.string.rxd_advance_bill_detail_amount_overdue,
                            AmountUtils.amountFormat(item.principalAmount.toString()),
                            AmountUtils.amountFormat(item.interestAmount.toString()),
                            AmountUtils.amountFormat(item.feeAmount.toString()))
                } else {
                    holder.amountDetailView!!.text = mContext.getString(R.string.rxd_advance_bill_detail_amount,
                            AmountUtils.amountFormat(item.principalAmount.toString()),
                            AmountUtils.amountFormat(item.interestAmount.toString()))
                }

                holder.purposeView!!.text = "结清全部"
                holder.dateView!!.visibility = View.GONE
            }
        }
        return view
    }

    override fun getItem(position: Int): Any {
        return models[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return models.size
    }

    /**
     * The fields start null and are all filled when a row is inflated, which is why getView can
     * use !! on them.
     */
    inner class ViewHolder {
        var amountView: TextView? = null
        var statusView: TextView? = null
        var amountDetailView: TextView? = null
        var purposeView: TextView? = null
        var dateView: TextView? = null
    }
}
