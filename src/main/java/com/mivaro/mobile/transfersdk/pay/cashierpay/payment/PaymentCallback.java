/*
 * Handles the result of the payment submit for a BasePayFragment. onResult first drops results for
 * a page ResponseChecker reports as invalid. A missing response or a network error becomes
 * onPayError with an empty code; otherwise the elapsed time since the fragment's startTime is
 * reported. On code 0000 it calls onPaySuccess and then goes to certificate install, SMS check or
 * the success page, depending on the response. Any other code goes to onPayError with the server
 * code and message.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.ScapInstallActivity;
import com.mivaro.mobile.transfersdk.pay.cashierpay.SMSCheckActivity;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.pay.PaymentResponse;
import com.mivaro.mobile.transfersdk.pay.common.ToastDialog;
import com.mivaro.mobile.transfersdk.pay.common.ToastDismissListener;
import com.mivaro.mobile.transfersdk.pay.common.net.ResultCallback;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.transfersdk.pay.common.utils.ResponseChecker;
import com.mivaro.mobile.transfersdk.pay.config.EnvConfig;

public class PaymentCallback implements ResultCallback<NetResponse> {

    /**
     * Read for its activity, startTime, pageName, cashierBean and hooks on every result.
     */
    final BasePayFragment fragment;

    protected PaymentCallback(BasePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(NetResponse response) {
        if (ResponseChecker.isPageInvalid(fragment.getActivity(), fragment.payFragment)) {
            return;
        }

        // An empty error code makes PayChannelFragment and SimplePwdFragment only unlock, with no
        // dialog.
        if(response == null){
            fragment.onPayError("",ResourceUtils.getString(R.string.paysdk2_server_wrong));
            return;
        }

        if (response.getError() != null) {
            fragment.onPayError("",ResourceUtils.getString(R.string.paysdk2_server_wrong));
            VolleyError error = response.getError();
            String url = EnvConfig.getInstance().sdkServiceUrl + "pays/submitTransPays.do";
            StatisticsReporter.reportError(fragment.pageName, url, error.getClass().getSimpleName(), " $ "+ error.getMessage());
            return;
        }
        // Cost is reported only when a response arrived without a transport error.
        long time = System.currentTimeMillis() - fragment.startTime;
        StatisticsReporter.reportEventWithCost(fragment.pageName, time);

        final PaymentResponse paymentResponse = (PaymentResponse) response.getData();

        String code = response.getResponseCode();
        if ("0000".equals(code)) {

            //如果用户的支付请求成功
            fragment.onPaySuccess();

            // Waits for the 4000 ms toast to close, then opens ScapInstallActivity with
            // buildBundle's fields plus the bean and finishes the current activity. getActivity()
            // is read at dismiss time, not when the toast is shown.
            if (paymentResponse.isNeedCert()) {
                final String payOrderId = paymentResponse.getPayOrderId();
                SNTransferPay.getInstance().setPayOrderId(payOrderId);
                ToastDialog.showToast(fragment.getFragmentManager(), paymentResponse.getCertInstallMsg(), 4000L, new ToastDismissListener() {
                    @Override
                    public void onDismiss() {
                        FragmentActivity activity = fragment.getActivity();
                        Intent intent = new Intent(activity, ScapInstallActivity.class);
                        Bundle bundle = fragment.buildBundle(paymentResponse.getUuidStr(), paymentResponse.getSignature(), paymentResponse.getSignTime());
                        bundle.putParcelable("cashierBean", fragment.cashierBean);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                });
            } else if (paymentResponse.isNeedSms()) {
                Intent intent = new Intent(fragment.getActivity(), SMSCheckActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("chasierBean", fragment.cashierBean);
                bundle.putInt("checkedModel", fragment.checkedModel);
                bundle.putParcelable("paySms", paymentResponse);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            } else {
                // The order id is stored globally only when the response carries a non-empty one.
                if(!TextUtils.isEmpty(paymentResponse.getPayOrderId())){
                    SNTransferPay.getInstance().setPayOrderId(paymentResponse.getPayOrderId());
                }
                fragment.sheetActivity.replaceFragment(new SuccessFragment(), SuccessFragment.class.getSimpleName(), true);
            }
        } else {
            // A returned order id is written into the bean that submitPayment stored. That bean is
            // the same object the subclass passed in, so a retry from the same page submits the
            // new id.
            if(paymentResponse != null && !TextUtils.isEmpty(paymentResponse.getPayOrderId())){
                fragment.cashierBean.getOrderInfo().setPayOrderId(paymentResponse.getPayOrderId());
            }
            String error =response.getResponseCode();
            String msg =response.getResponseMsg();
            fragment.onPayError(error,msg);
        }
    }
}
