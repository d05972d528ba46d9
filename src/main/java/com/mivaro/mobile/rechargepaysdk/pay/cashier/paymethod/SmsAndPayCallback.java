/*
 * Handles the reply to the SMS-code-and-pay request sent from SmsCheckFragment. It first dismisses
 * the shared progress dialog, then drops the reply if the fragment's activity is no longer usable.
 * It reports a network error, or a timed success event, to StatisticsReporter. On response code
 * "0000" it stores any returned pay order id in both the fragment and SNRechargePay and notifies
 * SUCCESS; any other code goes to the fragment's handleResultCode. It reads the fragment's
 * startTime and statsEventName, so onClick must set them before sending the request.
 */
package com.mivaro.mobile.rechargepaysdk.pay.cashier.paymethod;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticsReporter;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.smspay.SmsAndPayResponse;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.ActivityUtil2;
import com.mivaro.mobile.rechargepaysdk.pay.common.util.PayResultNotifier;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.ProgressDialogHelper;
import com.mivaro.mobile.rechargepaysdk.pay.config.PayConfig;

/**
 * description: 短信提交回调
 */
class SmsAndPayCallback implements ResponseCallback<CashierBean> {

    /**
     * Fragment that issued the request; this callback reads and writes its package-private fields
     * directly.
     */
    final SmsCheckFragment fragment;

    SmsAndPayCallback(SmsCheckFragment thisFrag) {
        fragment = thisFrag;
    }

    @Override
    public void onResult(CashierBean responseBean) {
        // Dismissed before any other check, so the spinner closes even when the reply is then
        // ignored.
        ProgressDialogHelper.getInstance().dismiss();
        if (ActivityUtil2.isActivityInvalid(fragment.getActivity(), fragment)) {
            return;
        }
        String respCode;
        String respMsg;
        // A null reply ends here without a report, toast or result notification.
        if (responseBean == null) {
            return;
        } else if (responseBean.getError() != null) {
            VolleyError error = responseBean.getError();
            String reason = error.getClass().getSimpleName();
            String exception = " $ " + error.getMessage();
            // The URL in the error report is rebuilt from the configured base URL rather than
            // taken from the failed request.
            String url = PayConfig.getInstance().baseUrl + "recharge/validateSms.do";
            StatisticsReporter.reportError(fragment.statsEventName, url, reason, exception);
        } else {
            // Cost is measured from the startTime the fragment sets just before the 1003 request;
            // for example, a start at 1000 ms and a reply at 3500 ms give 2500.
            long statsTime = System.currentTimeMillis() - fragment.startTime;
            StatisticsReporter.reportEventWithCost(fragment.statsEventName, statsTime);

            SmsAndPayResponse payResult = (SmsAndPayResponse) responseBean.getResponseData();
            respCode = responseBean.getResponseCode();
            respMsg = responseBean.getResponseMsg();
            if ("0000".equals(respCode)) {

                // Only a non-empty id replaces the stored one; otherwise the fragment keeps the id
                // it already holds.
                if (!TextUtils.isEmpty(payResult.getPayOrderId()) && !TextUtils.isEmpty(payResult.getPayOrderId())) {
                    fragment.payOrderId = payResult.getPayOrderId();
                    SNRechargePay.getInstance().setPayOrderId(fragment.payOrderId);
                }
                PayResultNotifier.notifyResult(SNRechargePay.SDKResult.SUCCESS);
            } else {
                // Non-success codes are turned into dialogs or toasts by the fragment, which can
                // still touch its views because validity was checked above.
                fragment.handleResultCode(respCode, respMsg);
            }
        }
    }
}
