/*
 * Turns a bill-query JSON response into a response code, a message, the total unpaid amount and a
 * list of monthly bill items. The items keep the server's order, which the adapter relies on to
 * group rows by year. Each overdue item is added to both sumLoanList and overdueList, so the two
 * lists share the same instances.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.allbill

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil

import java.io.Serializable

import org.json.JSONObject

/**
 * @desc: 自由付所有账单
 */
 class RxdCashierAllBillsModel(jsonObject: JSONObject) : Serializable {

    val responseCode: String?
    val responseMsg: String?
    val sumLoanList: MutableList<BillItemModel>
    val overdueList: ArrayList<BillItemModel>

    var totalAmount: Double = 0.toDouble()

    init {
        this.sumLoanList = ArrayList()
        this.overdueList = ArrayList()

        responseCode = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
        responseMsg = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")
        val responseData = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")
        totalAmount = GetJsonAttributeUtil.getDouble(responseData, "allUnpaidAmount")
        val array = GetJsonAttributeUtil.getJSONArray(responseData, "sumLoanList")
        // A missing or empty array leaves both lists empty, and the presenter then shows the
        // no-data state.
        if (array != null && array.length() > 0) {
            val N = array.length()
            for (i in 0 until N) {
                val temp = array.getJSONObject(i)
                val item = BillItemModel(temp)
                sumLoanList.add(item)
                if (item.isOverdue) {
                    overdueList.add(item)
                }
            }
        }
    }

    /**
     * As an inner class, each item holds a reference to its enclosing model. Both classes
     * implement Serializable.
     */
    inner class BillItemModel(jsonObject: JSONObject) : Serializable {

        val repayYearMonth: String
        val totalAmount: Double
        val loanCount: Int
        val isOverdue: Boolean
        val isClearLoan: Boolean
        val year: String?
        val month: String?

        init {
            repayYearMonth = GetJsonAttributeUtil.getString(jsonObject, "repayYearMonth")
            totalAmount = GetJsonAttributeUtil.getDouble(jsonObject, "totalAmount")
            loanCount = GetJsonAttributeUtil.getInt(jsonObject, "loanCount")
            // The flag is true only when the field is exactly the string "1". Any other value, or
            // a missing field, gives false.
            isOverdue = "1" == GetJsonAttributeUtil.getString(jsonObject, "isOverdue")
            isClearLoan = "1" == GetJsonAttributeUtil.getString(jsonObject, "isClearLoan")

            // repayYearMonth is split by position. For a six-character value, characters 0–3
            // become year and characters 4–5 become month. A value shorter than six characters
            // makes substring throw, and this constructor fails with it.
            year = repayYearMonth.substring(0, 4)
            month = repayYearMonth.substring(4, 6)
        }
    }
}
