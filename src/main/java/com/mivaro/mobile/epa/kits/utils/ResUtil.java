package com.mivaro.mobile.epa.kits.utils;

import android.content.Context;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;

/**
 * Resource look-ups; without a context the application's is used.
 */
public class ResUtil {

    public static String getString(Context context, int resId, Object... formatArgs) {
        Context ctx = context != null ? context : EpaKitsApplication.getInstance();
        if (formatArgs == null || formatArgs.length == 0) {
            return ctx.getString(resId);
        }
        return ctx.getString(resId, formatArgs);
    }

    public static String getString(int resId) {
        return getString(null, resId);
    }

    @SuppressWarnings("deprecation")
    public static int getColor(Context context, int resId) {
        Context ctx = context != null ? context : EpaKitsApplication.getInstance();
        return ctx.getResources().getColor(resId);
    }

    public static int getColor(int resId) {
        return getColor(null, resId);
    }
}
