/*
 * Static helpers for showing prices and for parsing numbers, which return 0 instead of throwing.
 */
package com.mivaro.mobile.msd.takeaway.home.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;

public class PriceUtils {

    /**
     * Prefixes the currency string resource and shrinks only the first character to 80% size. For
     * example, with a one-character symbol and "12.50", the symbol is smaller and the digits keep
     * full size.
     */
    public static SpannableString formatPrice(Context context, String priceword) {

        String productsPrice = context.getString(R.string.global_yuan) + priceword;
        SpannableString fontSpan = new SpannableString(productsPrice);
        int len = productsPrice.length();
        int twodot = productsPrice.indexOf(".");
        if (twodot > 0) {
            fontSpan.setSpan(new RelativeSizeSpan((float) 0.8), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            fontSpan.setSpan(new RelativeSizeSpan((float) 0.8), 0, 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return fontSpan;
    }

    /**
     * Unparsable input, including null or "", is logged and yields 0, so a real 0 cannot be told
     * apart from a failure.
     */
    public static int parseIntSafe(String numberStr) {
        int number = 0;
        try {
            number = Integer.parseInt(numberStr);
        } catch (NumberFormatException e) {
            SuningLog.e("FunctionUtils", e.getMessage());
        }
        return number;
    }

    public static float parseFloatSafe(String numberStr) {
        float number = 0.0F;
        // Float.parseFloat throws NullPointerException on null rather than NumberFormatException,
        // so null is checked here.
        if (numberStr == null) {
            return number;
        }
        try {
            number = Float.parseFloat(numberStr);
        } catch (NumberFormatException e) {
            SuningLog.e("FunctionUtils", e.getMessage());
        }
        return number;
    }
}
