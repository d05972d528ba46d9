/*
 * Parses a loan-detail JSON response into a Serializable model for the detail screen. responseCode
 * and responseMsg come from the top level, and every other field comes from the nested
 * responseData object. Kotlin runs property initializers and the init block in the order they
 * appear. So responseData must stay above the fields that read it, and the init block runs after
 * all of them. That block sets the repay-way description, builds the filtered schedule list and
 * formats the start and end timestamps.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.loandetail

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

class RxdLoanDetailModel(jsonObject: JSONObject) : Serializable {

    val responseCode: String = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
    val responseMsg: String = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")
    /**
     * Marked transient so it is left out of Java serialization. It must stay above the fields that
     * read it, or they would read null.
     */
    @Transient
    val responseData = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")

    /**
     * 借款编号
     */
    val loanNo: String = GetJsonAttributeUtil.getString(responseData, "loanNo")

    /**
     * 合同编号
     */
    val contractNo: String = GetJsonAttributeUtil.getString(responseData, "contractNo")

    /**
     * 放款金额
     */
    val loanAmount = GetJsonAttributeUtil.getDouble(responseData, "loanAmount")

    /**
     * 借款方式
     */
    val loanType: String = GetJsonAttributeUtil.getString(responseData, "repayWay")

    /**
     * 借款方式的描述
     */
    var loanTypeDesc: String? = null

    /**
     * 日利率
     */
    val loanDailyRate = GetJsonAttributeUtil.getDouble(responseData, "loanRate")
    /**
     * 还款期数
     */
    val loanTerm = GetJsonAttributeUtil.getInt(responseData, "loanTerm")
    /**
     * 起息时间
     */
    var loanStartDate = ""
    /**
     * 到期时间
     */
    var loanEndDate = ""

    /**
     * 已还款
     */
    val loanReturned = GetJsonAttributeUtil.getDouble(responseData, "paidPrincipal")
    /**
     * 待还款
     */
    val loanRemained = GetJsonAttributeUtil.getDouble(responseData, "unpaidPrincipal")
    /**
     * 借款状态
     */
    val loanStatus = GetJsonAttributeUtil.getString(responseData, "status")

    /**
     * 借款渠道
     */
    val channel = GetJsonAttributeUtil.getString(responseData, "channel")
    /**
     * 收银台流水号
     */
    val transDisburseNo = GetJsonAttributeUtil.getString(responseData, "transDisburseNo")
    /**
     * 是否显示合同 01显示 02不显示
     */
    val isHideContract = GetJsonAttributeUtil.getString(responseData, "isShowContract") == "02"

    /**
     * Filled only by the init block below.
     */
    val loanDetailList = mutableListOf<RxdLoanDetailItem>()

    init {

        // A repayWay code not listed here leaves loanTypeDesc null.
        when (loanType) {
            "R9925" -> loanTypeDesc = "等本等息"
            "R9926" -> loanTypeDesc = "等额本息"
            "R9927" -> loanTypeDesc = "等额本金"
            "R9928" -> loanTypeDesc = "随借随还"
            "R9929" -> loanTypeDesc = "按月付息,到期还本"
        }

        val jsonArray = GetJsonAttributeUtil.getJSONArray(responseData, "loanDetailList")
        // A missing or empty loanDetailList array leaves the list empty.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                val jsonModel = jsonArray.getJSONObject(i)
                val item = RxdLoanDetailItem(jsonModel)
                // For "R9928", only type "3" rows are kept. Rows of types 1, 2 and 3 yield a
                // single item under "R9928", while any other repayWay keeps all three.
                if ("R9928" == loanType) {
                    if ("3" == item.type) {
                        loanDetailList.add(item)
                    }
                } else {
                    loanDetailList.add(item)
                }
            }
        }

        // startDate and endDate are read as epoch milliseconds. A non-numeric string makes toLong
        // throw, and an empty string leaves the field "".
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE)
        var loanStartDateStr = GetJsonAttributeUtil.getString(responseData, "startDate")
        if (!TextUtils.isEmpty(loanStartDateStr)) {
            loanStartDate = simpleDateFormat.format(Date(loanStartDateStr.toLong()))
        }
        var loanEndDateStr = GetJsonAttributeUtil.getString(responseData, "endDate")
        if (!TextUtils.isEmpty(loanEndDateStr)) {
            loanEndDate = simpleDateFormat.format(Date(loanEndDateStr.toLong()))
        }

    }

    /**
     * An inner class, so each item keeps a reference to its enclosing model, and serializing an
     * item also serializes that model.
     */
    inner class RxdLoanDetailItem(jsonObject: JSONObject) : Serializable {
        val totalAmount = GetJsonAttributeUtil.getDouble(jsonObject, "totalAmount")
        val type = GetJsonAttributeUtil.getString(jsonObject, "type")
        val principalAmount = GetJsonAttributeUtil.getDouble(jsonObject, "prinAmt")
        val interestAmount = GetJsonAttributeUtil.getDouble(jsonObject, "intAmt")
        val feeAmount = GetJsonAttributeUtil.getDouble(jsonObject, "fintAmt")
        var repayDateText = ""
        var repayDate = ""

        /**
         * Both date forms come from the same epoch-millisecond value: repayDate as yyyyMMdd, which
         * the fragment sends as repayMonth, and repayDateText for display. Both stay "" when the
         * value is empty.
         */
        init {
            val repayDateStr = GetJsonAttributeUtil.getString(jsonObject, "repayDate")
            if (!TextUtils.isEmpty(repayDateStr)) {
                var simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINESE)
                this.repayDate = simpleDateFormat.format(Date(repayDateStr.toLong()))
                simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE)
                this.repayDateText = simpleDateFormat.format(Date(repayDateStr.toLong()))
            }
        }
    }
}
