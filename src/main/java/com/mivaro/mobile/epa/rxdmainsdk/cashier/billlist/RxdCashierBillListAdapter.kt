/*
 * Feeds a ListView with bill items, one RxdCashierBillListItem view per row. Callers replace the
 * whole list with setModels and must then notify the adapter themselves.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.billlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.mivaro.mobile.epa.rxdmainsdk.cashier.allbill.RxdCashierBillListItem

class RxdCashierBillListAdapter(context: Context) : BaseAdapter() {

    private val mContext: Context = context

    private var modelList: List<BillListResponse.BillItem> = ArrayList()

    /**
     * Keeps the given list reference and does not trigger a redraw.
     */
    fun setModels(list: List<BillListResponse.BillItem>) {
        modelList = list
    }

    override fun getView(position: Int, contentView: View?, parent: ViewGroup?): View {
        var view = contentView
        if (view == null) {
            // A new row view is built only when the list offers no recycled one; a recycled view
            // is rebound with the item at this position.
            view = RxdCashierBillListItem(mContext, null)
        }
        (view as RxdCashierBillListItem).bindBillDetail(modelList[position])
        return view
    }

    override fun getItem(position: Int): Any {
        return modelList[position]
    }

    override fun getItemId(position: Int): Long {
        // The row's position doubles as its id.
        return position.toLong()
    }

    override fun getCount(): Int {
        return modelList.size
    }
}
