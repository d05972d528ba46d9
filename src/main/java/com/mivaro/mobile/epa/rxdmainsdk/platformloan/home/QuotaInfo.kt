/*
 * Holds one partner's quota entry from the home-page reply, filled field by field from a JSON
 * object by parseResponse. Only quota, type, partner number, partner name and status are readable
 * outside the class; the other fields are stored but have no public getter.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.home

import org.json.JSONException
import org.json.JSONObject

class QuotaInfo {
    /**
     * @return 额度方式
     */
    private var creditWay: String = ""
    /**
     * @return 额度
     */
    var quota: String = ""
        private set
    /**
     * @return 额度类型
     */
    var quotaType: String = ""
        private set
    /**
     * @return 额度类型
     */
    private var quotaStyle: String = ""
    /**
     * @return 已用额度
     */
    private var usedQuota: String = ""
    /**
     * @return 平台代码
     */
    var quotaPartnerNo: String = ""
        private set
    /**
     * @return 平台名称
     */
    var quotaPartnerName: String = ""
        private set
    /**
     * @return 子频道额度
     */
    private var totalSubQuota: String = ""
    /**
     * @return 额度状态
     */
    var quotaStatus: String = ""
        private set

    @Throws(JSONException::class)
    fun parseResponse(jsonObject: JSONObject?) {
        if (null == jsonObject) {
            return
        }
        this.creditWay = jsonObject.optString("creditWay")
        this.quota = jsonObject.optString("quota")
        // Reads the name from the key quotaPartnerNanme, which differs from the property name.
        this.quotaPartnerName = jsonObject.optString("quotaPartnerNanme")
        this.quotaPartnerNo = jsonObject.optString("quotaPartnerNo")
        this.quotaStatus = jsonObject.optString("quotaStatus")
        this.quotaStyle = jsonObject.optString("quotaStyle")
        this.quotaType = jsonObject.optString("quotaType")
        this.totalSubQuota = jsonObject.optString("totalSubQuota")
        this.usedQuota = jsonObject.optString("usedQuota")
    }
}
