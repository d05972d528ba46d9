package com.mivaro.mobile.paysdk.pay.cashierpay.net;

import com.mivaro.mobile.paysdk.pay.config.PayConfig;

/**
 * Sign-in inside the cashier: 1006 checks the account, 1007 signs in with its password and
 * prepares the cashier for the signed-in user, 1008 binds the signed-in account to the member.
 */
public class SdkLoginlNetHelper<T> extends SdkNetDataHelperBuilder<T> {

    @Override
    protected String getUrl(int tag) {
        String base = PayConfig.getInstance().cashierUrl;
        if (tag == 1006) {
            return base + "login/checkAccount.do";
        }
        if (tag == 1008) {
            return base + "login/bindEppUser.do";
        }
        return base + "login/pwdLoginPay.do";
    }
}
