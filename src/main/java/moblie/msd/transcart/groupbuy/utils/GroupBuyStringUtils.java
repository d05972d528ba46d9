/*
 * Static helpers for money arithmetic, lenient number parsing, price and date text formatting, and
 * masking of names or phone numbers. The arithmetic helpers route each double through
 * Double.toString into a BigDecimal and convert the result back. The price helpers build on each
 * other. formatPrice1 and formatPrice2 trim the two-decimal text from formatMyPrice, and
 * formatePrice calls formatPriceString with groups of three, two decimals and a comma. Each method
 * first checks the Robust PatchProxy and returns its result when a replacement is supported.
 */
package moblie.msd.transcart.groupbuy.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class GroupBuyStringUtils {
    private static final int DEF_DIV_SCALE = 10;
    private static final int FORMATPRICEPARM1 = 3;
    private static final int FORMATPRICEPARM2 = 2;
    private static final String P_POINT_ZERO_ZERO = "##0.00";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = GroupBuyStringUtils.class.getSimpleName();

    public static double add(double v1, double v2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(v1), new Double(v2)}, null, changeQuickRedirect, true, 88874, new Class[]{Double.TYPE, Double.TYPE}, Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        // Double.toString gives the shortest decimal form of each operand, so 0.1 + 0.2 returns
        // 0.3 rather than 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(v1), new Double(v2)}, null, changeQuickRedirect, true, 88875, new Class[]{Double.TYPE, Double.TYPE}, Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(v1), new Double(v2)}, null, changeQuickRedirect, true, 88876, new Class[]{Double.TYPE, Double.TYPE}, Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        // The same conversion makes 1.1 * 3 return 3.3, where plain double multiplication gives
        // 3.3000000000000003.
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double div(double v1, double v2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(v1), new Double(v2)}, null, changeQuickRedirect, true, 88877, new Class[]{Double.TYPE, Double.TYPE}, Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        // Delegates with a scale of 10, so 1 / 3 returns 0.3333333333.
        return div(v1, v2, 10);
    }

    public static double div(double v1, double v2, int scale) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Double(v1), new Double(v2), new Integer(scale)}, null, changeQuickRedirect, true, 88878, new Class[]{Double.TYPE, Double.TYPE, Integer.TYPE}, Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        } else if (scale >= 0) {
            return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, 4).doubleValue();
        } else {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
    }

    public static int parseIntByString(String sumNumStr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sumNumStr}, null, changeQuickRedirect, true, 88879, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        try {
            // Integer.parseInt rejects null, empty text and "12.5" with NumberFormatException, and
            // all of these return 0. A real 0 and bad input therefore look the same.
            return Integer.parseInt(sumNumStr);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static Double parseDoubleByString(String sumNumStr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sumNumStr}, null, changeQuickRedirect, true, 88880, new Class[]{String.class}, Double.class);
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }
        try {
            // Text that Double.parseDouble rejects with NumberFormatException, such as "abc",
            // returns 0.0 instead of failing.
            return Double.valueOf(Double.parseDouble(sumNumStr));
        } catch (NumberFormatException e) {
            return Double.valueOf(0.0d);
        }
    }

    public static String formatPrice(String price) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{price}, null, changeQuickRedirect, true, 88881, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null or empty text gives "0". Any other text goes straight to Double.parseDouble, so
        // non-numeric text throws.
        if (price == null || "".equals(price)) {
            return "0";
        }
        // "##0" rounds to a whole number using DecimalFormat's default HALF_EVEN mode, so "2.5"
        // gives "2" and "3.5" gives "4".
        return new DecimalFormat("##0").format(Double.parseDouble(price));
    }

    public static String formatPrice1(String price) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{price}, null, changeQuickRedirect, true, 88882, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Removes trailing zeros from the two-decimal form, then a dangling point. "12.50" becomes
        // "12.5", "12.00" becomes "12" and "0.00" becomes "0".
        return formatMyPrice(price).replaceAll("0+?$", "").replaceAll("[.]$", "");
    }

    public static String formatPrice2(String price) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{price}, null, changeQuickRedirect, true, 88883, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Same trimming as formatPrice1, so both return identical text for the same input.
        return formatMyPrice(price).replaceAll("0+?$", "").replaceAll("[.]$", "");
    }

    public static double parserDouble(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 88884, new Class[]{String.class}, Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        // Null or empty text returns 0.0 without logging; only non-empty text that fails to parse
        // is logged.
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

    public static String hindMiddle(String phone) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 88885, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (phone.contains("***")) {
            return phone;
        } else {
            if (phone.length() < 1) {
                return "";
            }
            return new StringBuffer("").append(phone.charAt(0)).append("***").append(phone.charAt(phone.length() - 1)).toString();
        }
    }

    public static String filterTime(String data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 88886, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (!TextUtils.isEmpty(data)) {
            // Removes every dash, colon and space, so text shaped "yyyy-MM-dd HH:mm:ss" becomes
            // "yyyyMMddHHmmss".
            return data.replaceAll("-", "").replaceAll(":", "").replaceAll(" ", "");
        } else {
            return "";
        }
    }

    public static String getDateTime(String data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 88887, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (!TextUtils.isEmpty(data)) {
            // Dashes become slashes and every space is removed, so "yyyy-MM-dd HH:mm" becomes
            // "yyyy/MM/ddHH:mm", with date and time run together.
            return data.replaceAll("-", "/").replaceAll(" ", "");
        } else {
            return "";
        }
    }

    public static String getPhoneNum(String phone) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{phone}, null, changeQuickRedirect, true, 88888, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (TextUtils.isEmpty(phone)) {
            return phone;
        } else {
            // Only text of 11 or more characters is masked, and only indices 0 to 2 and 9 to 10
            // are kept. "12345678901" becomes "123******01", and anything after index 10 is
            // dropped. Null, empty or shorter text comes back unchanged.
            if (phone.length() >= 11) {
                String sb = new String(phone);
                return sb.substring(0, 3) + "******" + sb.substring(9, 11);
            } else {
                return phone;
            }
        }
    }

    public static String getTomorrowTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 88889, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Date date = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        // Field 5 is Calendar.DATE, so this adds one day and rolls over month and year as needed.
        // Both the calendar and the formatter use the device's default time zone and locale.
        calendar.add(5, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    public static String formatMyPrice(String price) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{price}, null, changeQuickRedirect, true, 88890, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null or empty text gives "0.00". Text that fails to parse is logged and leaves
        // valuePrice at 0, which also returns "0.00", so the second parse below only runs on text
        // that has already parsed.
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
            // Locale.US keeps '.' as the decimal mark, which the trimming in formatPrice1 matches.
            // "##0.00" rounds HALF_EVEN to two places, so "3.456" gives "3.46" and "1" gives
            // "1.00".
            return new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(price));
        }
        return "0.00";
    }

    public static String formatePrice(String strTemp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{strTemp}, null, changeQuickRedirect, true, 88891, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The literal text "null" is treated like a missing value and also yields "0".
        if (strTemp == null || strTemp.length() < 1 || strTemp.equals("null")) {
            SuningLog.d(TAG, "Format Price String Error!");
            return "0";
        }
        String strNew = formatPriceString(strTemp, 3, 2, ',');
        // For a negative number the grouping loop can place a comma right after the minus sign:
        // "-123456" comes back as "-,123,456.00", and this turns it into "-123,456.00".
        if (strNew.startsWith("-,")) {
            return strNew.replace("-,", "-");
        }
        return strNew;
    }

    /**
     * Groups the characters before the point with sign every numLink characters from the right,
     * and pads or cuts the fraction to numDec digits. It works on the text alone, so a leading
     * minus counts as a character of the integer part.
     */
    public static String formatPriceString(String strTemp, int numLink, int numDec, char sign) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{strTemp, new Integer(numLink), new Integer(numDec), new Character(sign)}, null, changeQuickRedirect, true, 88892, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Character.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (strTemp == null || strTemp.length() < 1 || numLink <= 0 || numDec < 0 || sign <= 0) {
            throw new RuntimeException("Format Price String Error!");
        } else {
            StringBuffer strNew = new StringBuffer();
            // With no point, the whole text counts as the integer part, and allDec = false records
            // that there is no fraction to copy.
            int pos_point = strTemp.indexOf('.');
            boolean allDec = true;
            if (pos_point == -1) {
                allDec = false;
                pos_point = strTemp.length();
            }
            // point is where the first full group would end, counted from the left. Zero or less
            // means the integer part has at most numLink characters and gets no separator.
            int point = pos_point - numLink;
            int i = 0;
            if (point <= 0) {
                if (allDec) {
                    // end_dec is the index of the last fraction digit to keep, and end_all is the
                    // last index of the text. For "1.5" with two decimals they are 3 and 2.
                    int end_dec = pos_point + numDec;
                    int end_all = strTemp.length() - 1;
                    // With numDec 0 the point and the whole fraction are dropped, so "12.5" gives
                    // "12".
                    if (numDec == 0) {
                        strNew.append(strTemp.substring(0, pos_point));
                    } else if (end_dec < end_all) {
                        // Checks the digit at offset 3 from the point and rounds half away from zero
                        // by adding 0.01 (or -0.01 for a negative value). So "12.345" becomes
                        // "12.35" and "12.344" becomes "12.34".
                        if (Integer.parseInt(strTemp.substring(pos_point + 3, pos_point + 4)) > 4) {
                            strNew.append(new BigDecimal(strTemp.substring(0, end_dec + 1)).add(new BigDecimal(strTemp.startsWith("-") ? "-0.01" : "0.01")).toString());
                        } else {
                            strNew.append(strTemp.substring(0, end_dec + 1));
                        }
                    } else if (end_dec >= end_all) {
                        // Too few fraction digits are padded with zeros, so "1.5" gets one zero
                        // and becomes "1.50". When end_dec equals end_all nothing is added.
                        strNew.append(strTemp);
                        while (i < end_dec - end_all) {
                            strNew.append('0');
                            i++;
                        }
                    }
                } else if (numDec > 0) {
                    // A whole number gets a point and numDec zeros, so "12" becomes "12.00".
                    strNew.append(strTemp);
                    strNew.append('.');
                    while (i < numDec) {
                        strNew.append('0');
                        i++;
                    }
                } else {
                    strNew.append(strTemp);
                }
                return strNew.toString();
            }
            // step back so that the first group takes the leftover digits
            while (point > 0) {
                point -= numLink;
            }
            int shift_step = 0;
            // Each pass moves point one group right and cuts there. For "1234567", point starts at
            // 4, steps back to -2, then cuts at 1 and 4, giving "1,234,567".
            while (true) {
                point += numLink;
                if (point >= pos_point) {
                    break;
                }
                strNew.append(strTemp.substring(shift_step, point));
                strNew.append(sign);
                shift_step = point;
            }
            // The last group before the point is appended without a trailing separator.
            strNew.append(strTemp.substring(shift_step, pos_point));
            if (allDec) {
                int end_dec2 = pos_point + numDec;
                int end_all2 = strTemp.length() - 1;
                // With numDec 0 the point and the fraction are left off entirely.
                if (numDec != 0) {
                    // Extra fraction digits are cut here, so "1234.567" gives "1,234.56".
                    if (end_dec2 <= end_all2) {
                        strNew.append(strTemp.substring(pos_point, end_dec2 + 1));
                    } else if (end_dec2 > end_all2) {
                        // A short fraction is copied and then padded, so "1234.5" becomes
                        // "1,234.50".
                        strNew.append(strTemp.substring(pos_point, end_all2 + 1));
                        while (i < end_dec2 - end_all2) {
                            strNew.append('0');
                            i++;
                        }
                    }
                }
            } else if (numDec > 0) {
                // A whole number with a long integer part gets ".00" after grouping, so "1234"
                // becomes "1,234.00".
                strNew.append('.');
                while (i < numDec) {
                    strNew.append('0');
                    i++;
                }
            }
            return strNew.toString();
        }
    }
}
