package com.mivaro.mobile.epa.rxdmainsdk.cashier.allbill

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.mivaro.mobile.epa.rxdmainsdk.R

/**
 * @desc: 自由付所有账单 adapter
 */
 class RxdCashierAllBillsAdapter(private var mContext: Context) : BaseAdapter() {
    var billsModel: RxdCashierAllBillsModel? = null

    fun updateData(model: RxdCashierAllBillsModel) {
        billsModel = model
    }

    /**
     * The row's view is reused when the list passes one back, so every view it owns must be set
     * again on each call.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = if (convertView == null) {
            RxdCashierBillListItem(mContext, null)
        } else {
            convertView as RxdCashierBillListItem
        }
        val billItem = billsModel!!.sumLoanList[position]
        item.bindBillItem(billItem)
        // A year header shows at position 0 and whenever the year differs from the row at the
        // previous position. Rows of the same year therefore need to sit next to each other.
        if (position != 0 && billItem.year == billsModel!!.sumLoanList[position - 1].year) {
            item.setHeadText(null)
        } else {
            item.setHeadText(mContext.getString(R.string.rxd_all_bill_year, billItem.year))
        }
        return item
    }

    override fun getItem(position: Int): Any {
        return billsModel!!.sumLoanList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        // Zero rows until updateData has been called. This keeps the `!!` calls in getView and
        // getItem from running before then.
        return if (billsModel == null) 0 else billsModel!!.sumLoanList.size
    }

}
