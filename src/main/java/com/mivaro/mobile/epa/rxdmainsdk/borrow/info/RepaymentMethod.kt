/*
 * Parses one repayment-way entry, meaning four text fields plus its periods, each turned into a
 * RepaymentPeriod in response order.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.info

import org.json.JSONArray
import org.json.JSONObject

/**
 * 还款方式
 */
class RepaymentMethod {
    //结束时间
    var endDate: String = ""
        private set
    //还款方式标识
    var repayWay: String = ""
        private set
    //还款方式名称
    var repaymentMethodName: String = ""
        private set
    //期数类型
    var termType: String = ""
        private set

    /**
     * Period lookup keyed by projectCode. A repeated code keeps only the later period here, while
     * periods keeps them all.
     */
    private val periodMap: HashMap<String, RepaymentPeriod> = HashMap<String, RepaymentPeriod>()

    val periods: ArrayList<RepaymentPeriod> = ArrayList<RepaymentPeriod>()


    fun parse(jsonObject: JSONObject) {
        //结束时间
        endDate = jsonObject.optString("endDate")
        //还款方式标识
        repayWay = jsonObject.optString("repayWay")
        //还款方式名称
        repaymentMethodName = jsonObject.optString("repaymentMethodName")
        //期数类型
        termType = jsonObject.optString("termType")

        // Without a periods key, both period collections stay empty, and a zero-length array gives
        // an empty range with the same result. Each element must be a JSON object or the cast
        // throws.
        if (jsonObject.has("periods")) {
            val periodsList: JSONArray = jsonObject.optJSONArray("periods")
            periodsList.let {
                for (i in 0..periodsList.length() - 1) {
                    val periodJson: JSONObject = periodsList.get(i) as JSONObject
                    val period = RepaymentPeriod()
                    period.parse(periodJson)
                    periodMap.put(period.projectCode, period)
                    periods.add(period)
                }
            }

        }
    }
}
