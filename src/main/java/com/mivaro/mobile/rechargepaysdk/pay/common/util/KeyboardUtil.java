package com.mivaro.mobile.rechargepaysdk.pay.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivaro.mobile.paysdk.util.PasswordUtils;
import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Small helpers of the recharge pages: the system keyboard, the network, the password as it is
 * sent and server texts that come URL-encoded.
 */
public class KeyboardUtil {

    /** Closes the system keyboard typing into the view. */
    public static void hideSoftKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity, View view) {
        hideSoftKeyboard(activity, view);
    }

    /** Closes the system keyboard of the activity's focused view. */
    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null && activity.getWindow() != null) {
            focus = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard(activity, focus);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hide(Activity activity) {
        hideSoftInput(activity);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) CashierApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The password as it is sent (see PasswordUtils.encodePassword). */
    public static String encrypt(String password) {
        return PasswordUtils.encodePassword(password);
    }

    /** A server text that may come URL-encoded; the text as it is when it is not. */
    public static String decodeText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }
}
