/*
 * Binds repayment records to list rows and recycles each row through a ViewHolder kept in the
 * row's tag. A row shows the time, the amount, the serial number and a loan-id cell. That cell
 * shows the single loan id, or a "see more" prompt with an image when there are two or more. A
 * hidden sub-layout lists every loan id. Tapping the cell toggles that sub-layout and flips the
 * record's selected flag, which getView reads back so the expanded state survives recycling. The
 * activity appends pages through addNewModelList.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivaro.mobile.epa.rxdmainsdk.R

/**
 * Description: 平台贷款还款记录适配器
 */

class RxdPLRepayHistoryAdapter(ctx: Context) : BaseAdapter() {

    /**
     * Holds records from all pages loaded so far; it is only ever appended to.
     */
    private val myLoanListModel = ArrayList<RepayItem>()
    private val inflater: LayoutInflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return myLoanListModel.size
    }

    override fun getItem(position: Int): Any {
        return myLoanListModel[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val res: View
        if (convertView == null) {
            res = inflater.inflate(R.layout.listview_rxd_platform_loan_repay_history_item, parent, false)
            holder = ViewHolder()
            holder.timeView = res.findViewById<View>(R.id.repayment_time_txt) as TextView
            holder.countView = res.findViewById<View>(R.id.repayment_count_txt) as TextView

            holder.loanIdView = res.findViewById<View>(R.id.loan_id_txt) as TextView
            holder.loanIdImage = res.findViewById<View>(R.id.loan_id_img) as ImageView
            holder.repaymentIdView = res.findViewById<View>(R.id.repayment_id_txt) as TextView
            holder.subIdLayout = res.findViewById<View>(R.id.layout_loan_sub_id) as LinearLayout

            holder.loanIdLayout = res.findViewById<View>(R.id.layout_loan_id) as RelativeLayout
            // The sub-layout is stored in the clickable cell's tag so ItemToggleClickListener can
            // reach it from the view passed to onClick.
            holder.loanIdLayout.tag = holder.subIdLayout

            holder.streamLayout = res.findViewById<View>(R.id.ll_listview_repaymentstream_item) as ViewGroup

            res.tag = holder
        } else {
            res = convertView
            holder = res.tag as ViewHolder
        }
        val model = myLoanListModel[position]
        //时间
        holder.timeView.text = model.repayTime
        //金额
        holder.countView.text = model.repayAmount.toString() + "元"
        val modelArrayList = model.repayDetailList
        //贷款编号
        if (!modelArrayList!!.isEmpty()) {
            if (modelArrayList!!.size < 2) {
                holder.loanIdImage.visibility = View.GONE
                holder.loanIdView.text = modelArrayList[0].loanId
            } else {
                holder.loanIdImage.visibility = View.VISIBLE
                holder.loanIdView.text = "查看更多"
            }
        } else {
            holder.loanIdImage.visibility = View.GONE
            holder.loanIdView.text = ""
        }
        //交易编号
        holder.repaymentIdView.text = model.serialNo
        // Children are rebuilt on each bind because a recycled row may still hold another record's
        // loan ids.
        holder.subIdLayout.removeAllViews()
        // Labels are numbered from 1, so three loans are labelled 贷款编号1, 贷款编号2 and 贷款编号3.
        for (i in 0..modelArrayList!!.size - 1) {
            val childView = fillChild("贷款编号" + (i + 1), modelArrayList[i].loanId)
            holder.subIdLayout.addView(childView)
        }
        // Visibility comes from the model, not from the recycled view, so the expanded state
        // follows the record.
        if (model.selected) {
            holder.subIdLayout.visibility = View.VISIBLE
        } else {
            holder.subIdLayout.visibility = View.GONE
        }

        holder.loanIdView.tag = holder.subIdLayout
        // A fresh listener on each bind captures this row's model, so a recycled row never toggles
        // the record it showed before.
        holder.loanIdLayout.setOnClickListener(ItemToggleClickListener(model))
        return res
    }

    private fun fillChild(key: String, value: String): View {
        val convertView = inflater.inflate(
                R.layout.listview_rxd_platform_loan_repay_history_item_sub_id, null)
        val keyView = convertView.findViewById<View>(R.id.loan_sub_id_title_txt) as TextView
        val valView = convertView.findViewById<View>(R.id.laon_sub_id_content_txt) as TextView
        keyView.text = key
        // Removes whitespace and control characters (code points up to space) from both ends.
        valView.text = value.trim { it <= ' ' }
        return convertView
    }

    /**
     * Appends only and does not notify; the caller must call notifyDataSetChanged afterwards.
     */
    internal fun addNewModelList(myLedgerModels: ArrayList<RepayItem>) {
        myLoanListModel.addAll(myLedgerModels)
    }

    private class ViewHolder {
        lateinit var timeView: TextView
        lateinit var countView: TextView

        lateinit var loanIdView: TextView
        lateinit var loanIdImage: ImageView
        lateinit var repaymentIdView: TextView
        lateinit var subIdLayout: LinearLayout

        lateinit var loanIdLayout: RelativeLayout
        lateinit var streamLayout: ViewGroup
    }

    private class ItemToggleClickListener(private val item: RepayItem) : View.OnClickListener {

        override fun onClick(v: View) {
            val detailList = item.repayDetailList
            // Records with fewer than two loans have nothing to expand, so taps on them do
            // nothing.
            if (detailList!!.size >= 2) {
                // v is the loan-id cell, whose tag getView set to this row's sub-layout.
                val subIdLayout = v.tag as LinearLayout
                if (item.selected) {
                    subIdLayout.visibility = View.GONE
                } else {
                    subIdLayout.visibility = View.VISIBLE
                }
                item.selected = !item.selected
            }
        }
    }
}
