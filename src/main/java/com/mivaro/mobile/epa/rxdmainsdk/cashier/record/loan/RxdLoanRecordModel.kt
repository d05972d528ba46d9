/*
 * Parses one borrowing-record response JSON into typed fields. The outer object reads responseCode
 * and responseMsg, then reads totalNum and the loanList array from responseData. It builds one
 * LoanItemModel per array element, in order. The presenter checks the code, while the fragment
 * uses totalNum and the loans. Each item reads its fields through GetJsonAttributeUtil and turns
 * its start and end dates into formatted text at construction.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.record.loan

import android.text.TextUtils

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.json.JSONObject

class RxdLoanRecordModel(json: JSONObject) {
    val code: String = GetJsonAttributeUtil.getString(json, "responseCode")
    val message: String = GetJsonAttributeUtil.getString(json, "responseMsg")

    /**
     * Read once and reused by totalNum and the init block; property initializers run in
     * declaration order, so this must stay above them.
     */
    private val data = GetJsonAttributeUtil.getJSONObject(json, "responseData")
    val totalNum: Int = GetJsonAttributeUtil.getInt(data, "totalNum")
    val loans: MutableList<LoanItemModel> = ArrayList()

    init {
        val jsonArray = GetJsonAttributeUtil.getJSONArray(data, "loanList")
        // A missing or empty loanList leaves loans empty, which the presenter treats as the empty
        // state.
        if (jsonArray != null && jsonArray.length() > 0) {
            val size = jsonArray.length()
            for (i in 0 until size) {
                val jsonObject = jsonArray.getJSONObject(i)
                loans.add(LoanItemModel(jsonObject))
            }
        }
    }

    inner class LoanItemModel(jsonObject: JSONObject) {
        val loanAmount: String = GetJsonAttributeUtil.getString(jsonObject, "loanAmount")
        private val loanBalance: Double = GetJsonAttributeUtil.getDouble(jsonObject, "loanBalance")
        val loanNo: String = GetJsonAttributeUtil.getString(jsonObject, "loanNo")

        private val loanRate: String = GetJsonAttributeUtil.getString(jsonObject, "loanRate")
        val loanStatus: String = GetJsonAttributeUtil.getString(jsonObject, "loanStatus")
        val repayWay: String = GetJsonAttributeUtil.getString(jsonObject, "repayWay")
        private var endDateText: String = ""
        var startDateText: String = ""
            private set
        /**
         * Nullable; the adapter compares it by equality, so null simply hides the type label.
         */
        val prdNo: String? = GetJsonAttributeUtil.getString(jsonObject, "prdNo")
        init {

            // The pattern keeps only the year, month and day, each followed by its Chinese unit
            // character.
            val format = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE)
            // dates arrive as epoch milliseconds
            var stringValue: String? = GetJsonAttributeUtil.getString(jsonObject, "endDate")
            // An absent or empty value leaves the text as the empty string; a non-numeric value
            // makes parseLong throw NumberFormatException, which aborts building the item.
            if (!TextUtils.isEmpty(stringValue)) {
                val parseLong = java.lang.Long.parseLong(stringValue)
                endDateText = format.format(Date(parseLong))
            }

            stringValue = GetJsonAttributeUtil.getString(jsonObject, "startDate")
            if (!TextUtils.isEmpty(stringValue)) {
                val parseLong = java.lang.Long.parseLong(stringValue)
                startDateText = format.format(Date(parseLong))
            }
        }
    }
}
