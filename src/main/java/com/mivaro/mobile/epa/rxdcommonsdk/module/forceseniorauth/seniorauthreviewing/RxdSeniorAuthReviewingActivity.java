/*
 * Activity that hosts a single SeniorAuthReviewingFragment, added under that fragment's tag.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.module.forceseniorauth.seniorauthreviewing;

import android.os.Bundle;

import com.mivaro.mobile.epa.rxdcommonsdk.base.RxdBaseActivity;

public final class RxdSeniorAuthReviewingActivity extends RxdBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate to run before the fragment is added.
        super.onCreate(savedInstanceState);
        SeniorAuthReviewingFragment fragment = new SeniorAuthReviewingFragment();
        addFragment(fragment, SeniorAuthReviewingFragment.Companion.getTAG());
    }
}
