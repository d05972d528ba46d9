/*
 * Holds one repayment way parsed from JSON, together with the loan periods allowed for a requested
 * amount, and carries them across a Parcel. Callers set the amount before fromJson, because
 * fromJson filters and caps each period against it. Accepted periods go into a map keyed by
 * loanTerm, while periodKeys keeps their arrival order, and the by-key getters read back from that
 * map.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier

import android.os.Parcel
import android.os.Parcelable
import com.mivaro.mobile.epa.kits.utils.AmountUtils
import com.mivaro.mobile.epa.rxdcommonsdk.util.NumberFormatter
import org.json.JSONException
import org.json.JSONObject

class RxdCashierBorrowTypeModel : Parcelable {

    var repayWay: String = ""
        private set
    var repaymentMethodName: String = ""
        private set

    var termType: String = ""
        private set

    /**
     * fromJson sets the selected fields: selectedYearRate comes from the last accepted period, and
     * the others are set only when termType is "01".
     */
    var selectedLoanTerm: String = ""
        private set

    var selectedLoanRate: String = ""
        private set

    var selectedYearRate: String = ""
        private set

    var selectedProjectCode: String = ""
        private set
    var endDate: String = ""
        private set

    private var maxAmount: String = ""

    private var minAmount: String = ""

    private var amount: String = ""

    /**
     * Holds the periods that fromJson accepts, keyed by loanTerm; a repeated loanTerm replaces the
     * earlier entry, while periodKeys lists it twice.
     */
    private var periods: HashMap<String, RxdCashierBorrowPeriodModel> = HashMap()


    private var periodKeys: ArrayList<String> = ArrayList()

    constructor() {

    }

    /**
     * Reads in exactly the order writeToParcel writes, ending with the map and the key list;
     * readMap fills the existing empty periods map in place.
     */
    constructor(typemodel: Parcel) {
        repayWay = typemodel.readString()!!
        repaymentMethodName = typemodel.readString()!!
        termType = typemodel.readString()!!
        selectedLoanTerm = typemodel.readString()!!
        selectedLoanRate = typemodel.readString()!!
        selectedYearRate = typemodel.readString()!!
        selectedProjectCode = typemodel.readString()!!
        endDate = typemodel.readString()!!
        maxAmount = typemodel.readString()!!
        minAmount = typemodel.readString()!!
        amount = typemodel.readString()!!
        typemodel.readMap(periods, RxdCashierBorrowPeriodModel::class.java.classLoader)
        periodKeys = typemodel.readArrayList(ArrayList::class.java.classLoader) as ArrayList<String>
    }


    /**
     * Must be called before fromJson, because the period filter and the maxAmount cap compare each
     * period against this value.
     */
    fun setAmount(amount: String) {
        this.amount = amount
    }

    /**
     * Returns the live list rather than a copy, so any change the caller makes alters the model.
     */
    fun getPeriodKeys(): ArrayList<String> {
        return periodKeys
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RxdCashierBorrowTypeModel> = object : Parcelable.Creator<RxdCashierBorrowTypeModel> {
            override fun createFromParcel(source: Parcel): RxdCashierBorrowTypeModel {
                return RxdCashierBorrowTypeModel(source)
            }

            override fun newArray(size: Int): Array<RxdCashierBorrowTypeModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(repayWay)
        dest.writeString(repaymentMethodName)
        dest.writeString(termType)
        dest.writeString(selectedLoanTerm)
        dest.writeString(selectedLoanRate)
        dest.writeString(selectedYearRate)
        dest.writeString(selectedProjectCode)
        dest.writeString(endDate)
        dest.writeString(maxAmount)
        dest.writeString(minAmount)
        dest.writeString(amount)
        dest.writeMap(periods)
        dest.writeList(periodKeys)
    }

    @Throws(JSONException::class)
    fun fromJson(jsonObject: JSONObject?) {
        jsonObject?.let {
            // A key absent from the JSON leaves the current field value unchanged, so earlier
            // values survive a partial object.
            if (jsonObject.has("repayWay")) {
                repayWay = jsonObject.optString("repayWay")
            }

            if (jsonObject.has("repaymentMethodName")) {
                repaymentMethodName = jsonObject.optString("repaymentMethodName")
            }

            if (jsonObject.has("termType")) {
                termType = jsonObject.optString("termType")
            }

            if (jsonObject.has("endDate")) {
                endDate = jsonObject.optString("endDate")
            }

            if (jsonObject.has("maxAmount")) {
                maxAmount = NumberFormatter.formatInteger(jsonObject.optString("maxAmount"))!!
            }

            if (jsonObject.has("minAmount")) {
                minAmount = NumberFormatter.formatInteger(jsonObject.optString("minAmount"))!!
            }

            // Periods are appended without clearing the old ones, so a second fromJson call adds
            // to those already stored.
            if (jsonObject.has("periods")) {
                val array = jsonObject.optJSONArray("periods")
                array?.let {
                    if (array.length() > 0) {
                        for (i in 0 until  array.length()) {
                            val `object` = array.optJSONObject(i)
                            val model = RxdCashierBorrowPeriodModel()
                            model.fromJson(`object`)
                            // A period is kept only when AmountUtils.compare(amount, minAmount) is
                            // not -1; a rejected period is skipped without touching any field.
                            if (AmountUtils.compare(amount, model.minAmount) > -1) {
                                // Each kept period overwrites this value, so unless termType is
                                // "01", the last kept period's yearRate wins.
                                selectedYearRate = model.yearRate

                                // Caps the period's maximum at the requested amount: if compare
                                // returns -1 for amount 5000 against maxAmount 20000, the stored
                                // maxAmount becomes 5000.
                                if (AmountUtils.compare(amount, model.maxAmount) == -1) {
                                    model.maxAmount = amount
                                }
                                periodKeys.add(model.loanTerm)
                                periods[model.loanTerm] = model

                                // When termType is "01", the first kept period becomes the
                                // selection and the loop stops, so later periods are never stored.
                                if ("01" == termType) {
                                    selectedLoanTerm = model.loanTerm
                                    selectedLoanRate = model.loanRate
                                    selectedProjectCode = model.projectCode
                                    break
                                }
                            }
                        }
                    }
                }

            }

        }
    }


    /**
     * The key must be a stored loanTerm; an unknown key makes the !! throw, and the same holds for
     * the next two getters.
     */
    fun getLoanRateByKey(key: String): String {
        return periods[key]!!.loanRate
    }

    fun getYearRateByKey(pKey: String): String {
        return periods[pKey]!!.yearRate
    }

    fun getProjectCodeByKey(key: String): String {
        return periods[key]!!.projectCode
    }

    fun getRateTypeByKey(key: String): String {
        return periods[key]!!.rateType
    }

    /**
     * Nullable counterpart of the by-key getters that returns null for an unknown loanTerm instead
     * of throwing.
     */
    fun getPeriodModel(key: String): RxdCashierBorrowPeriodModel? {
        return periods[key]
    }

}
