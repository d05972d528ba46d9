/*
 * Serves a list of bill-detail item models to an Android list view as RxdCashierBillDetailItem
 * rows, reusing recycled rows by rebinding them rather than building new ones.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.billdetail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

class RxdCashierBillDetailAdapter(private val mContext: Context) : BaseAdapter() {
    
    private var modelList: List<RxdCashierBillDetailModel.BillDetailItemModel> = ArrayList()
    
    /**
     * Keeps the given list by reference instead of copying it, so the row count and row contents
     * follow that list.
     */
    fun setModels(models: List<RxdCashierBillDetailModel.BillDetailItemModel>) {
        this.modelList = models
    }
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var result = convertView
        if (result == null) {
            // This adapter creates only RxdCashierBillDetailItem rows, so the cast below also
            // holds for recycled views.
            result = RxdCashierBillDetailItem(mContext, null)
        }
        
        (result as RxdCashierBillDetailItem).bindModel(modelList[position])
        
        return result
    }
    
    override fun getItem(position: Int): Any {
        return modelList[position]
    }
    
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    
    override fun getCount(): Int {
        return modelList.size
    }
    
}
