package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import com.mivaro.mobile.paysdk.pay.config.PayConfig;

/**
 * The cashier's requests for an order: 0 prepares the cashier, 1001 submits the payment, 1002
 * asks for a new SMS code, 1003 sends the SMS code with the payment, 1004 asks for the
 * instalment plans of credit pay, 1005 applies for the payment certificate of this device,
 * 1006 turns small-amount password-free pay on or off.
 */
public class SdkChannelNetHelper<T> extends SdkNetDataHelperBuilder<T> {

    @Override
    protected String getUrl(int tag) {
        String base = PayConfig.getInstance().cashierUrl;
        switch (tag) {
            case 1001:
                return base + "pays/submitPays.do";
            case 1002:
                return base + "sms/sendPaySms.do";
            case 1003:
                return base + "pays/validateSmsAndPays.do";
            case 1004:
                return base + "creditPay/queryInstalmentDetail.do";
            case 1005:
                return base + "cert/applyCert.do";
            case 1006:
                return base + "jotPay/setJotPay.do";
            default:
                return base + "cashier/showCashier.do";
        }
    }
}
