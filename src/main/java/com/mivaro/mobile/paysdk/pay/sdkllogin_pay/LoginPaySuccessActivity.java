package com.mivaro.mobile.paysdk.pay.sdkllogin_pay;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

/**
 * Paid after signing in inside the cashier: the success page (PaySuccessFragment, with the
 * extras payMoney and bindSmsSwitch) offers to bind the account. Every way out is SUCCESS.
 */
public class LoginPaySuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dismissHeadLeftBtn();
        PaySuccessFragment fragment = new PaySuccessFragment();
        fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        initFragment(fragment, PaySuccessFragment.TAG);
    }

    @Override
    public void onBackPressed() {
        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
    }
}
