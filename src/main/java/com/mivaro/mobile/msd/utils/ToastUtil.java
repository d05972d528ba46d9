/*
 * Shows short or long toasts from a message string or a string resource, falling back to the
 * application context when none is given. String messages are first converted from full-width to
 * half-width characters, and null or empty messages become "". Each request then starts a new
 * thread that runs a text or resource task with the context and duration. The class also keeps a
 * main-looper Handler, a Toast slot, a lock object and an isForToast switch as static state.
 */
package com.mivaro.mobile.msd.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.sdk.logger.LogX;

public class ToastUtil {
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    static Toast toast = null;
    static Object synObj = new Object();

    /**
     * 全角转换为半角
     *
     * @param input
     * @return
     */
    static String toDBC(String input) {
        // Rewrites the chars in place: char 12288 becomes 32, a space, and chars strictly between
        // 65280 and 65375 shift down by 65248, so 65281 becomes 33 ('!'). All other chars are
        // kept.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    public static void showMessage(final Context context, final String msg) {
        String showMsg;
        // Null or empty messages skip the conversion and are shown as an empty string.
        if(TextUtils.isEmpty(msg)){
            showMsg = "";
        }else{
            showMsg = toDBC(msg);
        }
        showMessage(context, showMsg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final Context context, final int strId) {
        showMessage(context, strId, Toast.LENGTH_SHORT);
    }

    public static void showMessage(final int strId) {
        showMessage(SuningEBuyApplication.getInstance(), strId, Toast.LENGTH_SHORT);
    }

    public static void showMessageLong(final int strId) {
        showMessage(SuningEBuyApplication.getInstance(), strId, Toast.LENGTH_LONG);
    }

    public static void showMessage(final String msg) {
        String showMsg;
        if(TextUtils.isEmpty(msg)){
            showMsg = "";
        }else{
            showMsg = toDBC(msg);
        }
        showMessage(SuningEBuyApplication.getInstance(), showMsg, Toast.LENGTH_SHORT);
    }

    /**
     * Each call starts a new thread for the task, so the caller returns at once from any thread.
     */
    private static void showMessage(final Context context, final String msg, int length) {
        new Thread(new ShowTextToastTask(msg, context, length)).start();
    }


    private static void showMessage(final Context context, final int resId, int length) {
        new Thread(new ShowResToastTask(resId, context, length)).start();
    }

    /**
     * 吐司开关
     */
    public static boolean isForToast;

    /**
     * The switch becomes true only when it is requested and the system version is exactly "4.2.2";
     * in every other case it becomes false. The model and version are logged first.
     */
    public static void setForToast(boolean isForToast) {
        LogX.d("", "手机型号和系统版本号: " + SuningEBuyApplication.getInstance().moblieModel + SuningEBuyApplication.getInstance().sysVersion);
        if (isForToast && "4.2.2".equals(SuningEBuyApplication.getInstance().sysVersion)) {

            ToastUtil.isForToast = true;
        } else {
            ToastUtil.isForToast = false;
        }

    }

}
