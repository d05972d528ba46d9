/*
 * Shows QuickPayProtocolFragment with the intent extras as its arguments, added through
 * replaceFragment with an empty string as the second argument.
 */
package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.paysdk.BaseActivity;

/**
 * 展示快捷支付协议界面
 */

public class QPayProtocolActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment payFailedFragment = new QuickPayProtocolFragment();
        payFailedFragment.setArguments(getIntent().getExtras());
        replaceFragment(payFailedFragment, "");
    }
}
