package com.mivaro.mobile.epa.rxdmainsdk.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ResultCode
import com.mivaro.mobile.epa.rxdmainsdk.cashier.allbill.RxdCashierAllBillsActivity
import com.mivaro.mobile.epa.rxdmainsdk.cashier.allbill.RxdCashierAllBillsModel
import com.mivaro.mobile.epa.rxdmainsdk.cashier.billlist.RxdCashierBillListActivity
import com.mivaro.mobile.epa.rxdmainsdk.cashier.historyoverdue.RxdCashierHistoryOverdueActivity
import com.mivaro.mobile.epa.rxdmainsdk.mainhome.view.RxdMainHomeActivity

/**
 * <p><b>应用内跳转</b></p>
 * 所有此包内的跳转都会在此申明。
 */
object RxdNavigator {

    /**
     * 打开 app 入口页
     * @param context 当前上下文
     * @param activity 当前 Activity
     */
    fun openHomeForResult(context: Context, activity: Activity) {
        // The request code is ResultCode.getHttpErrorCode(), so the caller's onActivityResult must
        // compare against that same value. The intent is built from context but started by
        // activity.
        activity.startActivityForResult(Intent(context, RxdMainHomeActivity::class.java), ResultCode.httpErrorCode)
    }

    /**
     * 打开 app 账单
     * @param context 当前上下文
     */
    fun openAllBills(context: Context) {
        context.startActivity(Intent(context, RxdCashierAllBillsActivity::class.java))
    }

    /**
     * 打开 app 某月账单
     * @param context 当前上下文
     * @param yearMonth 年月
     * @param isFromAll 是否从全部账单进入
     */
    fun openBillList(context: Context, yearMonth: String, isFromAll: Boolean) {
        val intent = Intent(context, RxdCashierBillListActivity::class.java)
        // The keys "yearMonth" and "isFromAll" must match what RxdCashierBillListActivity reads.
        intent.putExtra("yearMonth", yearMonth) // 年月
        intent.putExtra("isFromAll", isFromAll) // 是否从全部账单进入
        context.startActivity(intent)
    }

    /**
     * 打开 app 某月账单
     * @param context 当前上下文
     * @param yearMonth 年月
     */
    fun openBillListByMonth(context: Context, yearMonth: String) {
        // Always marks the month as not opened from the all-bills page.
        openBillList(context, yearMonth, false)
    }

    /**
     * 打开 app 历史逾期
     * @param context 当前上下文
     * @param model 账单信息
     */
    fun openHistoryOverdue(context: Context, model: RxdCashierAllBillsModel) {
        val intent = Intent(context, RxdCashierHistoryOverdueActivity::class.java)
        val bundle = Bundle()
        // Passed as Serializable under the key "model"; the started activity gets a deserialized
        // copy, not this object.
        bundle.putSerializable("model", model)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
