package com.mivaro.mobile.transfersdk.pay.common.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.mobile.transfersdk.pay.CashierApplication;

/**
 * Short toasts over the host application; an empty text shows nothing.
 */
public class ToastUtils {

    public static void show(String message) {
        if (TextUtils.isEmpty(message) || CashierApplication.getInstance() == null) {
            return;
        }
        Toast.makeText(CashierApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(ResourceUtils.getString(resId));
    }
}
