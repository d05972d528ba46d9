/*
 * Hosts the bank list screen: forwards the launching intent's extras unchanged as the arguments of
 * a new BankListFragment and shows it.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.os.Bundle;

import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;

public class BankListActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getIntent().getExtras();
		BankListFragment fragment = new BankListFragment();
		fragment.setArguments(args);
        replaceFragment(fragment);
	}

}
