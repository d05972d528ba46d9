/*
 * Parses a bill summary JSON object and its platLoanList array into serializable models for the
 * bill detail screen. The outer constructor reads totals and a repayDate given in milliseconds,
 * then builds one BillDetailItemModel per array element. Each item turns its own millisecond
 * timestamps into display strings while it is built, so the views only read ready-made text.
 * SimpleDateFormat formats these dates in the device's default time zone.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.billdetail

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

class RxdCashierBillDetailModel : Serializable {
    
    var amount: Double = 0.0
    var unpaidAmount: Double = 0.0
    var count: Int = 0
    var repayDate: String = ""
    var yearMonth: String = ""
    var status: String = ""
    var platLoanList: MutableList<BillDetailItemModel> = ArrayList()
    
    /**
     * The no-argument constructor leaves every field at its default: zeros, empty strings and an
     * empty list.
     */
    constructor()
    
    constructor(jsonObject: JSONObject) {
        amount = GetJsonAttributeUtil.getDouble(jsonObject, "amount")
        unpaidAmount = GetJsonAttributeUtil.getDouble(jsonObject, "unpaidAmount")
        count = GetJsonAttributeUtil.getInt(jsonObject, "count")
        val repayDateStr = GetJsonAttributeUtil.getString(jsonObject, "repayDate")
        
        // repayDate is a timestamp in milliseconds
        if (!TextUtils.isEmpty(repayDateStr)) {
            val date = java.util.Date(repayDateStr.toLong())
            this.repayDate = java.text.SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", java.util.Locale.CHINESE).format(date)
            
            // yearMonth holds year, month and day as eight digits in yyyyMMdd order.
            this.yearMonth = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINESE).format(date)
        }
        
        this.status = GetJsonAttributeUtil.getString(jsonObject, "status")
        
        val array = GetJsonAttributeUtil.getJSONArray(jsonObject, "platLoanList")
        // A null or empty array leaves platLoanList empty. Otherwise items are appended in array
        // order, so list index i matches array element i.
        if (array != null && array.length() > 0) {
            for (i in 0..(array.length() - 1)) {
                val itemJson = array.getJSONObject(i)
                this.platLoanList.add(BillDetailItemModel(itemJson))
            }
        }
    }
    
    
    /**
     * Properties are initialised in declaration order while the object is built, and the init
     * block runs last. It therefore follows the empty-string defaults of loanTime and the other
     * date fields, and the values it sets are the ones kept.
     */
    class BillDetailItemModel(jsonObject: JSONObject) : Serializable {
        
        val retAmount: Double = GetJsonAttributeUtil.getDouble(jsonObject, "retAmount")
        val unpaidAmount: Double = GetJsonAttributeUtil.getDouble(jsonObject, "unpaidAmount")
        val unpaidPrin: Double = GetJsonAttributeUtil.getDouble(jsonObject, "unpaidPrin")
        val unpaidInt: Double = GetJsonAttributeUtil.getDouble(jsonObject, "unpaidInt")
        val unpaidPInt: Double = GetJsonAttributeUtil.getDouble(jsonObject, "unpaidPInt")
        val paidPrin: Double = GetJsonAttributeUtil.getDouble(jsonObject, "paidPrin")
        val paidInt: Double = GetJsonAttributeUtil.getDouble(jsonObject, "paidInt")
        val paidPInt: Double = GetJsonAttributeUtil.getDouble(jsonObject, "paidPInt")
        val repayTerm: Int = GetJsonAttributeUtil.getInt(jsonObject, "repayTerm")
        val totalTerm: Int = GetJsonAttributeUtil.getInt(jsonObject, "totalTerm")
        
        var loanTime: String = ""
        var endTime: String = ""
        var termSettleDate: String = ""
        
        var repayDate: String = ""
        var yearMonth: String = ""
        val contractNo = GetJsonAttributeUtil.getString(jsonObject, "contNo")
        val loanNo = GetJsonAttributeUtil.getString(jsonObject, "loanNo")
        /**
         * Only the exact string "1" counts as true; any other value, including an empty one, gives
         * false.
         */
        val isClearLoan = GetJsonAttributeUtil.getString(jsonObject, "isClearLoan") == "1"
        val isOverdue = GetJsonAttributeUtil.getString(jsonObject, "isOverdue") == "1"
        
        init {
            val loanTimeStr = GetJsonAttributeUtil.getString(jsonObject, "loanTime")
            // One formatter is shared by loanTime, endTime and repayDate, giving year, month and
            // day with literal characters between them.
            val dateFormat = java.text.SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", java.util.Locale.CHINESE)
            if (!TextUtils.isEmpty(loanTimeStr)) {
                val date = java.util.Date(loanTimeStr.toLong())
                this.loanTime = dateFormat.format(date)
            }
            // The end time comes from the loanMaturity key, not from a key named endTime.
            val endTimeStr = GetJsonAttributeUtil.getString(jsonObject, "loanMaturity")
            if (!TextUtils.isEmpty(endTimeStr)) {
                val date = java.util.Date(endTimeStr.toLong())
                this.endTime = dateFormat.format(date)
            }
            
            
            val repayDateStr = GetJsonAttributeUtil.getString(jsonObject, "repayDate")
            if (!TextUtils.isEmpty(repayDateStr)) {
                this.repayDate = dateFormat.format(Date(repayDateStr.toLong()))
            }
            val yearMonthFormat = SimpleDateFormat("yyyyMMdd", java.util.Locale.CHINESE)
            if (!TextUtils.isEmpty(repayDateStr)) {
                this.yearMonth = yearMonthFormat.format(Date(repayDateStr.toLong()))
            }
            
            
            // termSettleDate uses a dash-separated yyyy-MM-dd form, unlike the other display
            // dates, and stays empty when the key gives no value.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
            val settleStr = GetJsonAttributeUtil.getString(jsonObject, "termSettleDate")
            if (!TextUtils.isEmpty(settleStr)) {
                this.termSettleDate = format.format(Date(settleStr.toLong()))
            }
        }
    }
    
}
