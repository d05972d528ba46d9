package com.mivaro.mobile.transfersdk.pay.common.utils;

import android.content.Context;
import android.util.TypedValue;

import com.mivaro.mobile.transfersdk.pay.CashierApplication;

/**
 * Resources of the host application.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return CashierApplication.getInstance().getResources().getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return CashierApplication.getInstance().getResources().getString(resId, args);
    }

    public static int getColor(int resId) {
        return CashierApplication.getInstance().getResources().getColor(resId);
    }

    /** dp to pixels on the context's screen, e.g. 6 dp are 18 px at density 3. */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
