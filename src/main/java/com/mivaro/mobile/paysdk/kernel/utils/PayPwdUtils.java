package com.mivaro.mobile.paysdk.kernel.utils;

/**
 * Whether the cashier offers the "reset payment password" entry; the showCashier reply decides.
 */
public class PayPwdUtils {

    private static boolean showResetPayPwd;

    public static void setShowResetPayPwd(boolean show) {
        showResetPayPwd = show;
    }

    public static boolean isShowResetPayPwd() {
        return showResetPayPwd;
    }
}
