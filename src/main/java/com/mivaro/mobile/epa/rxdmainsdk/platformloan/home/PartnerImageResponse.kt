/*
 * Parses the partner-image reply into a map from partner number to image URL, which getImageUrl
 * then reads by key. parseResponse always records the code and message, and fills the map only
 * when the code matches the shared success code from ReturnCodes.
 */
package com.mivaro.mobile.epa.rxdmainsdk.platformloan.home

import android.text.TextUtils
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import org.json.JSONException
import org.json.JSONObject

class PartnerImageResponse {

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
    private val partnerImages: HashMap<String, String> = HashMap()

    @Throws(JSONException::class)
    fun parseResponse(jsonObject: JSONObject?) {
        if (null == jsonObject) {
            return
        }
        responseCode = jsonObject.optString("responseCode")
        responseMsg = jsonObject.optString("responseMsg")
        if (ReturnCodes.instance.successCode == responseCode) {
            val responseData = jsonObject.optJSONObject("responseData")
            if (null != responseData && responseData.has("parternoImageList")) {
                val array = responseData.optJSONArray("parternoImageList")
                // For an empty array the range 0..-1 has no steps. Each element must be a
                // JSONObject for the cast, and a repeated partnerNo overwrites the earlier URL.
                for (i in 0..array.length() - 1) {
                    val item = array.get(i) as JSONObject
                    val partnerNo = item.optString("partnerNo")
                    val imageUrl = item.optString("imageUrl")
                    if (!TextUtils.isEmpty(partnerNo) && !TextUtils.isEmpty(imageUrl)) {
                        partnerImages.put(partnerNo, imageUrl)
                    }
                }
            }
        }
    }

    /**
     * Returns null for an unknown partner or before any parse has filled the map.
     */
    fun getImageUrl(partnerNo: String): String? {
        return partnerImages[partnerNo]
    }
}
