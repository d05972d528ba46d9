/*
 * Holds the loan home page data read from a server JSON reply, with every amount turned into text.
 * parseResponse reads the responseData object into scalar fields. It fills subCredits and
 * monthlySummaries by calling parseSubCredit or parseMonthlySummary for each array element.
 * Amounts are read with optDouble and converted with toString, so 1500 arrives as "1500.0" and a
 * missing amount becomes "NaN". Missing text fields become empty strings.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.home

import com.mivaro.mobile.epa.rxdmainsdk.cashier.home.item.HomeCardItem
import com.mivaro.mobile.epa.rxdmainsdk.cashier.home.item.HomeOptionItem

import org.json.JSONObject

class RxdLoanHomeModel {

    private var totalRepayAmount: String? = null            //还款总金额
    var totalUnpaidAmount: String? = null         //待还款金额
        private set
    private var totalPaidAmount: String? = null             //已还款金额
    private var totalNeedPayAmount: String? = null    //已逾期金额
    var curTime: String? = null                                //当前时间
        private set
    val subCredits = arrayListOf<HomeCardItem>()                    //子额度数组
    val monthlySummaries = arrayListOf<HomeOptionItem>() //月份账单汇总列表
    var lowestRate: String? = null                        //最低年利率  0.0015
        private set
    private var serialNo: String? = null                  //返回流水号
    private var contractNo: String? = null               //协议号
    var responseJson: org.json.JSONObject? = null
        private set

    /**
     * 解析返回的json
     */
    fun parseResponse(jsonObject: JSONObject) {
        // The whole reply is kept, not only responseData. It is stored even when responseData is
        // absent, and in that case every other field stays null.
        responseJson = jsonObject
        val jsonData = jsonObject.optJSONObject("responseData")
        if (jsonData != null) {
            totalRepayAmount = jsonData.optDouble("allRepayAmount").toString() //还款总金额
            totalUnpaidAmount = jsonData.optDouble("allUnpaidAmount").toString() //待还款金额
            totalPaidAmount = jsonData.optDouble("allPaidAmount").toString() //已还款金额
            totalNeedPayAmount = jsonData.optDouble("allNeedPayAmount").toString()  //逾期金额

            curTime = jsonData.optString("curTime")
            lowestRate = jsonData.optDouble("lowestRate").toString()
            serialNo = jsonData.optString("serialNo")
            contractNo = jsonData.optString("contractNo")

            val subCreditList = jsonData.optJSONArray("subCreditList")
            val sumLoanList = jsonData.optJSONArray("sumLoanList")
            // The lists are never cleared here, so a second call on the same model appends after
            // the items from the first call. A missing or empty array leaves its list unchanged.
            if (subCreditList != null && subCreditList.length() > 0) {
                val len = subCreditList.length()
                var i = 0
                while (i < len) {
                    // optJSONObject gives null for an element that is not an object; the helper
                    // then returns null and that element is skipped.
                    val item = parseSubCredit(subCreditList.optJSONObject(i))
                    if (item != null) {
                        subCredits.add(item)
                    }
                    i++
                }
            }
            if (sumLoanList != null && sumLoanList.length() > 0) {
                val len = sumLoanList.length()
                var i = 0
                while (i < len) {
                    val item = parseMonthlySummary(sumLoanList.optJSONObject(i))
                    if (item != null) {
                        monthlySummaries.add(item)
                    }
                    i++
                }
            }
        }
    }

    /**
     * 解析子额度
     */
    private fun parseSubCredit(jsonItem: JSONObject?): HomeCardItem? {

        if (jsonItem == null) {
            return null
        }
        // Generic HomeCardItem fields hold unrelated values: total credit goes in title, used
        // credit in button, usable credit in amount, frozen credit in date and the temporary total
        // in status.
        val item = HomeCardItem()
        item.title = jsonItem.optDouble("subTotalCredit").toString()//授信总额度
        item.content = jsonItem.optString("subCreditId")//子额度编号
        item.button = jsonItem.optDouble("subUsedCredit").toString()  //已使用额度
        item.amount = jsonItem.optDouble("subUsableCredit").toString() //可使用额度
        item.date = jsonItem.optDouble("subFrozenCredit").toString() //锁定额度
        item.status = jsonItem.optDouble("subTempTotalCredit").toString() //合和总额度
        item.url = jsonItem.optString("subCreditType") //额度类型
        item.tips = jsonItem.optString("subCreditStatus")//额度状态 00:正常，01:关闭
        return item
    }

    /**
     * 月份账单汇总
     */
    private fun parseMonthlySummary(jsonItem: JSONObject?): HomeOptionItem? {
        if (jsonItem == null) {
            return null
        }
        // HomeOptionItem fields are reused the same way. loanCount is read with optInt, so a
        // missing count gives "0" rather than "NaN".
        val item = HomeOptionItem()
        item.name = jsonItem.optString("repayYearMonth") //年月
        item.desc = jsonItem.optDouble("totalAmount").toString() //月总额
        item.code = jsonItem.optDouble("totalUnpaidAmount").toString() //月待还金额
        item.text = jsonItem.optDouble("totalPaidAmount").toString() //月已还金额
        item.value = jsonItem.optDouble("totalNeedPayAmount").toString() //月逾期金额
        item.label = jsonItem.optInt("loanCount").toString()//	借据笔数
        item.link = jsonItem.optString("isOverdue")//是否有逾期借据 01逾期 00正常
        item.hint = jsonItem.optString("isClearLoan")//是否可以整借还清 01 可以 00 不可以

        return item
    }
}
