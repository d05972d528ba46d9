package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import com.mivaro.mobile.paysdk.pay.config.PayConfig;

/**
 * Credit pay's requests: 0 prepares its cashier, 1016 pays with it, 1017 asks for a new SMS code,
 * 1018 sends the SMS code with the payment.
 */
public class SdkCreditNetHelper<T> extends SdkNetDataHelperBuilder<T> {

    @Override
    protected String getUrl(int tag) {
        String base = PayConfig.getInstance().cashierUrl;
        if (tag == 1016) {
            return base + "willPay/willPays.do";
        }
        if (tag == 1017) {
            return base + "willPay/sendWillPaySms.do";
        }
        if (tag == 1018) {
            return base + "willPay/validateSmsAndWillPays.do";
        }
        return base + "willPay/showWillPayCashier.do";
    }
}
