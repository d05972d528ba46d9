/*
 * Parses the loan information response into amounts, a repayment date limit, a contract template
 * code, bank cards and repayment methods, and passes the result on as a Parcelable. parseFromJson
 * fills the fields only when responseCode matches ReturnCodes.successCode. Cards are ordered
 * usable first, then an "add_new_card" entry with key "0", then unusable cards.
 * RxdCashierBorrowBankcardListAdapter depends on this order when it picks the default card.
 * Repayment methods are keyed by repayWay, and defaultRepaymentCode picks among them by fixed
 * codes.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier

import android.os.Parcel
import android.os.Parcelable

import com.mivaro.mobile.epa.rxdcommonsdk.constants.ReturnCodes
import com.mivaro.mobile.epa.rxdcommonsdk.util.NumberFormatter

import org.json.JSONException
import org.json.JSONObject

/**
 * 功能描述：放款信息model
 */

class RxdCashierBorrowInfoModel : Parcelable {

    /**
     * Set by parseFromJson but not parcelled.
     */
    var responseCode = ""
        private set
    var responseMsg = ""
        private set
    // 最大可借金额
    private var maxAmount = ""
    // 最小可借金额
    private var minAmount = ""
    // 实际可借金额
    var quota = ""
    // 最迟还款日限制
    var appointRepayDate = ""
        private set
    // 合同模板code
    var contractTemplateCode = ""
        private set
    // 银行卡列表
    // cardList里的数据（已经解析好的）
    val cardList = ArrayList<RxdCashierBorrowBankcardModel>()
    // 还款方式 key 为RxdCashierBorrowTypeModel 的code, value 为RxdCashierBorrowTypeModel
    val repaymentMethods = HashMap<String, RxdCashierBorrowTypeModel>()

    constructor() {}

