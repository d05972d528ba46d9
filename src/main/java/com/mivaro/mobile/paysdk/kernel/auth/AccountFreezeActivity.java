package com.mivaro.mobile.paysdk.kernel.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.FundFreezeManager;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

/**
 * Tells the user the account's funds are frozen (FundFreezeManager.startAccountFreeze). The
 * button starts the unfreeze pages, whose outcome FundFreezeManager reports; leaving reports
 * ABORT.
 */
public class AccountFreezeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guide goes under the base title bar, into the fragment area.
        getLayoutInflater().inflate(R.layout.pay_kernel_account_freeze, (ViewGroup) findViewById(R.id.layout_frament), true);
        setHeadTitle(R.string.pay_kernel_account_freeze_title);
        String tip = getIntent().getStringExtra("tipMsg");
        if (!TextUtils.isEmpty(tip)) {
            ((TextView) findViewById(R.id.pay_kernel_freeze_tip)).setText(tip);
        }
        Button unfreezeButton = (Button) findViewById(R.id.pay_kernel_freeze_btn);
        unfreezeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FundFreezeManager.getInstance().startFundUnfreeze(AccountFreezeActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
        FundFreezeManager.getInstance().notifyResult(KernelConfig.SDKResult.ABORT);
    }
}
