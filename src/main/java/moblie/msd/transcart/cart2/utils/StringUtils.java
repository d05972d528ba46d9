package moblie.msd.transcart.cart2.utils;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Price, number and contact helpers of the cart pages. Unusable input gives 0, "0.00" or the input
 * itself rather than an exception; parseIntByString is the one that answers -1.
 */
public class StringUtils {
    private static final String TAG = StringUtils.class.getSimpleName();

    /**
     * Text to int, trimmed first. Null, empty or non-integer text (such as "9.5折") gives -1.
     */
    public static int parseIntByString(String sumNumStr) {
        if (TextUtils.isEmpty(sumNumStr)) {
            return -1;
        }
        try {
            return Integer.parseInt(sumNumStr.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Text to double; null, empty or unparseable text gives 0.
     */
    public static double parseDoubleByString(String sumNumStr) {
        if (TextUtils.isEmpty(sumNumStr)) {
            return 0.0d;
        }
        try {
            return Double.parseDouble(sumNumStr.trim());
        } catch (NumberFormatException e) {
            return 0.0d;
        }
    }

    public static double parserDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0.0d;
        }
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            SuningLog.e(TAG, e.getMessage());
            return 0.0d;
        }
    }

    /**
     * Two decimals: "3.1" becomes "3.10". Zero, empty and unparseable input all give "0.00".
     */
    public static String formatMyPrice(String price) {
        if (price == null || "".equals(price)) {
            return "0.00";
        }
        double valuePrice = 0.0d;
        try {
            valuePrice = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            SuningLog.e("error", "java.lang.NumberFormatException");
        }
        if (valuePrice != 0.0d) {
            return new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US)).format(valuePrice);
        }
        return "0.00";
    }

    /**
     * The price without trailing zeros: "12.50" becomes "12.5" and "12.00" becomes "12".
     */
    public static String formatPrice1(String price) {
        return formatMyPrice(price).replaceAll("0+?$", "").replaceAll("[.]$", "");
    }

    /**
     * Keeps characters 0-2 and 9-10: "13812345678" becomes "138******78". Shorter, empty or null
     * input is returned as is.
     */
    public static String getPhoneNum(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "******" + phone.substring(9, 11);
    }

    /**
     * A mobile number with its middle four digits hidden: "13812345678" becomes "138****5678".
     * Text already masked, or shorter than 11 characters, is returned as is.
     */
    public static String obtainDesensitizeMobileNumber(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.contains("*") || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /**
     * A name with all but its first character hidden: "张三丰" becomes "张**". One-character names
     * and masked text are returned as is.
     */
    public static String obtainDesensitizeName(String name) {
        if (TextUtils.isEmpty(name) || name.contains("*") || name.length() < 2) {
            return name;
        }
        StringBuilder sb = new StringBuilder().append(name.charAt(0));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
