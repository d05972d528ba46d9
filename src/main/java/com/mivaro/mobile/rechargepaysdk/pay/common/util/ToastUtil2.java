package com.mivaro.mobile.rechargepaysdk.pay.common.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;

/**
 * Short toasts over the host application; an empty text shows nothing.
 */
public class ToastUtil2 {

    public static void show(String message) {
        if (TextUtils.isEmpty(message) || CashierApplication.getInstance() == null) {
            return;
        }
        Toast.makeText(CashierApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(int resId) {
        show(ResourceUtil.getString(resId));
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }
}
