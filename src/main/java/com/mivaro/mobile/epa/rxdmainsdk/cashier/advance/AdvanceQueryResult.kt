/*
 * Parses the wait-for-repayment reply into a response code, a message and a list of LoanItem rows,
 * one per entry of responseData.loanList, in array order. Every field is read once in the
 * constructors through GetJsonAttributeUtil. After construction only LoanItem.isChecked changes,
 * and the list adapter toggles it to track the user's selection.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.advance

import android.text.TextUtils

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

/**
 * 我要垫款查询接口返回数据
 */
class AdvanceQueryResult(jsonObject: JSONObject) {

    val responseCode: String
    val responseMsg: String

    private val responseData: JSONObject?
    //总金额
    private val settledTotalAmt: Double

    val loanList: MutableList<LoanItem> = ArrayList()

    init {
        responseCode = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
        responseMsg = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")
        responseData = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")
        settledTotalAmt = GetJsonAttributeUtil.getDouble(responseData, "settledTotalAmt")
        val jsonArray = GetJsonAttributeUtil.getJSONArray(responseData, "loanList")
        // An absent or empty loanList leaves loanList empty rather than null, so callers can
        // always iterate it.
        if (null != jsonArray && jsonArray.length() > 0) {
            val len = jsonArray.length()
            for (i in 0 until len) {
                val jsonLoanInfo = jsonArray.getJSONObject(i)
                loanList.add(LoanItem(jsonLoanInfo))
            }
        }
    }

    /**
     * Being inner, each LoanItem keeps a reference to the AdvanceQueryResult that built it.
     */
    inner class LoanItem(jsonObject: JSONObject) {

        val settledAmount: Double
        var loanTime: String
            private set
        //期数
        val totalTerm: Int
        //已还期数
        val repaidTerm: Int
        //是否逾期 1-逾期
        val isOverdue: Boolean
        //未还本金
        val unpaidPrincipal: Double
        //未还利息
        val unpaidInterest: Double
        //未还罚息
        val unpaidPenalty: Double

        val loanNo: String

        /**
         * Selection lives on the model, so it outlasts recycled list rows and is what the
         * adapter's getCheckedList filters on.
         */
        var isChecked = false

        init {
            settledAmount = GetJsonAttributeUtil.getDouble(jsonObject, "settledAmt")
            loanTime = ""
            totalTerm = GetJsonAttributeUtil.getInt(jsonObject, "totalTerm")
            repaidTerm = GetJsonAttributeUtil.getInt(jsonObject, "repaidTerm")
            // Only the exact string "1" marks a loan overdue; any other value, including an absent
            // one, gives false.
            isOverdue = GetJsonAttributeUtil.getString(jsonObject, "isOverdue") == "1"
            unpaidPrincipal = GetJsonAttributeUtil.getDouble(jsonObject, "unpaidPrin")
            unpaidInterest = GetJsonAttributeUtil.getDouble(jsonObject, "unpaidInt")
            unpaidPenalty = GetJsonAttributeUtil.getDouble(jsonObject, "unpaidPInt")
            loanNo = GetJsonAttributeUtil.getString(jsonObject, "loanNo")

            // loanTime must be empty or a plain integer of epoch milliseconds; toLong throws on
            // anything else, so the item cannot be built.
            val temp = GetJsonAttributeUtil.getString(jsonObject, "loanTime")
            // The date is formatted in the device's default time zone, so one timestamp can show a
            // different day on devices in different zones.
            val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE)
            if (!TextUtils.isEmpty(temp)) {
                val ctime = temp.toLong()
                val dateStr = sdf.format(Date(ctime))
                loanTime = dateStr
            }

        }


    }

}
