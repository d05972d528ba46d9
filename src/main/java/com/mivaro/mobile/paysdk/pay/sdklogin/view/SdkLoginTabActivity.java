package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.os.Bundle;

/**
 * Sign-in with two tabs: account and password, or phone and SMS code (SdkLoginTabFragment).
 */
public class SdkLoginTabActivity extends SdkLoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(new SdkLoginTabFragment(), SdkLoginTabFragment.class.getSimpleName());
    }
}
