/*
 * Backs the repayment record list with an in-memory list of record items, each row showing the
 * repayment time, amount, loan number and repayment serial number. Rows reuse recycled views
 * through a ViewHolder stored in the view tag, so findViewById runs only when a row is first
 * inflated. The fragment appends each page with addRepayRecordList and empties the list with clear
 * on reload. It must call notifyDataSetChanged after either call, because neither method does so.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.record.repay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.mivaro.mobile.epa.rxdmainsdk.R

class RxdRepayRecordListAdapter(context: Context) : BaseAdapter() {

    private val mContext: Context = context

    private var repayRecordList: MutableList<RxdRepayRecordModel.RecordItemModel> = ArrayList()

    /**
     * The position i indexes the list directly; the fragment subtracts one only for click
     * positions, which include the list header.
     */
    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {
        var convertView: View? = view
        val viewHolder: ViewHolder
        if (convertView == null) {
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.listview_rxd_repay_record_item, viewGroup, false)
            viewHolder = ViewHolder()

            convertView!!.apply {
                viewHolder.repaymentTimeTxt = findViewById<View>(R.id.repayment_time_txt) as TextView
                viewHolder.repaymentCountTxt = findViewById<View>(R.id.repayment_count_txt) as TextView
                viewHolder.loanIdTxt = findViewById<View>(R.id.loan_id_txt) as TextView
                viewHolder.repaymentIdTxt = findViewById<View>(R.id.repayment_id_txt) as TextView

                tag = viewHolder
            }
        } else {
            // A recycled row already holds the ViewHolder set when it was first inflated, so its
            // four TextViews are reused.
            viewHolder = convertView.tag as ViewHolder
        }

        val record: RxdRepayRecordModel.RecordItemModel = repayRecordList[i]
        viewHolder.repaymentTimeTxt!!.text = record.repayTime
        // The amount is passed to the loan_detail_amount string resource as Double.toString, so
        // 12.5 appears as "12.5" inside that text.
        viewHolder.repaymentCountTxt!!.text = mContext.getString(R.string.loan_detail_amount, record.amount.toString())
        viewHolder.loanIdTxt!!.text = record.loanNo
        viewHolder.repaymentIdTxt!!.text = record.repaySerialNo

        return convertView
    }

    override fun getItem(i: Int): Any = repayRecordList[i]

    /**
     * The id is simply the position, so ids are not stable across clear and reload.
     */
    override fun getItemId(i: Int): Long = i.toLong()

    override fun getCount(): Int = repayRecordList.size

    fun addRepayRecordList(list: List<RxdRepayRecordModel.RecordItemModel>) {
        this.repayRecordList.addAll(list)
    }

    fun clear() {
        // A fresh list replaces the old one. Items already handed out by getItem are not affected.
        this.repayRecordList = ArrayList<RxdRepayRecordModel.RecordItemModel>()
    }

    private inner class ViewHolder {
        var repaymentTimeTxt: TextView? = null
        var repaymentCountTxt: TextView? = null
        var loanIdTxt: TextView? = null
        var repaymentIdTxt: TextView? = null
    }
}
