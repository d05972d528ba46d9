/*
 * Static helpers for the takeaway home screen: screen width with a fallback of 720, tab-bar
 * height, a currency-prefixed price string, and number parsing that yields zero instead of
 * throwing.
 */
package com.mivaro.mobile.msd.takeaway.home.utils;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.entrance.ui.SuningTabActivity;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

public class FunctionUtils {

    public static int getScreenWidth() {
        DeviceInfoService deviceInfoService = (DeviceInfoService) SuningApplication.getInstance().getService("device_info");
        if (null != deviceInfoService) {
            return deviceInfoService.getScreenWidth(SuningApplication.getInstance());
        } else {
            // Used when the device_info service is absent, so any size derived from this width
            // assumes a width of 720.
            return 720;
        }
    }

    public static SpannableString buildPriceText(Context context, String value) {
        // The prefix comes from global_yuan. Only the first character of the combined text is
        // drawn at 80% size, whatever the value holds.
        String string = context.getString(R.string.global_yuan) + value;
        SpannableString spannableString = new SpannableString(string);
        int length = string.length();
        int firstPointIndex = string.indexOf(".");
        if (firstPointIndex > 0) {
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
    
    /**
     * Null or malformed text such as "12a" is logged and gives 0, so a stored 0 and a parse
     * failure look the same to the caller.
     */
    public static int parseIntSafe(String intStr) {
        int number = 0;
        try {
            number = Integer.parseInt(intStr);
        } catch (NumberFormatException e) {
            SuningLog.e("FunctionUtils", e.getMessage());
        }
        return number;
    }
    
    public static float parseFloatSafe(String fltStr) {
        float number = 0F;
        // Null returns 0 without logging. Other unparsable text is logged and also gives 0.
        if (fltStr == null) {
            return number;
        }
        try {
            number = Float.parseFloat(fltStr);
        } catch (NumberFormatException e) {
            SuningLog.e("FunctionUtils", e.getMessage());
        }
        return number;
    }

    public static int getTabBarHeight(Activity activity) {
        int tabBarHeight = 0;
        if (activity != null && activity instanceof SuningTabActivity) {
            tabBarHeight = ((SuningTabActivity) activity).getTabHeight();
        } else {
            // Without a SuningTabActivity the height scales as 98 per 720 of screen width. For
            // example, 1080 gives 1080*98/720 = 147, and integer division drops any fraction.
            tabBarHeight = getScreenWidth() * 98 / 720;
        }
        return tabBarHeight;
    }

}
