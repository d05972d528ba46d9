package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * Short messages for the user. One toast is kept, so a new message replaces the one showing.
 */
public class ToastUtil {

    private static Toast toast;

    public static void showMessage(String msg) {
        showMessage(EpaKitsApplication.getInstance(), msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(int resId) {
        Context context = EpaKitsApplication.getInstance();
        if (context != null) {
            showMessage(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showMessage(Context context, String msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Nothing is shown without a context or with an empty message.
     */
    public static void showMessage(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
