/*
 * Hosts a BankListFragment. The fragment receives the launching intent's extras as its arguments
 * and is shown through the base activity's replaceFragment after the superclass onCreate has run.
 */
package com.mivaro.mobile.paysdk.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.paysdk.BaseActivity;

/**
 * 银行列表展示Activity
 */

public class BankListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();//银行列表参数
        Fragment bankListFragment = new BankListFragment();
        bankListFragment.setArguments(extras);
        replaceFragment(bankListFragment);
    }


}
