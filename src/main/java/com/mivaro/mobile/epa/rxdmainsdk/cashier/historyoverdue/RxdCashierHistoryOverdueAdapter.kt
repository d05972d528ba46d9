/*
 * Backs the overdue list with BillItemModel rows. Each row shows a month title and a formatted
 * total amount, and the first row of each year also shows a year header. The fragment supplies
 * data through setModels and then calls notifyDataSetChanged. getView reuses recycled rows through
 * a ViewHolder kept in the row's tag.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.historyoverdue

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.rxdmainsdk.R
import com.mivaro.mobile.epa.rxdmainsdk.cashier.allbill.RxdCashierAllBillsModel.BillItemModel

class RxdCashierHistoryOverdueAdapter(private val mContext: Context) : BaseAdapter() {
    /**
     * Starts empty, so getCount returns 0 until setModels receives a non-empty list.
     */
    private var modelList = ArrayList<BillItemModel>()

    /**
     * Keeps the caller's list instance, so later changes to it appear after the next
     * notifyDataSetChanged. An empty list is ignored and the previous rows stay.
     */
    fun setModels(models: ArrayList<BillItemModel>) {
        if (models.size > 0) {
            modelList = models
        }
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View? {
        var rowView = view
        val viewHolder: ViewHolder

        // Inflates the row and looks up its three TextViews only for a new row. A recycled row
        // brings its holder in its tag.
        if (view == null) {
            val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            rowView = inflater.inflate(R.layout.listview_rxd_cashier_history_overdue, viewGroup, false)
            viewHolder = ViewHolder()
            viewHolder.headView = rowView!!.findViewById<View>(R.id.head) as TextView
            viewHolder.titleView = rowView.findViewById<View>(R.id.title) as TextView
            viewHolder.amountView = rowView.findViewById<View>(R.id.amount) as TextView
            rowView.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }

        val model = modelList[i]
        viewHolder.titleView!!.text = mContext.getString(R.string.rxd_bill_list_name, model.month)
        // totalAmount is converted to a string before AmountUtils formats it for the amount
        // template.
        viewHolder.amountView!!.text = mContext.getString(R.string.loan_detail_amount, AmountUtils.amountFormat(model.totalAmount.toString()))

        // The header shows on the first row and whenever the year differs from the row above.
        // The row above is read from modelList by position, so binding order does not matter.
        if (i != 0 && modelList[i - 1].year == model.year) {
            // Both branches set visibility because a recycled row may still carry the header state
            // of the row it showed before. Example: rows with years A, A, B show headers on rows 0
            // and 2 only.
            viewHolder.headView!!.visibility = View.GONE
        } else {
            viewHolder.headView!!.visibility = View.VISIBLE
            viewHolder.headView!!.text = mContext.getString(R.string.rxd_all_bill_year, model.year)
        }

        return rowView
    }

    override fun getItem(i: Int): Any {
        return modelList[i]
    }

    override fun getItemId(i: Int): Long {
        // Ids are positions, so they change when the list changes.
        return i.toLong()
    }

    override fun getCount(): Int {
        return modelList.size
    }

    internal class ViewHolder {
        var headView: TextView? = null
        var titleView: TextView? = null
        var amountView: TextView? = null
    }
}
