/*
 * Hosts the bill detail screen: after the base setup it adds a BillDetailFragment with no tag,
 * leaving the screen's work to it.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.billdetail;

import android.app.Fragment;
import android.os.Bundle;

import com.mivaro.mobile.epa.rxdcommonsdk.base.RxdBaseActivity;

public final class RxdCashierBillDetailActivity extends RxdBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment((Fragment) new BillDetailFragment(), null);
    }

}
