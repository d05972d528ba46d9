package com.mivaro.mobile.paysdk.pay.password.flashingpay;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

/**
 * After a payment: the offer of small-amount password-free pay (FlashingPayFragment reads
 * "tipMsg" and "jotPayAgreement" from this intent). Back ends the cashier, the payment being
 * done.
 */
public class FlashingPayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_flashing_pay_title);
        dismissHeadLeftBtn();
        initFragment(new FlashingPayFragment());
    }

    @Override
    public void onBackPressed() {
        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
    }
}
