/*
 * Holds one loan period option as plain strings, filled either from a JSON object or from a
 * Parcel. fromJson copies seven keys into the fields, while writeToParcel and the Parcel
 * constructor move the same seven strings in one fixed order, so those two must stay in step.
 * Values are stored as raw text with no parsing or validation.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

class RxdCashierBorrowPeriodModel : Parcelable {
    var loanRate: String = ""
        private set
    var yearRate: String = ""
        private set

    var loanTerm: String = ""
        private set

    var projectCode: String = ""
        private set

    var rateType: String = ""
        private set

    /**
     * Unlike the other fields, this setter is public, and RxdCashierBorrowTypeModel.fromJson uses
     * it to cap a period's maximum at the requested amount.
     */
    var maxAmount: String = ""

    var minAmount: String = ""
        private set


    constructor() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding a field means
     * changing both places, or values shift into the wrong properties.
     */
    constructor(model: Parcel) {
        loanRate = model.readString()!!
        yearRate = model.readString()!!
        loanTerm = model.readString()!!
        projectCode = model.readString()!!
        rateType = model.readString()!!
        maxAmount = model.readString()!!
        minAmount = model.readString()!!
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RxdCashierBorrowPeriodModel> = object : Parcelable.Creator<RxdCashierBorrowPeriodModel> {
            override fun createFromParcel(source: Parcel): RxdCashierBorrowPeriodModel {
                return RxdCashierBorrowPeriodModel(source)
            }

            override fun newArray(size: Int): Array<RxdCashierBorrowPeriodModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(loanRate)
        dest.writeString(yearRate)
        dest.writeString(loanTerm)
        dest.writeString(projectCode)
        dest.writeString(rateType)
        dest.writeString(maxAmount)
        dest.writeString(minAmount)
    }

    @Throws(JSONException::class)
    fun fromJson(jsonObject: JSONObject) {
        // A key missing from the object falls back to optString's default instead of throwing, so
        // these calls never raise the declared JSONException.
        loanRate = jsonObject.optString("loanRate")
        yearRate = jsonObject.optString("yearRate")
        loanTerm = jsonObject.optString("loanTerm")
        projectCode = jsonObject.optString("projectCode")
        rateType = jsonObject.optString("rateType")
        maxAmount = jsonObject.optString("maxAmount")
        minAmount = jsonObject.optString("minAmount")
    }
}
