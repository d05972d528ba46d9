package com.mivaro.mobile.ebuy.snsdk.toast;

import android.content.Context;

/**
 * Short toasts shown on the main thread; see {@link com.mivaro.mobile.ebuy.snsdk.util.SuningToast}.
 */
public class SuningToast {

    public static void show(Context context, int messageId) {
        com.mivaro.mobile.ebuy.snsdk.util.SuningToast.showMessage(context, messageId);
    }

    public static void show(Context context, CharSequence message) {
        com.mivaro.mobile.ebuy.snsdk.util.SuningToast.showMessage(context, message);
    }

    public static void showMessage(Context context, int messageId) {
        show(context, messageId);
    }

    public static void showMessage(Context context, CharSequence message) {
        show(context, message);
    }
}
