/*
 * Holds one bank card for the borrow dialog, filled from JSON and passed between components as a
 * Parcelable. parseFromJson reads the card fields from a nested "responseData" object when there
 * is one, otherwise from the object itself. cardKey is never parsed and is assigned by the code
 * that builds card lists. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier

import android.os.Parcel
import android.os.Parcelable

import org.json.JSONException
import org.json.JSONObject

/**
 * 功能描述：借款弹框中的银行卡model
 */

class RxdCashierBorrowBankcardModel : Parcelable {

    /**
     * The response code and message come only from parseFromJson and are not parcelled, so they
     * are empty after a parcel round trip.
     */
    var responseCode: String = ""
        private set
    var responseMsg: String = ""
        private set
    /**
     * Publicly settable, because list builders assign keys such as "0" or the 1-based position.
     */
    var cardKey: String = ""
    var bankName: String = ""
        private set


    var cardEndNo: String = ""
        private set

    // 关联code
    var personLoanId: String = ""
        private set

    // 签约code
    var quickSignId: String = ""
        private set


    var iconUrl = ""
        private set

    // 不可用的情况
    var unusableCase = ""
        private set
    private var isSign: Boolean = false
    // 获取授信状态
    var isUsable: Boolean = false
        private set


    /**
     * Reads fields in exactly the order writeToParcel writes them, with the two booleans last as
     * single bytes.
     */
    constructor(card: Parcel) {
        cardKey = card.readString()!!
        bankName = card.readString()!!
        cardEndNo = card.readString()!!
        personLoanId = card.readString()!!
        quickSignId = card.readString()!!
        iconUrl = card.readString()!!
        unusableCase = card.readString()!!
        isSign = card.readByte().toInt() != 0
        isUsable = card.readByte().toInt() != 0
    }

    constructor() {
        // Default name "无" until parseFromJson or another setter replaces it.
        bankName = "无"
    }

    /**
     * Used to build the "add_new_card" entry, leaving every other field at its default, including
     * isUsable false.
     */
    constructor(name: String) {
        bankName = name
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeString(cardKey)
        dest.writeString(bankName)
        dest.writeString(cardEndNo)
        dest.writeString(personLoanId)
        dest.writeString(quickSignId)
        dest.writeString(iconUrl)
        dest.writeString(unusableCase)
        dest.writeByte((if (isSign) 1 else 0).toByte())
        dest.writeByte((if (isUsable) 1 else 0).toByte())
    }

    /**
     * 解析接口返给的json数据
     *
     * @param jsonObject
     * @throws JSONException
     */
    @Throws(JSONException::class)
    fun parseFromJson(jsonObject: JSONObject?) {
        // A null object leaves every field unchanged.
        if (jsonObject != null) {
            responseCode = jsonObject.optString("responseCode")
            responseMsg = jsonObject.optString("responseMsg")
            val responseDataObj = jsonObject.optJSONObject("responseData")

            // optString and optBoolean give "" and false for missing keys, so absent fields
            // overwrite earlier values with defaults.
            if (jsonObject.has("responseData") && responseDataObj != null) {

                // 银行名称
                bankName = responseDataObj.optString("bankName")
                // 银行卡尾号
                cardEndNo = responseDataObj.optString("cardEndNo")
                // 关联ID
                personLoanId = responseDataObj.optString("personLoanId")
                // 快捷签约ID
                quickSignId = responseDataObj.optString("quickSignId")
                // 图标链接
                iconUrl = responseDataObj.optString("iconUrl")
                // 签约成功
                isSign = responseDataObj.optBoolean("isSign")
                // 授信状态
                isUsable = responseDataObj.optBoolean("isUsable")
                // 不能授信的case
                unusableCase = responseDataObj.optString("unusableCase")

            } else {
                // 银行名称
                bankName = jsonObject.optString("bankName")
                // 银行卡尾号
                cardEndNo = jsonObject.optString("cardEndNo")
                // 关联ID
                personLoanId = jsonObject.optString("personLoanId")
                // 快捷签约ID
                quickSignId = jsonObject.optString("quickSignId")
                // 图标链接
                iconUrl = jsonObject.optString("iconUrl")
                // 签约成功
                isSign = jsonObject.optBoolean("isSign")
                // 授信状态
                isUsable = jsonObject.optBoolean("isUsable")
                // 不能授信的case
                unusableCase = jsonObject.optString("unusableCase")

            }
        }
    }

    companion object {


        /**
         * CREATOR 是android自带的方法 为了Parcel传输数据提出来的方法 必须得有
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RxdCashierBorrowBankcardModel> = object : Parcelable.Creator<RxdCashierBorrowBankcardModel> {
            // Delegates to the Parcel constructor, which rebuilds every field except the response
            // code and message.
            override fun createFromParcel(source: Parcel): RxdCashierBorrowBankcardModel {
                return RxdCashierBorrowBankcardModel(source)
            }

            override fun newArray(i: Int): Array<RxdCashierBorrowBankcardModel?> {
                return arrayOfNulls(i)
            }
        }
    }
}
