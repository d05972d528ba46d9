package com.mivaro.mobile.transfersdk.pay.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.mivaro.mobile.paysdk.kernel.security.cert.CertSignUtil;
import com.mivaro.mobile.paysdk.util.PasswordUtils;

import java.util.Arrays;
import java.util.List;

import cfca.mobile.scap.CFCACertificate;

/**
 * Small helpers of the transfer screens: the system keyboard, the password as it is sent and the
 * local certificate for a payment.
 */
public class ActivityHelper {

    /**
     * The cashier types with its own safe keyboard, so the system one stays hidden.
     */
    public static void setupActivity(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /** Closes the system keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null && activity.getWindow() != null) {
            focus = activity.getWindow().getDecorView();
        }
        hideKeyboard(activity, focus);
    }

    /** Closes the system keyboard typing into the view. */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    /** Before a page is left by its back button: the keyboard goes first. */
    public static void onBackClick(Activity activity) {
        hideKeyboard(activity);
    }

    public static void finishActivity(Activity activity) {
        hideKeyboard(activity);
    }

    /** The password as it is sent (see PasswordUtils.encodePassword). */
    public static String encryptPassword(String password) {
        return PasswordUtils.encodePassword(password);
    }

    public static String encrypt(String password) {
        return encryptPassword(password);
    }

    /**
     * The serial number of a certificate on this device that the server knows for the account
     * (one of serialNumbers), or "" when there is none.
     */
    public static String getCertSerialNumber(Activity activity, String[] serialNumbers) {
        if (activity == null || serialNumbers == null || serialNumbers.length == 0) {
            return "";
        }
        List<String> known = Arrays.asList(serialNumbers);
        for (CFCACertificate certificate : CertSignUtil.getCertificates(activity)) {
            if (certificate != null && known.contains(certificate.getSerialNumber())) {
                return certificate.getSerialNumber();
            }
        }
        return "";
    }

    public static String getCertSn(Activity activity, String[] serialNumbers) {
        return getCertSerialNumber(activity, serialNumbers);
    }
}
