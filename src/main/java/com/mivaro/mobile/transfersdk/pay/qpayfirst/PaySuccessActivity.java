/*
 * Shows the payment success screen and reports SDK success when the user leaves it. The launching
 * extras are passed to PaySuccessFragment, and both the back key and the title bar back button go
 * through finishWithSuccess.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.qpayfirst.request.QuickPayRequest;

public class PaySuccessActivity extends BaseActivity {

    private Bundle arguments;
    private QuickPayRequest paymentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getIntent().getExtras();
        paymentPresenter = new QuickPayRequest();
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finishWithSuccess();
            }
        });
        PaySuccessFragment fragment = new PaySuccessFragment();
        fragment.setArguments(arguments);
        replaceFragment(fragment);
    }

    @Override
    protected void onDestroy() {
        if (null != paymentPresenter) {
            // Requests still outstanding on the presenter are cancelled when the activity is
            // destroyed.
            paymentPresenter.cancelRequests();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finishWithSuccess();
    }

    final void finishWithSuccess() {
    	// If a "payOrderId" extra is present, cancelContract is sent with its value; SUCCESS is
    	// reported in both cases.
    	if(arguments.containsKey("payOrderId")){
        	String requestJson = arguments.getString("payOrderId");
        	paymentPresenter.cancelContract(requestJson);
        }
        PayResultHelper.finishWithResult(SNTransferPay.SDKResult.SUCCESS);
    }

}
