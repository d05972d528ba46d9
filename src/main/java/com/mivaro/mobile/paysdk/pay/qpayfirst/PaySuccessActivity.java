/*
 * Hosts PaySuccessFragment and passes it the launch intent's extras as arguments. The back key and
 * the head-left button both leave through exitSDK. exitSDK sends a cancel-contract request when
 * the extras carry a payOrderId, then ends the SDK with SDKResult.SUCCESS.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.utils.ResUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.SDKUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.net.QPayNetHelper;

public class PaySuccessActivity extends BaseActivity {

    private Bundle mBundle;
    private QPayNetHelper mNetDataHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getIntent().getExtras();
        mNetDataHelper = new QPayNetHelper();

        setHeadLeftBtn(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SDKUtils.sdkStatisticsEvent(ResUtil.getString(R.string.sdk_static_click_paySuc_close));
                exitSDK();
            }
        });
        PaySuccessFragment successFragment = new PaySuccessFragment();
        successFragment.setArguments(mBundle);
        initFragment(successFragment);
    }

    @Override
    protected void onDestroy() {
        if (null != mNetDataHelper) {
            mNetDataHelper.cancelPendingRequests();
        }
        super.onDestroy();
    }

    /**
     * The back key does not pop the fragment; it leaves the SDK the same way as the head-left
     * button.
     */
    @Override
    public void onBackPressed() {
        exitSDK();
    }


    final void exitSDK() {
        // Without a payOrderId no request is sent, but the SDK still exits with success.
        if (mBundle.containsKey("payOrderId")) {
            String payOrderId = mBundle.getString("payOrderId");
            mNetDataHelper.sendCancelContractRequest(payOrderId);
        }
        SDKUtils.exitSDK(SDKResult.SUCCESS);
    }
}
