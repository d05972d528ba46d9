/*
 * Hosts the overdue history screen: after the base setup it adds a HistoryOverdueFragment with no
 * tag, leaving the screen's work to that fragment.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.historyoverdue;

import android.app.Fragment;
import android.os.Bundle;

import com.mivaro.mobile.epa.rxdcommonsdk.base.RxdBaseActivity;

public final class RxdCashierHistoryOverdueActivity extends RxdBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragment((Fragment) new HistoryOverdueFragment(), null);
    }

}
