/*
 * Shows toasts through one shared Toast, cancelling the previous one so only the latest message is
 * visible. Every public overload ends in showToastWithDuration; on a thread without a Looper it
 * creates one, runs it while the toast is shown and then quits it, so that call blocks for about 2
 * or 3.5 seconds.
 */
package com.mivaro.mobile.paysdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mivaro.mobile.paysdk.CashierApplication;

public class ToastUtils {

    /**
     * Only the show() call on the shared toast runs under this lock.
     */
    private static Object lock = new Object();
    private static volatile Toast toast = null;

    public static void showToast(Context context, int resid, int duration) {
        // The text comes from application resources via ResourceUtils, not from the passed
        // context.
        showToastWithDuration(context, ResourceUtils.getString4(resid), duration);
    }

    public static void showToast(Context context, String msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(Context context, String msg, int duration) {
        if (msg == null) {
            msg = "";
        }
        // Toast.makeText needs a Looper on the calling thread, so a background thread gets one
        // prepared here.
        if (Looper.myLooper() == null) {
            Looper.prepare();
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context, msg, duration);
            showToastOnUiThread();
            // 显示时长过后隐藏Toast并退出Looper，调用线程随即返回
            final Toast shown = toast;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shown.cancel();
                    Looper.myLooper().quitSafely();
                }
            }, duration == Toast.LENGTH_LONG ? 3500 : 2000);
            // Blocks the calling thread until the posted runnable quits the Looper.
            Looper.loop();
        } else {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context, msg, duration);
            showToastOnUiThread();
        }
    }

    /**
     * 显示toast
     *
     * @param resId
     */
    public static void showToast(int resId) {
        showToast(CashierApplication.getInstance(), resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(String msg) {
        showToastWithDuration(CashierApplication.getInstance(), msg, Toast.LENGTH_SHORT);
    }

    private static void showToastOnUiThread() {
        synchronized (lock) {
            toast.show();
        }
    }
}
