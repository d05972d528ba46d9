package com.mivaro.epa_plugin.assets;

import android.os.Bundle;

import com.mivaro.EPAPluginBaseActivity;
import com.mivaro.epa_plugin.R;
import com.mivaro.epa_plugin.assets.fragment.BankCardFragment;

/**
 * 提现银行卡: the withdrawal cards (BankCardFragment). With extra "isItemOptional" a tapped card
 * comes back as result code 7 with "bankCard"; "fromFlag" names the caller.
 */
public class WithdrawActivity extends EPAPluginBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epaplugin_activity_fragment_frame);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            String fromFlag = getIntent().getStringExtra("fromFlag");
            args.putString("fromFlag", fromFlag == null ? "balance" : fromFlag);
            args.putBoolean("isItemOptional", getIntent().getBooleanExtra("isItemOptional", false));
            BankCardFragment fragment = new BankCardFragment();
            fragment.setArguments(args);
            addFragment(fragment, BankCardFragment.TAG, false, R.id.frame);
        }
    }
}