    /**
     * Must mirror the write order in writeToParcel. The lists are filled into the already-created
     * cardList and repaymentMethods.
     */
    constructor(info: Parcel) {
        maxAmount = info.readString()!!
        minAmount = info.readString()!!
        quota = info.readString()!!
        appointRepayDate = info.readString()!!
        contractTemplateCode = info.readString()!!
        // Uses the card model's class loader so its CREATOR can rebuild each entry.
        info.readList(cardList, RxdCashierBorrowBankcardModel::class.java.classLoader)
        info.readMap(repaymentMethods, RxdCashierBorrowTypeModel::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * responseCode and responseMsg are not written, so they are empty on the receiving side.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(maxAmount)
        dest.writeString(minAmount)
        dest.writeString(quota)
        dest.writeString(appointRepayDate)
        dest.writeString(contractTemplateCode)
        dest.writeList(cardList)
        dest.writeMap(repaymentMethods)
    }

    /**
     * 解析接口返给的json数据
     *
     * @param jsonObject
     * @throws JSONException
     */
    @Throws(JSONException::class)
    fun parseFromJson(jsonObject: JSONObject?) {
        // A null object leaves the model untouched.
        jsonObject ?: return
        responseCode = jsonObject.optString("responseCode")
        responseMsg = jsonObject.optString("responseMsg")

        // 请求和数据解析正常
        if (ReturnCodes.successCode == responseCode) {
            // Without a responseData object, parsing stops here with no cards, not even the
            // add-new-card entry.
            val responseDataObj = jsonObject.optJSONObject("responseData") ?: return
            maxAmount = NumberFormatter.formatInteger(responseDataObj.optString("maxAmount"))!!
            minAmount = NumberFormatter.formatInteger(responseDataObj.optString("minAmount"))!!

            // Without "quota", the previous value (initially "") is kept, and it is later passed
            // to every repayment type.
            if (responseDataObj.has("quota")) {
                quota = responseDataObj.optString("quota")
            }
            appointRepayDate = responseDataObj.optString("appointRepayDate")
            contractTemplateCode = responseDataObj.optString("contractTemplateCode")

            // card 列表排序
            if (responseDataObj.has("cardList")) {
                // Entries are appended to cardList without clearing it first, so a second parse
                // adds to the earlier cards.
                val arr = responseDataObj.optJSONArray("cardList")
                //正常列表
                val tmpNormalCardList = ArrayList<RxdCashierBorrowBankcardModel>()

                //不可用列表
                val tmpNotUsableCardList = ArrayList<RxdCashierBorrowBankcardModel>()


                if (arr != null && arr.length() > 0) {
                    for (i in 0..arr.length() - 1) {
                        // getJSONObject throws JSONException when an element is not an object.
                        val item = arr.getJSONObject(i)
                        val miniCard = RxdCashierBorrowBankcardModel()
                        miniCard.parseFromJson(item)
                        // The key is the 1-based position in the response, taken before the split.
                        // For [unusable A, usable B], B gets "2", A gets "1", and cardList becomes
                        // [B, add-new "0", A].
                        miniCard.cardKey = (i + 1).toString()
                        if (miniCard.isUsable) {
                            tmpNormalCardList.add(miniCard)
                        } else {
                            tmpNotUsableCardList.add(miniCard)
                        }
                    }
                }
                if (tmpNormalCardList.size > 0) {
                    cardList.addAll(tmpNormalCardList)
                }
                val addBankCard = RxdCashierBorrowBankcardModel("add_new_card")
                // Key "0" cannot clash with the 1-based keys of parsed cards.
                addBankCard.cardKey = "0"

                //每次都添加新卡
                cardList.add(addBankCard)

                if (tmpNotUsableCardList.size > 0) {
                    cardList.addAll(tmpNotUsableCardList)
                }
            } else {
                // With no "cardList" key, the list holds only the add-new-card entry.
                val addBankCard = RxdCashierBorrowBankcardModel("add_new_card")
                addBankCard.cardKey = "0"
                cardList.add(addBankCard)
            }
            // 还款方式 - 不区分可用
            if (responseDataObj.has("repaymentMethods")) {
                val arr = responseDataObj.optJSONArray("repaymentMethods")

                if (arr != null && arr.length() > 0) {
                    for (i in 0..arr.length() - 1) {
                        val item = arr.getJSONObject(i)
                        val repaymentTypeModel = RxdCashierBorrowTypeModel()
                        // quota has to be parsed above before this call, since it is handed over
                        // before fromJson runs.
                        repaymentTypeModel.setAmount(quota)
                        repaymentTypeModel.fromJson(item)
                        // Methods with no period keys are dropped, and a later method with the
                        // same repayWay replaces an earlier one.
                        if (repaymentTypeModel.getPeriodKeys().size > 0) {
                            repaymentMethods[repaymentTypeModel.repayWay!!] = repaymentTypeModel
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据还款方式code获取数据
     */
    fun getRepaymentMethod(key: String): RxdCashierBorrowTypeModel? {
        // Returns null when no method has this code.
        return repaymentMethods[key]
    }

    /**
     * 获取默认还款方式code
     */
    val defaultRepaymentCode: String
        get() {
            // Prefers "R9925", then "R9927". Otherwise it returns "R9928" even when no method with
            // that code is in the map.
            if (repaymentMethods.containsKey("R9925")) {
                return repaymentMethods["R9925"]!!.repayWay
            } else if (repaymentMethods.containsKey("R9927")) {
                return repaymentMethods["R9927"]!!.repayWay
            }
            return "R9928"
        }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RxdCashierBorrowInfoModel> = object : Parcelable.Creator<RxdCashierBorrowInfoModel> {
            override fun createFromParcel(source: Parcel): RxdCashierBorrowInfoModel {
                return RxdCashierBorrowInfoModel(source)
            }

            override fun newArray(i: Int): Array<RxdCashierBorrowInfoModel?> {
                return arrayOfNulls(i)
            }
        }
    }
}
