/*
 * Hosts the real-name verification guide fragment under the SDK title and turns back presses and
 * child results into either result code 2 or a plain finish. Back first pops fragments, and only
 * an empty back stack ends the activity with result 2.
 */
package com.mivaro.mobile.paysdk.kernel.auth;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;

/**
 * 引导用户进行实名认证的界面
 *
 */
public class AuthGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_app_title_sdk);
        addFragment(new AuthGuideFragment(), AuthGuideFragment.class.getSimpleName());
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            setResult(2);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1 returning result 0 goes to the base class without finishing here. A child
        // result of 2 is passed on to the caller, and any other outcome finishes with no result
        // set.
        if(requestCode == 1
                && resultCode == 0){
            super.onActivityResult(requestCode, resultCode,data);
        }else if (resultCode == 2) {
            setResult(2);
            finish();
        } else {
            finish();
        }
    }
}
