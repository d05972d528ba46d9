/*
 * Parses a bill-list reply into a display list (billItems), two detail-model lists (loanList and
 * oldLoanList), the response code and the unpaid total. The constructor does all the work: it
 * reads responseData, then walks its loanList and oldLoanList arrays in that order and adds to
 * billItems from both, so current loans come before old ones. BillItem has two build paths: the
 * no-arg constructor, filled from a RxdCashierBillDetailModel for current loans, and the JSON
 * constructor for old loans, which sets parsed. Any entry not counted as paid in either array
 * clears isAllClear.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.billlist

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.rxdmainsdk.cashier.billdetail.RxdCashierBillDetailModel
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 账单列表 并包含当前账单
 *
 */
class BillListResponse(jsonObject: JSONObject) {
    val responseCode: String?
    private val responseMsg: String?
    private val responseData: JSONObject?
    private val amount: Double
    private val paidAmount: Double
    val unpaidAmount: Double
    private val loanCount: Int
    /**
     * Holds one model per loanList entry, at the same index as its BillItem in billItems.
     */
    val loanList = mutableListOf<RxdCashierBillDetailModel>()
    /**
     * Wraps each old entry in a new RxdCashierBillDetailModel that holds a single
     * BillDetailItemModel.
     */
    val oldLoanList = mutableListOf<RxdCashierBillDetailModel>()

    /**
     * Holds loanList entries first, then oldLoanList entries. The presenter treats an empty list
     * as no data.
     */
    val billItems = mutableListOf<BillItem>()
    /**
     * Starts true and only ever turns false, so a reply with both arrays missing or empty counts
     * as all clear. Example: current statuses "03" and "01" give false, and a single "03" with no
     * old loans gives true.
     */
    var isAllClear=true
        private set

    init {
        this.responseCode = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
        this.responseMsg = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")
        this.responseData = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")
        this.amount = GetJsonAttributeUtil.getDouble(responseData, "amount")
        this.paidAmount = GetJsonAttributeUtil.getDouble(responseData, "paidAmount")
        this.unpaidAmount = GetJsonAttributeUtil.getDouble(responseData, "unpaidAmount")
        this.loanCount = GetJsonAttributeUtil.getInt(responseData, "loanCount")

        val loanListArray = GetJsonAttributeUtil.getJSONArray(responseData, "loanList")
        // A missing or empty array adds nothing. getJSONObject throws if an element is not a JSON
        // object.
        if (loanListArray != null && loanListArray.length() > 0) {
            for (i in 0 until loanListArray.length()) {
                val loanItem = loanListArray.getJSONObject(i)
                val model = RxdCashierBillDetailModel(loanItem)
                billItems.add(BillItem().also {
                    it.retAmount=model.amount
                    it.repayDate=model.repayDate
                    it.count=model.count
                    it.status=model.status
                    // Any status other than "03" marks the whole reply as not all clear.
                    if ("03" != model.status) {
                        isAllClear = false
                    }
                })
                loanList.add(model)
            }
        }

        val old = GetJsonAttributeUtil.getJSONArray(responseData, "oldLoanList")
        if (null != old && old.length() > 0) {
            for (i in 0 until old.length()) {
                // The same JSON element is parsed twice: once into the display item and once into
                // the detail model below.
                billItems.add(BillItem(old.getJSONObject(i)))
                val item = RxdCashierBillDetailModel()
                item.platLoanList.add(RxdCashierBillDetailModel.BillDetailItemModel(old.getJSONObject(i)).also {
                    item.amount=it.retAmount
                    item.unpaidAmount=it.unpaidAmount
                    // count is fixed to 1 because each old entry becomes a model with exactly one
                    // detail item.
                    item.count=1
                    item.repayDate=it.repayDate
                    item.yearMonth=it.yearMonth
                    // Old loans are judged by the detail model's isClearLoan, while current loans
                    // are judged by their status code.
                    if (!it.isClearLoan) {
                        isAllClear = false
                    }
                })
                oldLoanList.add(item)
            }
        }
    }

    /**
     * Display row for one bill. Current-loan rows set only retAmount, repayDate, count and status
     * and leave the rest at their defaults. Old-loan rows fill every field except count and
     * status.
     */
    class BillItem {
        var retAmount = 0.0
        var unpaidAmount = 0.0
            private set
        var count = 0
        var repayDate: String = ""// 账单日
        var status: String = "" // 03 已经还清
        var overdue = false
            private set
        var clearLoan = false
            private set
        var repayTerm = 0
            private set
        var totalTerm = 0
            private set
        var loanNo: String = ""
            private set
        var loanTime: String=""
            private set
        var payWay: String=""
            private set

        // true when built from an "oldLoanList" JSON entry
        var parsed = false
            private set

        constructor()

        constructor(jsonObject: JSONObject) {
            retAmount = GetJsonAttributeUtil.getDouble(jsonObject, "retAmount")
            unpaidAmount = GetJsonAttributeUtil.getDouble(jsonObject, "unpaidAmount")

            // repayDate arrives as epoch milliseconds in a string and is rendered as a Chinese
            // year-month-day date in the device's default time zone. An empty value keeps the
            // default empty string.
            val formatter = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE)
            val repayDateStr = GetJsonAttributeUtil.getString(jsonObject, "repayDate")
            if (!TextUtils.isEmpty(repayDateStr)) {
                // A non-numeric value throws NumberFormatException out of this constructor and out
                // of BillListResponse's init.
                val repayDateLong = java.lang.Long.parseLong(repayDateStr)
                repayDate = formatter.format(Date(repayDateLong))
            }

            // Each flag is true only for the exact string "1". Any other value, or no value, gives
            // false.
            overdue = GetJsonAttributeUtil.getString(jsonObject, "isOverdue") == "1"
            clearLoan = GetJsonAttributeUtil.getString(jsonObject, "isClearLoan") == "1"
            repayTerm = GetJsonAttributeUtil.getInt(jsonObject, "repayTerm")
            totalTerm = GetJsonAttributeUtil.getInt(jsonObject, "totalTerm")
            loanNo = GetJsonAttributeUtil.getString(jsonObject, "loanNo")
            loanTime=GetJsonAttributeUtil.getString(jsonObject,"loanTime")
            payWay=GetJsonAttributeUtil.getString(jsonObject,"payWay")
            parsed = true
        }
    }
}
