/*
 * Hosts the bill list screen: after the base setup it adds a BillListFragment with no tag, leaving
 * the screen's work to it.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.billlist;

import android.app.Fragment;
import android.os.Bundle;

import com.mivaro.mobile.epa.rxdcommonsdk.base.RxdBaseActivity;

public final class RxdCashierBillListActivity extends RxdBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment((Fragment) new BillListFragment(), null);
    }

}
