/*
 * After the base onCreate runs, adds a newly created RxdFillInfoOptionalFragment through the
 * inherited addFragment, keyed by the tag from the fragment's Companion.getTag(); the activity has
 * no other behaviour of its own.
 */
package com.mivaro.mobile.epa.rxdmainsdk.open.fillinfooptional;

import android.app.Fragment;
import android.os.Bundle;

import com.mivaro.mobile.epa.rxdcommonsdk.base.RxdBaseActivity;

public final class RxdFillInfoOptionalActivity extends RxdBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addFragment((Fragment)(new RxdFillInfoOptionalFragment()), RxdFillInfoOptionalFragment.Companion.getTag());
    }
}
