/*
 * Shows toasts through one shared Toast reference, cancelling the previous toast before showing a
 * new one. On a thread without a Looper it creates one, runs it until the toast's display time has
 * passed, then quits it, so the call blocks for that duration.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mivaro.mobile.paysdk.kernel.AppGlobals;

public class ToastUtils {

    private static Object lock = new Object();
    /**
     * Holds the last created Toast so the next call can cancel it. It is volatile because callers
     * may run on different threads.
     */
    private static volatile Toast toast = null;

    public static void showToast(Context context, int resId, int len) {
        showToast(context, ResourceUtils.getString5(resId), len);
    }

    /**
     * Toast 通用方法
     */
    public static void showToast(Context context, String txt, int len) {
        //判断当前线程是否有Looper
        if (Looper.myLooper() == null) {
            // Prepares a Looper so Toast and Handler can be created on this thread.
            Looper.prepare();

            if (toast != null) {
                toast.cancel();
            }

            toast = Toast.makeText(context, txt, len);
            showToastNow();


            // 显示时长过后隐藏Toast并退出Looper，调用线程随即返回
            final Toast shown = toast;
            // LENGTH_LONG keeps the loop running for 3500 ms and any other length for 2000 ms;
            // quitSafely then ends Looper.loop below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shown.cancel();
                    Looper.myLooper().quitSafely();
                }
            }, len == Toast.LENGTH_LONG ? 3500 : 2000);
            // Blocks this thread until the delayed task quits the Looper.
            Looper.loop();
        } else {
            if (toast != null) {
                toast.cancel();
            }

            toast = Toast.makeText(context, txt, len);
            showToastNow();
        }
    }

    public static void showToast(int resId) {
        showToast(AppGlobals.getApplication(), resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(String txt) {
        showToast(AppGlobals.getApplication(), txt, Toast.LENGTH_SHORT);
    }

    private static void showToastNow() {
        // Holds the lock so show() on the shared toast is serialized across callers.
        synchronized (lock) {
            toast.show();
        }
    }
}
