/*
 * Parses a repayment-record response into its code, message, total count and a list of record
 * items. The code and message come from the top level of the JSON. totalNum and repaymentList are
 * read from the nested responseData object. Each array element becomes a RecordItemModel, which
 * reads the amount, serial and loan numbers and turns debitTime into a formatted date string.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.record.repay

import android.text.TextUtils

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

class RxdRepayRecordModel(jsonObject: JSONObject) {

    val responseCode: String
    val responseMsg: String
    private val responseData: JSONObject?
    val totalNum: Int
    val recordList: MutableList<RecordItemModel>

    init {
        recordList = ArrayList()
        this.responseCode = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
        this.responseMsg = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")
        this.responseData = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")
        this.totalNum = GetJsonAttributeUtil.getInt(this.responseData, "totalNum")
        val array: JSONArray? = GetJsonAttributeUtil.getJSONArray(this.responseData, "repaymentList")
        // When repaymentList is absent or empty, recordList stays empty, which the presenter
        // treats as having no records.
        if (array != null && array.length() > 0) {
            val size = array.length()
            for (i in 0..<size) {
                val item = array.getJSONObject(i)
                val model = RecordItemModel(item)
                recordList.add(model)
            }
        }
    }

    inner class RecordItemModel(jsonObject: JSONObject) {
        val amount: Double = GetJsonAttributeUtil.getDouble(jsonObject, "amt")
        var repayTime: String = ""
            private set
        /**
         * The fragment passes this serial number to the bill detail screen when a row is tapped.
         * The adapter instead displays repaySerialNo.
         */
        val paySerialNo = GetJsonAttributeUtil.getString(jsonObject, "paySerialNo")

        //还款流水号
        val repaySerialNo: String

        //借据号
        val loanNo: String

        init {
            // The date is shown as year, month and day with Chinese unit characters, in the
            // device's default time zone.
            val format = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE)
            val time = GetJsonAttributeUtil.getString(jsonObject, "debitTime")
            if (!TextUtils.isEmpty(time)) {
                // debitTime must be a whole number of epoch milliseconds. A non-numeric value
                // throws NumberFormatException out of the constructor, and an empty value leaves
                // repayTime as "".
                val millis = time.toLong()
                this.repayTime = format.format(Date(millis))
            }
            this.repaySerialNo = GetJsonAttributeUtil.getString(jsonObject, "repaySerialNo")
            this.loanNo = GetJsonAttributeUtil.getString(jsonObject, "loanNo")
        }
    }
}
