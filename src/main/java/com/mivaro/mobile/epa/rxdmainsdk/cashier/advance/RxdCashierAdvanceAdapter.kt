/*
 * Backs the advance ListView with loan items and keeps each row's selection on the item's own
 * isChecked flag. The fragment fills it with setModelList, flips rows with setChecked and reads
 * the picks with getCheckedList. getView renders each row through a ViewHolder cached in the row's
 * tag. It shows the overdue tip and the penalty amount only for overdue loans.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.advance

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView

import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.rxdmainsdk.R

/**
 * 我要垫款列表适配器
 */
class RxdCashierAdvanceAdapter(private val mContext: Context) : BaseAdapter() {

    private var modelList: MutableList<AdvanceQueryResult.LoanItem> = ArrayList()
    private var checkedList: MutableList<AdvanceQueryResult.LoanItem> = ArrayList()

    /**
     * 设置数据源
     */
    fun setModelList(models: MutableList<AdvanceQueryResult.LoanItem>) {
        // An empty list is ignored, so the rows already shown stay in place.
        if (!models.isEmpty()) {
            this.modelList.clear()
            // The caller's list is kept by reference, so it is the same list object as the
            // result's loanList.
            this.modelList = models
        }
    }

    /**
     * position must be a valid index into modelList; each call flips the flag, so a second tap on
     * a row deselects it.
     */
    fun setChecked(position: Int) {
        this.modelList[position].isChecked = !this.modelList[position].isChecked
    }

    /**
     * Returns a new list in display order, but its items are the same objects, so later toggles
     * show through to it.
     */
    fun getCheckedList(): MutableList<AdvanceQueryResult.LoanItem> {
        val list = ArrayList<AdvanceQueryResult.LoanItem>()
        for (i in modelList.indices) {
            if (this.modelList[i].isChecked) {
                list.add(this.modelList[i])
            }
        }
        return list
    }

    override fun getCount(): Int {
        return modelList.size
    }

    override fun getItem(position: Int): Any {
        return modelList[position]
    }

    /**
     * Ids are just positions, so they are not stable across a change of the data source.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        var holder: ViewHolder
        // A row view is inflated and its child views looked up only once; the holder is stored in
        // the tag for later reuse.
        if (null == convertView) {
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.listview_rxd_advance_item, null)
            holder = ViewHolder()
            holder.checkBox = convertView!!.findViewById<View>(R.id.checkBox) as CheckBox
            holder.totalAmount = convertView.findViewById<View>(R.id.total_amount) as TextView
            holder.overdueTip = convertView.findViewById<View>(R.id.overdue_tip) as TextView
            holder.detailAmount = convertView.findViewById<View>(R.id.detail_amount) as TextView
            holder.period = convertView.findViewById<View>(R.id.period) as TextView
            holder.scheduleDetail = convertView.findViewById<View>(R.id.schedule_detail) as TextView
            holder.time = convertView.findViewById<View>(R.id.time) as TextView
            convertView.tag = holder
        } else {
            // A recycled row still shows the previous item, so every field below is set again on
            // each call.
            holder = convertView.tag as ViewHolder
        }
        val item = modelList[position]
        holder.totalAmount!!.text = ResUtil.getString(mContext, R.string.rxd_advance_bill_total_amount, AmountUtils.amountFormat(item.settledAmount.toString()))
        // The checkbox is set from the model on every bind, so a recycled row does not keep
        // another loan's checked state.
        holder.checkBox!!.isChecked = item.isChecked
        // Overdue loans show the tip and three amounts (principal, interest and penalty); other
        // loans hide the tip and show only principal and interest.
        if (item.isOverdue) {
            holder.overdueTip!!.visibility = View.VISIBLE
            holder.detailAmount!!.text = ResUtil.getString(mContext, R.string.rxd_advance_bill_detail_amount_overdue,
                    AmountUtils.amountFormat(item.unpaidPrincipal.toString()),
                    AmountUtils.amountFormat(item.unpaidInterest.toString()),
                    AmountUtils.amountFormat(item.unpaidPenalty.toString()))
        } else {
            holder.overdueTip!!.visibility = View.GONE
            holder.detailAmount!!.text = ResUtil.getString(mContext, R.string.rxd_advance_bill_detail_amount,
                    AmountUtils.amountFormat(item.unpaidPrincipal.toString()),
                    AmountUtils.amountFormat(item.unpaidInterest.toString()))
        }
        holder.period!!.text = ResUtil.getString(mContext, R.string.rxd_advance_bill_period, item.totalTerm)
        // For example, repaidTerm 3 and totalTerm 12 fill the schedule string with 3 and 12, in
        // that order.
        holder.scheduleDetail!!.text = ResUtil.getString(mContext, R.string.rxd_advance_bill_schedule_detail, item.repaidTerm, item.totalTerm)
        // loanTime is an empty string when the reply had no time, which leaves the field blank.
        holder.time!!.text = item.loanTime
        return convertView
    }

    /**
     * Holds the row's child views so that rebinding a recycled row skips findViewById; the fields
     * are filled only when the row is first inflated.
     */
    inner class ViewHolder {
        var checkBox: CheckBox? = null
        var totalAmount: TextView? = null
        var overdueTip: TextView? = null
        var detailAmount: TextView? = null
        var period: TextView? = null
        var scheduleDetail: TextView? = null
        var time: TextView? = null
    }

}
