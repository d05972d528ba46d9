package com.mivaro.mobile.msd.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.mivaro.mobile.msd.SuningApplication;

/**
 * Shows a short toast, from the application when no context is given.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showMessage(CharSequence message) {
        showMessage(SuningApplication.getInstance(), message);
    }

    public static void showMessage(int resId) {
        showMessage(SuningApplication.getInstance(), resId);
    }

    public static void showMessage(Context context, CharSequence message) {
        showMessage(context, message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, int resId) {
        if (context != null) {
            showMessage(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showMessage(Context context, CharSequence message, int duration) {
        if (context == null || message == null || message.length() == 0) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }
}
