package com.mivaro.mobile.msd.payselect.ui;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.paysdk.pay.CashierInterface;
import com.mivaro.mobile.paysdk.pay.SNPay;

import java.util.Map;

/**
 * The wallet SDK's answer to a PayAssistant payment: success leads to the result page unless the
 * page's listener handles it; a cancel or a failure goes to the listener.
 */
class YfbPayCallback implements CashierInterface {

    final PayAssistant assistant;

    YfbPayCallback(PayAssistant assistant) {
        this.assistant = assistant;
    }

    @Override
    public void onCashierUpdate(SNPay.SDKResult result, Map<String, Object> info) {
        PayCallback listener = assistant.resultListener;
        switch (result) {
            case SUCCESS:
                if (listener == null || !listener.onPaySuccess(assistant)) {
                    assistant.goToStoreResult();
                }
                break;
            case ABORT:
                if (listener != null) {
                    listener.onPayCancel(assistant);
                }
                break;
            default:
                if (listener != null) {
                    Object msg = info == null ? null : info.get("errorMsg");
                    listener.onPayFail(assistant, String.valueOf(result),
                            msg != null ? String.valueOf(msg) : assistant.activity.getString(R.string.pay_fail));
                }
                break;
        }
    }
}
