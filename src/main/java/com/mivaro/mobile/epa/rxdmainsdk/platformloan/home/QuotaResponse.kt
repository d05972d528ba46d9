/*
 * Parses the home-page quota reply: it always reads the response code and message, and on the
 * shared success code also reads the quotaAllInfo totals plus one QuotaInfo per entry in
 * quotaInfoList. Entries are kept both in quotaList, in reply order, and in a private map keyed by
 * partner number.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.home

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import org.json.JSONException
import org.json.JSONObject

class QuotaResponse {
    /**
     * @return 返回码
     */
    var responseCode: String = ""
        private set
    /**
     * @return 返回信息
     */
    var responseMsg: String = ""
        private set

    private var custSource: String = ""
    private var quotaFlag: String = ""
    private var totalAvailableQuota: String = ""
    private var totalQuota: String = ""
    private val quotaMap: HashMap<String, QuotaInfo> = HashMap()

    /**
     * This is the only public view of the parsed entries. It starts empty and stays empty when the
     * code is not a success or no list is present.
     */
    val quotaList: ArrayList<QuotaInfo> = ArrayList()

    @Throws(JSONException::class)
    fun parseResponse(jsonObject: JSONObject?) {
        if (null == jsonObject) {
            return
        }
        responseCode = jsonObject.optString("responseCode")
        responseMsg = jsonObject.optString("responseMsg")
        if (ReturnCodes.instance.successCode == responseCode) {
            val responseData = jsonObject.optJSONObject("responseData")
            if (null != responseData && responseData.has("quotaAllInfo")) {
                val quotaAllInfo = responseData.optJSONObject("quotaAllInfo")
                if (null != quotaAllInfo) {
                    this.custSource = quotaAllInfo.optString("custSource")
                    this.quotaFlag = quotaAllInfo.optString("quotaFlag")
                    this.totalAvailableQuota = quotaAllInfo.optString("totalAvailableQuota")
                    this.totalQuota = quotaAllInfo.optString("totalQuota")
                    if (quotaAllInfo.has("quotaInfoList")) {
                        // A quotaInfoList that is not an array returns early, keeping the totals
                        // already read but adding no entries.
                        val array = quotaAllInfo.optJSONArray("quotaInfoList") ?: return
                        for (i in 0..array.length() - 1) {
                            val quotaInfo = QuotaInfo()
                            quotaInfo.parseResponse(array.get(i) as JSONObject)
                            // Duplicate partner numbers, including the empty string from a missing
                            // key, overwrite earlier map entries, while the list keeps every one.
                            quotaMap.put(quotaInfo.quotaPartnerNo, quotaInfo)
                            quotaList.add(quotaInfo)
                        }
                    }
                }
            }
        }
    }
}
