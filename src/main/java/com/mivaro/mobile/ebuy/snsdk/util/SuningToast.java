/*
 * Shows short toasts from any thread by posting their creation and display to a handler bound to
 * the main looper. The public overloads either resolve a resource ID or turn an empty message into
 * "", then delegate to the private method. That method returns early when context is null. Each
 * toast shown replaces the reference in the static toast field.
 */
package com.mivaro.mobile.ebuy.snsdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * { @value 吐司工具类 }
 *
 */
public class SuningToast {
    /**
     * Created at class load on the main looper, so posted toasts are built on the UI thread even
     * when callers are not.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 消息toast引用
     */
    static Toast toast = null;

    public static void showMessage(final Context context, int messageId) {
        SuningToast.showMessage(context, context.getResources().getText(messageId), Toast.LENGTH_SHORT);
    }

    /**
     * { @value 吐司工具方法 }
     */
    public static void showMessage(final Context context, CharSequence msg) {
        CharSequence message = msg;
        // Null or empty text becomes "", so a toast is still shown.
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        SuningToast.showMessage(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * { @value 吐司工具方法 }
     */
    private static void showMessage(final Context context, final CharSequence msg, final int duration) {
        if (context == null) {
            SuningLog.d("showMessage", "show Message error : context is null.");
            return;
        }
        // Posting returns at once; the toast appears once the main thread runs this.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only the most recently shown toast stays referenced here.
                SuningToast.toast = Toast.makeText(context, msg, duration);
                SuningToast.toast.show();
            }
        });
    }
}
