package com.mivaro.mobile.ebuy.snsdk.toast;

import android.content.Context;

/**
 * Shows a short toast of a text or a string resource.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showMessage(Context context, CharSequence message) {
        SuningToast.show(context, message);
    }

    public static void showMessage(Context context, int messageId) {
        SuningToast.show(context, messageId);
    }

    public static void showToast(Context context, String message) {
        SuningToast.show(context, message);
    }

    public static void showMessageRes(Context context, int messageId) {
        SuningToast.show(context, messageId);
    }
}
