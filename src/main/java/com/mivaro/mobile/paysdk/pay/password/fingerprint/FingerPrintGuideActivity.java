package com.mivaro.mobile.paysdk.pay.password.fingerprint;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;

/**
 * After a payment: the offer to pay with the fingerprint (FingerprintGuideFragment). Back ends
 * the cashier, the payment being done.
 */
public class FingerPrintGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_fingerprint_title);
        dismissHeadLeftBtn();
        initFragment(new FingerprintGuideFragment());
    }

    @Override
    public void onBackPressed() {
        SDKUtils.exitSDK(SNPay.SDKResult.SUCCESS);
    }
}
