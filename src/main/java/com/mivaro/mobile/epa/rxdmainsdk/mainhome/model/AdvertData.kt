/*
 * Turns an advert-list JSON response into display items. parse walks the responseData array, maps
 * each object onto a TabInfo, and sorts it by category into the carousel list or the single bottom
 * slot. Results pile up in the instance, so each response needs a fresh AdvertData.
 */
package com.mivaro.mobile.epa.rxdmainsdk.mainhome.model

import com.mivaro.mobile.epa.rxdmainsdk.mainhome.state.TabInfo
import org.json.JSONObject

class AdvertData {

    private lateinit var responseJson: JSONObject

    val carouselAdverts: ArrayList<TabInfo> = ArrayList()
    var bottomAdvert: TabInfo? = null
        private set

    fun parse(jsonObject: JSONObject) {
        responseJson = jsonObject
        val adverts = jsonObject.optJSONArray("responseData")
        // A missing or empty responseData leaves both slots as they were. An element that is not
        // an object makes getJSONObject throw out of parse.
        if (adverts != null && adverts.length() > 0) {
            var jn: JSONObject?
            for (i in 0 until adverts.length()) {
                jn = adverts.getJSONObject(i)
                val info = parseAdvertItem(jn)
                if (info != null) {
                    // Items whose categoryType is neither value are dropped, and with several
                    // bottom adverts the last one wins.
                    when(info.link) {
                        "carouselAdvert"-> carouselAdverts.add(info)
                        "bottomAdvert"-> bottomAdvert = info
                    }
                }
            }
        }
    }

    private fun parseAdvertItem(jsonObject: JSONObject): TabInfo? {
        val item = TabInfo()
        item.text = jsonObject.optString("sort")
        item.link = jsonObject.optString("categoryType")
        item.code = jsonObject.optString("imgUrl")
        item.extra = jsonObject.optString("linkUrl")
        return item
    }

    fun getCarouselCount():Int {
        return carouselAdverts.size
    }

    fun getCarouselList():List<TabInfo> {
        return carouselAdverts
    }
}
