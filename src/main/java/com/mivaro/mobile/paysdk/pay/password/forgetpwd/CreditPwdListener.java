package com.mivaro.mobile.paysdk.pay.password.forgetpwd;

import android.support.v4.app.FragmentActivity;

/**
 * The same as PwdOpenListener for a credit payment: its order is the one SNPay holds.
 */
public class CreditPwdListener extends PwdOpenListener {

    public CreditPwdListener(FragmentActivity activity, boolean isReset) {
        super(activity, isReset, null);
    }
}
