package com.mivaro.mobile.paysdk.pay.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.mobile.paysdk.pay.CashierApplication;

/**
 * Short toasts of the cashier; an empty message shows nothing.
 */
public class ToastUtil {

    public static void showMessage(String msg) {
        showMessage(CashierApplication.getInstance(), msg);
    }

    public static void showMessage(int resId) {
        showMessage(ResUtil.getString(resId));
    }

    public static void showMessage(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
