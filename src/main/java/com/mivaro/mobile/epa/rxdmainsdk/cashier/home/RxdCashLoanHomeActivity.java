/*
 * Hosts the cash loan home screen in a CashHomeFragment and reports each resume to the statistics
 * helper under a page name taken from resources.
 */
package com.mivaro.mobile.epa.rxdmainsdk.cashier.home;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil;
import com.mivaro.mobile.epa.rxdcommonsdk.base.RxdBaseActivity;
import com.mivaro.mobile.epa.rxdmainsdk.R;

public final class RxdCashLoanHomeActivity extends RxdBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other cashier screens in this package set, the fragment is added with a tag
        // string.
        addFragment((Fragment) new CashHomeFragment(), "RxdCashLoanHomeFragment");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on creation, so each visit is reported,
        // after the base resume has completed.
        StatisticsProcessorUtil.onResume(this, ResUtil.getString((Context) this, R.string.rxd_page_cash_loan_home));
    }

}
