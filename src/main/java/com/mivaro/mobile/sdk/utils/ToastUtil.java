package com.mivaro.mobile.sdk.utils;

import android.content.Context;
import android.widget.Toast;

/** Shows short messages. */
public class ToastUtil {

    public static void showMessage(Context context, CharSequence msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
