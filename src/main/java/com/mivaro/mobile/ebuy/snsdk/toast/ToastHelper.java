package com.mivaro.mobile.ebuy.snsdk.toast;

import android.content.Context;

/**
 * Shows a short toast of a text.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(Context context, CharSequence message) {
        SuningToast.show(context, message);
    }

    public static void show(Context context, int messageId) {
        SuningToast.show(context, messageId);
    }
}
