/*
 * Parses a repayment-schedule response into its response code and message, the loan totals, and
 * one RepayPlanItem per term. The nested responseData object is read once, and the totals and the
 * plan list are all taken from it. For each array element, LoanPlan's init builds an item, whose
 * own init turns the status code into a label and formats the repay date, and then stamps it with
 * the array length.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.loanplanist

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LoanPlan(jsonObject: JSONObject) {

    val responseCode : String = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
    val responseMsg : String = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")
    /**
     * Nullable, and Kotlin runs property initializers in declaration order, so this must stay
     * above totalAmount, totalInterest and the init block that read it.
     */
    private val responseData : JSONObject? = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")

    val totalAmount : Double = GetJsonAttributeUtil.getDouble(responseData, "totalAmt")
    val totalInterest : Double = GetJsonAttributeUtil.getDouble(responseData, "totalInt")

    val repayPlans : MutableList<RepayPlanItem> = mutableListOf()

    /**
     * A missing or empty repayPlanDtos array leaves repayPlans empty, not null.
     */
    init {
        val repayPlanDtos =  GetJsonAttributeUtil.getJSONArray(responseData, "repayPlanDtos")
        if (repayPlanDtos != null && repayPlanDtos.length() > 0) {

            (0 until repayPlanDtos.length()).forEach {
                val obj = repayPlanDtos.getJSONObject(it)

                val item = RepayPlanItem(obj)

                // every item carries the total number of terms
                item.position = repayPlanDtos.length()

                repayPlans.add(item)
            }

        }
    }

    /**
     * Inner, so each item keeps a reference to the LoanPlan that built it.
     */
    inner class RepayPlanItem(jsonObject: JSONObject) {

        val termRepayAmount = GetJsonAttributeUtil.getDouble(jsonObject, "termRepayAmount")
        var date : String = ""
            private set
        val loanStatus = GetJsonAttributeUtil.getString(jsonObject, "loanStatus")
        var statusText : String? = null
            private set
        val repayTerm = GetJsonAttributeUtil.getInt(jsonObject, "repayTerm")

        val termRetPrin = GetJsonAttributeUtil.getString(jsonObject, "termRetPrin")
        val termRetInt = GetJsonAttributeUtil.getString(jsonObject, "termRetInt")

        val termRetFint = GetJsonAttributeUtil.getString(jsonObject, "termRetFint")
        val noRetAmt = GetJsonAttributeUtil.getString(jsonObject, "noRetAmt")
        val noRetInt = GetJsonAttributeUtil.getString(jsonObject, "noRetInt")




        /**
         * Stays 0 until LoanPlan's loop overwrites it just after construction, so for a 12-term
         * plan every item ends up with 12.
         */
        var position  = 0

        init {
            // Codes 01 to 05 get a label; any other code, including an empty one, leaves
            // statusText null.
            when(loanStatus) {
                "01" -> statusText = "正常"
                "02" -> statusText = "已逾期"
                "03" -> statusText = "本期已还"
                "04" -> statusText = "逾期已还"
                "05" -> statusText = "本期待还"
                else -> {}
            }

            val formatter = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE)
            val repayDate =  GetJsonAttributeUtil.getString(jsonObject, "repayDate")
            if (!TextUtils.isEmpty(repayDate)) {
                // repayDate is taken as epoch milliseconds, so a non-numeric value throws
                // NumberFormatException from toLong. The result is formatted in the device's
                // default time zone.
                date = formatter.format(Date(repayDate.toLong()))
            }
        }

    }
}
