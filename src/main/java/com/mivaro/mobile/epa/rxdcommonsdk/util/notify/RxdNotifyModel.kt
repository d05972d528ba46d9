/*
 * Holds one notice response: the response code and message, plus the title, text and url from the
 * ResponseData object. NotifyPresenter builds it from JSON, and it travels between screens as a
 * Parcelable. writeToParcel and readFromParcel use the same order of five strings, and the two
 * must stay in step.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util.notify

import android.os.Parcel
import android.os.Parcelable
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.util2.BundleJsonHelper
import org.json.JSONException
import org.json.JSONObject

class RxdNotifyModel : Parcelable {

    var responseCode : String? = null
        private set
    var responseMsg : String? = null
        private set
    var noticeTitle : String? = null
        private set
    var noticeInfo : String? = null
        private set
    var url : String? = null
        private set

    /**
     * Empty model with every field null.
     */
    constructor()

    /**
     * Parse errors are logged rather than thrown, so fields that were not parsed stay null.
     */
    constructor(jsonObject: JSONObject) {
        parseJson(jsonObject)
    }

    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    override fun describeContents(): Int = 0

    /**
     * A parcel has no field names, so this order must match readFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(responseCode)
            writeString(responseMsg)
            writeString(noticeTitle)
            writeString(noticeInfo)
            writeString(url)
        }
    }

    fun readFromParcel(parcel: Parcel) {
        responseCode = parcel.readString()
        responseMsg = parcel.readString()
        noticeTitle = parcel.readString()
        noticeInfo = parcel.readString()
        url = parcel.readString()
    }

    fun parseJson(jsonObject: JSONObject) {
        try {
            parseJsonFields(jsonObject)
        } catch (e: JSONException) {
            LogUtils.logException(e)
        }
    }

    /**
     * Code and message are always read from the top level; the notice fields stay null when
     * ResponseData is absent.
     */
    private fun parseJsonFields(json: JSONObject?) {
        json?.apply {
            responseCode = GetJsonAttributeUtil.getString(json, "ResponseCode")
            responseMsg = GetJsonAttributeUtil.getString(json, "ResponseMsg")
            if (BundleJsonHelper.hasJsonObject(json, "ResponseData")) {
                val notifyDataJson = GetJsonAttributeUtil.getJSONObject(json, "ResponseData")
                noticeTitle = GetJsonAttributeUtil.getString(notifyDataJson, "noticeTitle")
                noticeInfo = GetJsonAttributeUtil.getString(notifyDataJson, "noticeInfo")
                url = GetJsonAttributeUtil.getString(notifyDataJson, "url")
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RxdNotifyModel> = object : Parcelable.Creator<RxdNotifyModel> {
            // Delegates to the Parcel constructor, which reads the fields in write order.
            override fun createFromParcel(source: Parcel): RxdNotifyModel {
                return RxdNotifyModel(source)
            }

            override fun newArray(size: Int): Array<RxdNotifyModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
