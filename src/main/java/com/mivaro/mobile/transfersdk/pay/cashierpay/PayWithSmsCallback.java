/*
 * Handles the reply to the SMS-code payment request (type 1003) that SmsCheckFragment sends from
 * its next button. It first closes the shared progress dialog and then acts only when
 * ResponseChecker.check returns false. A network error is reported with the endpoint URL.
 * Otherwise the time since the fragment's payStartTime is reported; a "0000" code stores any pay
 * order id and finishes the SDK with SUCCESS, and every other code goes to the fragment's
 * handleErrorCode.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay.SDKResult;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.smspay.SmsAndPayResponse;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.PayResultHelper;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResponseChecker;
import com.mivaro.mobile.transfersdk.pay.common.view.TransferProgressDialog;
import com.mivaro.mobile.transfersdk.pay.config.EnvConfig;

/**
 * 短信支付回调
 */
 class PayWithSmsCallback implements ResultCallback<NetResponse> {

     /**
      * Fragment whose fields, payStartTime and logEventName, and whose handleErrorCode this
      * callback reads and calls.
      */
     final SmsCheckFragment fragment;

     PayWithSmsCallback(SmsCheckFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResult(NetResponse result) {
        TransferProgressDialog.getInstance().dismiss();

        // When check returns true the reply is dropped; only the dialog dismissal above has run.
        if (!ResponseChecker.check(fragment.getActivity(), fragment)) {
            if (result == null) {
                return;
            }
            if (result.getError() != null) {
                VolleyError error = result.getError();
                String url = EnvConfig.getInstance().sdkServiceUrl + "pays/validateSmsAndTransPays.do";
                StatisticsReporter.reportError(fragment.logEventName, url, error.getClass().getSimpleName(), " $ " + error.getMessage());
            } else {
                long payEndTime = System.currentTimeMillis();
                // payStartTime is stamped in the fragment just before the pay request, so a
                // request started at 1000 ms and answered at 3500 ms reports 2500 ms.
                long payCost = payEndTime - fragment.payStartTime;
                StatisticsReporter.reportEventWithCost(fragment.logEventName, payCost);
                SmsAndPayResponse response = (SmsAndPayResponse) result.getData();
                if ("0000".equals(result.getCode())) {
                    // An empty order id leaves the value already held by SNTransferPay unchanged.
                    if (!TextUtils.isEmpty(response.getPayOrderId())) {
                        SNTransferPay.getInstance().setPayOrderId(response.getPayOrderId());
                    }
                    PayResultHelper.finishWithResult(SDKResult.SUCCESS);
                } else {
                    String errorCode = result.getCode();
                    String errorMessage = result.getMessage();
                    fragment.handleErrorCode(errorCode, errorMessage);
                }
            }
        }
    }
}
