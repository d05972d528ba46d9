package com.mivaro.mobile.epa.kits.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small screen helpers.
 */
public class FunctionUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A logon id with its middle hidden: a phone number "13812345678" gives "138****5678", a mail
     * address keeps the first two letters of the name.
     */
    public static String getFormatLogonId(String logonId) {
        if (TextUtils.isEmpty(logonId)) {
            return "";
        }
        int at = logonId.indexOf('@');
        if (at > 0) {
            String name = logonId.substring(0, at);
            return (name.length() > 2 ? name.substring(0, 2) : name) + "****" + logonId.substring(at);
        }
        if (logonId.length() >= 11) {
            return logonId.substring(0, 3) + "****" + logonId.substring(logonId.length() - 4);
        }
        return logonId;
    }

    public static void hideSoftInputFromWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
