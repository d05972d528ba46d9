/*
 * Hosts a single loan fragment, chosen from the "borrowtype" value in the intent's "borrowdata"
 * bundle. onCreate hands that bundle to showBorrowFragment, which picks the fragment and adds it
 * with its type constant as the tag.
 */
package com.mivaro.mobile.epa.rxdmainsdk.borrow

import android.os.Bundle
import android.text.TextUtils
import com.mivaro.mobile.epa.rxdcommonsdk.base.RxdBaseActivity
import com.mivaro.mobile.epa.rxdcommonsdk.constants.RxdConstants
import com.mivaro.mobile.epa.rxdmainsdk.borrow.cashier.CashierBorrowFragment
import com.mivaro.mobile.epa.rxdmainsdk.borrow.cityborrow.CityBorrowFragment
import com.mivaro.mobile.epa.rxdmainsdk.borrow.info.PlatformBorrowFragment

class RxdBorrowMoneyActivity : RxdBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 根据传过来的数据显示对应的贷款页面
        showBorrowFragment(intent.getBundleExtra("borrowdata"))
    }

    /**
     * 根据借款类型显示对应的贷款界面
     */
    fun showBorrowFragment(bundleData: Bundle?) {
        // Defaults to the cashier type, so a missing bundle or an empty "borrowtype" shows the
        // cashier page.
        var borrowType = RxdConstants.waywardLoanType
        if (bundleData != null && !TextUtils.isEmpty(bundleData!!.getString("borrowtype"))) {
            borrowType = bundleData!!.getString("borrowtype")
        }
        if (borrowType == RxdConstants.waywardLoanType) {
            // 收银台贷款
            val CashierBorrowFragment = CashierBorrowFragment()
            CashierBorrowFragment.arguments = bundleData
            addFragment(CashierBorrowFragment, RxdConstants.waywardLoanType)
        } else if (borrowType == RxdConstants.platformLoanType) {
            // 平台贷款
            val PlatformBorrowFrag = PlatformBorrowFragment()
            PlatformBorrowFrag.arguments = bundleData
            addFragment(PlatformBorrowFrag, RxdConstants.platformLoanType)
        } else if (borrowType == RxdConstants.cityLoanType) {
            val CityBorrowFrag = CityBorrowFragment()
            addFragment(CityBorrowFrag, RxdConstants.cityLoanType)
        } else {
            // Any unrecognised type falls back to the cashier fragment and tag.
            val CashierBorrowFragment = CashierBorrowFragment()
            addFragment(CashierBorrowFragment, RxdConstants.waywardLoanType)
        }
    }
}
