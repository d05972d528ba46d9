/*
 * Holds the result of a card lookup. parseFromJson fills bank details, deal info and input-field
 * flags from a server response. writeToParcel and readFromParcel carry the object between Android
 * components in one fixed field order, and CREATOR rebuilds it on the receiving side. cardNumber,
 * extraInfo and bindCardTip are never set by parseFromJson, so callers fill them directly.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.addbankcard

import android.os.Parcel
import android.os.Parcelable
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import org.json.JSONException
import org.json.JSONObject

class RxdCardbinModel() : Parcelable {
    var responseCode: String = ""
    var responseMsg: String = ""
    var cardNumber: String = ""
    var cardType: String = ""
    var bankIconPath: String = ""
    var bankName: String = ""
    var rcsCode: String = ""
    var extraInfo: String = ""
    /**
     * Each has* flag records only whether viewInfo names that input field, not any value for it.
     */
    var hasCvv2: Boolean = false
    var hasCellPhone: Boolean = false
    var hasExpirationYear: Boolean = false
    var payChannelCode: String = ""
    var payTypeCode: String = ""
    var providerCode: String = ""
    var bankCardName: String = ""
    var bindCardTip: String = ""
    var dealName: String = ""
    var dealUrl: String = ""
    var bankCode: String = ""
    var hasFullName: Boolean = false
    var hasCredentials: Boolean = false
    /**
     * Unlike the other flags, this one stays a string as received and is parceled with
     * writeString.
     */
    var hasBindQuickpay: String = ""

    @Throws(JSONException::class)
    fun parseFromJson(json: JSONObject?) {
        if (json != null) {
            responseCode = json.optString("responseCode")
            responseMsg = json.optString("responseMsg")

            if (ReturnCodes.successCode == responseCode) {
                val responseData: JSONObject? = json.optJSONObject("responseData")
                if (responseData != null) {
                    bankIconPath = responseData.optString("bankIconPath")
                    bankName = responseData.optString("bankName")
                    cardType = responseData.optString("cardType")
                    rcsCode = responseData.optString("rcsCode")

                    // Inside viewInfo, present keys set true and absent keys set false. For
                    // example, {"CVV2":"","cellPhone":""} gives hasCvv2 and hasCellPhone true and
                    // the other three false. Without viewInfo, all five flags keep their previous
                    // values.
                    if (responseData.has("viewInfo")) {
                        // getJSONObject throws JSONException when viewInfo is not an object; that
                        // exception escapes through the @Throws declaration.
                        val viewInfo = responseData.getJSONObject("viewInfo")
                        hasCvv2 = viewInfo.has("CVV2")
                        hasCellPhone = viewInfo.has("cellPhone")
                        hasExpirationYear = viewInfo.has("expirationYear")
                        hasFullName = viewInfo.has("fullName")
                        hasCredentials = viewInfo.has("credentials")
                    }
                    if (responseData.has("dealInfo")) {
                        val dealInfo = responseData.getJSONObject("dealInfo")
                        dealName = dealInfo.optString("dealName")
                        // The JSON key is "dealURL" with an upper-case URL, unlike the field name.
                        dealUrl = dealInfo.optString("dealURL")
                    }

                    payChannelCode = responseData.optString("payChannelCode")
                    payTypeCode = responseData.optString("payTypeCode")
                    providerCode = responseData.optString("providerCode")
                    bankCardName = responseData.optString("bankCardName")
                    cardType = responseData.optString("cardType")
                    bankCode = responseData.optString("bankCode")
                    hasBindQuickpay = responseData.optString("hasBindQuickpay")
                }
            }
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This sequence is the parcel format, and readFromParcel must read the same types in the same
     * order or every later field shifts. responseCode and responseMsg are not written, so a copy
     * rebuilt from a parcel has them empty.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(cardNumber)
            writeString(cardType)
            writeString(bankIconPath)
            writeString(bankName)
            writeString(rcsCode)
            writeString(extraInfo)
            // Each Boolean is written as one byte: 1 for true, 0 for false.
            writeByte((if (hasCvv2) 1 else 0).toByte())
            writeByte((if (hasCellPhone) 1 else 0).toByte())
            writeByte((if (hasExpirationYear) 1 else 0).toByte())
            writeString(payChannelCode)
            writeString(payTypeCode)
            writeString(providerCode)
            writeString(bankCardName)
            writeString(bindCardTip)
            writeString(dealName)
            writeString(dealUrl)
            writeString(bankCode)
            writeByte((if (hasFullName) 1 else 0).toByte())
            writeByte((if (hasCredentials) 1 else 0).toByte())
            writeString(hasBindQuickpay)
        }
    }

    constructor(card: Parcel): this() {
        readFromParcel(card)
    }

    /**
     * Reads fields in exactly writeToParcel's order. The non-null assertions hold because every
     * String field is non-nullable, so writeString never wrote null.
     */
    fun readFromParcel(card: Parcel) {
        card.run {
            cardNumber = readString()!!
            cardType = readString()!!
            bankIconPath = readString()!!
            bankName = readString()!!
            rcsCode = readString()!!
            extraInfo = readString()!!
            // Any non-zero byte reads back as true, so 1 becomes true and 0 becomes false.
            hasCvv2 = readByte().toInt() != 0
            hasCellPhone = readByte().toInt() != 0
            hasExpirationYear = readByte().toInt() != 0
            payChannelCode = readString()!!
            payTypeCode = readString()!!
            providerCode = readString()!!
            bankCardName = readString()!!
            bindCardTip = readString()!!
            dealName = readString()!!
            dealUrl = readString()!!
            bankCode = readString()!!
            hasFullName = readByte().toInt() != 0
            hasCredentials = readByte().toInt() != 0
            hasBindQuickpay = readString()!!
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RxdCardbinModel> = object : Parcelable.Creator<RxdCardbinModel> {
            override fun createFromParcel(source: Parcel): RxdCardbinModel {
                return RxdCardbinModel(source)
            }

            // Returns an array of size nulls for the framework to fill with unparceled objects.
            override fun newArray(size: Int): Array<RxdCardbinModel?>? {
                return arrayOfNulls(size)
            }
        }
    }

}
