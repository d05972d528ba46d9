package com.mivaro.mobile.paysdk.pay.common.utils;

import com.mivaro.mobile.paysdk.pay.CashierApplication;

/**
 * Strings and colours of the cashier's resources, read through the host Application.
 */
public class ResUtil {

    public static String getString(int resId) {
        return CashierApplication.getInstance().getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return CashierApplication.getInstance().getResources().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return CashierApplication.getInstance().getResources().getColor(resId);
    }
}
