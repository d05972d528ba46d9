/*
 * Handles the response to a payment submission for the fragment it was built with. A null bean or
 * a transport error counts as failure, and the error is also reported to statistics. Otherwise the
 * time since submission is recorded and the response code decides between acceptance and failure.
 * An accepted payment either moves on to SMS verification or stores the order id and shows the
 * success fragment.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.paymethod;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.cashier.SMSCheckActivity;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.pay.PaymentResponse;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ActivityStateUtil;
import com.mivaro.mobile.rechargepaysdk.pay.config.PayConfig;

/**
 * 支付请求回调
 */
public class PaymentCallback implements ResponseCallback<CashierBean> {

    final BasePaymentFragment fragment;

    protected PaymentCallback(BasePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(CashierBean cashierBean) {
        // Nothing is done once the host activity or the fragment's paymentFragment is unavailable,
        // so no UI is touched for a screen that has gone.
        if (ActivityStateUtil.isUnavailable(fragment.getActivity(), fragment.paymentFragment)) {
            return;
        }
        if (cashierBean == null) {
            fragment.onPayFailed("", "");
        } else if (cashierBean.getError() != null) {
            // 支付失败记录
            fragment.onPayFailed("", "");

            // 上报错误信息
            VolleyError volleyError = cashierBean.getError();
            // The error report names the submit endpoint under the configured server URL, the
            // error's class name, and its message prefixed with " $ ".
            String apiName = PayConfig.getInstance().serverUrl + "pays/submitTransPays.do";
            String errorType = volleyError.getClass().getSimpleName();
            String errorMsg = volleyError.getMessage();
            StatisticsReporter.reportError(fragment.trackingTag, apiName, errorType, " $ " + errorMsg);
        } else {
            // 支付耗时记录
            long costTime = System.currentTimeMillis() - fragment.startTime;
            StatisticsReporter.reportEventWithCost(fragment.trackingTag, costTime);
            PaymentResponse paymentResponse = ((PaymentResponse) cashierBean.getResponseData());
            // "0000" is the only code treated as accepted, and onPayAccepted runs before the SMS
            // or success step.
            if ("0000".equals(cashierBean.getResponseCode())) {
                // 支付受理成功
                fragment.onPayAccepted();
                // 跳转短信验证
                if (paymentResponse.isNeedSms()) {
                    // The SMS screen receives the cashier bean, the chosen channel index and this
                    // response; SMSCheckActivity hands them to its fragment as arguments.
                    Intent intent = new Intent(fragment.getActivity(), SMSCheckActivity.class);
                    Bundle args = new Bundle();
                    /**
                     * 收银台信息
                     */
                    args.putParcelable("chasierBean", fragment.cashierInfo);
                    /**
                     * 选择的支付渠道
                     */
                    args.putInt("checkedModel", fragment.checkedModel);
                    /**
                     * 支付响应
                     */
                    args.putParcelable("paySms", paymentResponse);
                    intent.putExtras(args);
                    fragment.startActivity(intent);
                } else {
                    String payOrderId = paymentResponse.getPayOrderId();
                    // An empty order id leaves the SDK's stored id unchanged.
                    if (!TextUtils.isEmpty(payOrderId)) {
                        SNRechargePay.getInstance().setPayOrderId(payOrderId);
                    }
                    // 支付成功
                    fragment.cashierActivity.addFragment(new PaySuccessFragment(), PaySuccessFragment.class.getSimpleName(), true);
                }
            } else {
                // 支付失败
                String payOrderId = paymentResponse.getPayOrderId();
                // A returned order id replaces the one in cashierInfo, so later reads of that
                // cashier bean see it.
                if (!TextUtils.isEmpty(payOrderId)) {
                    fragment.cashierInfo.getOrderInfo().setPayOrderId(payOrderId);
                }
                String code = cashierBean.getResponseCode();
                String message = cashierBean.getResponseMsg();
                fragment.onPayFailed(code, message);
            }
        }
    }
}
