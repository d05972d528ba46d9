/*
 * Backs the loan record list with an in-memory list of LoanItemModel rows. The list grows as pages
 * are appended and is emptied by clearList, and callers must call notifyDataSetChanged after
 * either. getView reuses row views through a holder kept in the view tag. It fills in the amount,
 * the start date, a status label and an optional product-type label from each item. Positions
 * index straight into the list, and getItemId returns the position.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.record.loan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.rxdmainsdk.R

class RxdLoanRecordListAdapter(val context: Context) : BaseAdapter() {
    /**
     * Rows stay in the order pages were appended; getItem and getView index it directly, so a
     * position must be below getCount.
     */
    private var mLoanRecordModels: MutableList<RxdLoanRecordModel.LoanItemModel> = ArrayList()
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        var convertView = view
        val holder: ViewHolderChild
        // Inflates the row and looks up the four text views only for new rows; recycled rows reuse
        // the holder saved in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_rxd_loan_record_item, parent, false)
            holder = ViewHolderChild()
            holder.statusText = convertView!!.findViewById<View>(R.id.loan_status_txt) as TextView
            holder.timeText = convertView.findViewById<View>(R.id.loan_time_txt) as TextView
            holder.amountText = convertView.findViewById<View>(R.id.loan_amount_txt) as TextView
            holder.typeText = convertView.findViewById<View>(R.id.loan_quotype) as TextView
            convertView.tag = holder

        } else {
            holder = convertView.tag as ViewHolderChild
        }

        val model = mLoanRecordModels[position]
        val loanRecordModel = model
        holder.amountText.text = context.getString(R.string.loan_detail_amount, AmountUtils.amountFormat(model.loanAmount))
        holder.timeText.text = loanRecordModel.startDateText
        // loanStatus codes map to fixed labels; any code other than the three checked, including
        // an empty string, falls through to the last label.
        if ("00" == model.loanStatus) {
            holder.statusText.text = "放款中"
        } else if ("03" == model.loanStatus) {
            holder.statusText.text = "逾期未还"
        } else if ("02" == model.loanStatus) {
            holder.statusText.text = "已结清"
        } else {
            holder.statusText.text = "使用中"
        }

        // GONE must be set explicitly for other prdNo values, because a recycled row may still
        // show a label made visible for an earlier item.
        if ("01" == model.prdNo) {
            holder.typeText.visibility = View.VISIBLE
            holder.typeText.text = "借款"
        } else if ("02" == model.prdNo) {
            holder.typeText.visibility = View.VISIBLE
            holder.typeText.text = "消费"
        } else {
            holder.typeText.visibility = View.GONE
        }

        return convertView
    }


    override fun getItem(position: Int): Any {
        return mLoanRecordModels[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mLoanRecordModels.size
    }

    /**
     * Appends without de-duplicating, so adding the same page twice shows its rows twice.
     */
    fun addNewModelList(list: MutableList<RxdLoanRecordModel.LoanItemModel>) {
        mLoanRecordModels.addAll(list)
    }

    fun clearList() {
        mLoanRecordModels.clear()
    }

    private inner class ViewHolderChild {
        lateinit var statusText: TextView
        lateinit var timeText: TextView
        lateinit var amountText: TextView
        lateinit var typeText: TextView
    }
}
