package com.mivaro.mobile.components.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Shows short messages; an empty message shows nothing. */
public class SuningToaster {

    private static Toast sToast;

    public static void showMessage(Context context, CharSequence msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, int resId) {
        if (context != null) {
            showMessage(context, context.getString(resId));
        }
    }

    public static void showMessage(Context context, CharSequence msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        sToast.show();
    }
}
