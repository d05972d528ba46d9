package com.mivaro.mobile.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows short messages, on the main thread (requests call it from their worker threads). */
public class ToastUtil {

    public static void showMessage(final Context context, final CharSequence msg) {
        if (context == null || msg == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showMessage(context, msg);
                }
            });
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int resId) {
        if (context == null) {
            return;
        }
        showMessage(context, context.getText(resId));
    }
}
