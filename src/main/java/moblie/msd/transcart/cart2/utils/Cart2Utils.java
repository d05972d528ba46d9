/*
 * Helpers for the checkout cart screens: they turn day codes and ship-date strings into display
 * text, color keyword matches, size price parts with spans, join arrays, format pickup distances,
 * pick which order-error codes open a popup, and read location values. The location getters look
 * up IPService through ARouter on each call and return an empty string when the service or its
 * info is missing. Every method first calls PatchProxy.proxy with its own id and, when the result
 * isSupported, returns that result instead of running its body. No state is shared besides
 * changeQuickRedirect.
 */
package moblie.msd.transcart.cart2.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.e.PriceNumberUtils;
import com.mivaro.mobile.msd.ipservice.IPInfo;
import com.mivaro.mobile.msd.ipservice.IPService;
import com.mivaro.mobile.msd.ipservice.LocInfo;
import com.mivaro.mobile.msd.ipservice.bean.PoiInfo;
import com.mivaro.mobile.msd.transcart.R;

import java.text.DecimalFormat;

import moblie.msd.transcart.cart2.constants.NormalConstant;

public class Cart2Utils {
    /**
     * Patch hook checked at the top of every method; while it holds no replacement, each body runs
     * normally.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the today, tomorrow or day-after-tomorrow string when date equals
     * NormalConstant.DATE[0], [1] or [2]; a null context, a null date or any other value gives an
     * empty string.
     */
    public static String getToday(String date, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{date, context}, null, changeQuickRedirect, true, 87533, new Class[]{String.class, Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String dateStr = "";
        if (context == null) {
            return dateStr;
        }
        if (NormalConstant.DATE[0].equals(date)) {
            dateStr = context.getResources().getString(R.string.spc_today_date);
        } else if (NormalConstant.DATE[1].equals(date)) {
            dateStr = context.getResources().getString(R.string.spc_tomorrow_date);
        } else if (NormalConstant.DATE[2].equals(date)) {
            dateStr = context.getResources().getString(R.string.spc_the_day_after_tomorrow_date);
        }
        return dateStr;
    }

    /**
     * Prefixes the day word from getToday to the spc_today string formatted with time; when
     * context is null or date matches no DATE entry, the caller's dateStr is returned unchanged as
     * the fallback.
     */
    public static String getTodayTime(String date, String time, String dateStr, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{date, time, dateStr, context}, null, changeQuickRedirect, true, 87534, new Class[]{String.class, String.class, String.class, Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // getToday checks for a null context itself, so it can safely run before the check below.
        String showDay = getToday(date, context);
        if (context == null) {
            return dateStr;
        }
        if (TextUtils.isEmpty(showDay)) {
            return dateStr;
        } else {
            return new StringBuffer().append(showDay).append(context.getResources().getString(R.string.spc_today, time)).toString();
        }
    }


    /**
     * Only the first occurrence of keyword is used, and neither argument may be null; for "abc123"
     * with keyword "c1" the span covers indexes 2 to 6.
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String keyword, String searchResultDesc, int color) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keyword, searchResultDesc, Integer.valueOf(color)}, null, changeQuickRedirect, true, 87535, new Class[]{String.class, String.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(searchResultDesc);
        int start = searchResultDesc.indexOf(keyword);
        // A match is colored from its start to the end of the text.
        if (start >= 0) {
            int end = searchResultDesc.length();
            style.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return style;
    }

    /**
     * Like getSpannableStringBuilder, but the colored range stops five characters before the end,
     * so for a 12-character text with the match at 3 the span is 3 to 7.
     */
    public static SpannableStringBuilder getSpannableStringBuilder1(String keyword, String searchResultDesc, int color) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keyword, searchResultDesc, Integer.valueOf(color)}, null, changeQuickRedirect, true, 87536, new Class[]{String.class, String.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(searchResultDesc);
        int start = searchResultDesc.indexOf(keyword);
        // The match must start at least five characters before the end, because setSpan rejects an
        // end index lower than the start.
        if (start >= 0) {
            int end = searchResultDesc.length();
            style.setSpan(new ForegroundColorSpan(color), start, end - 5, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return style;
    }

    /**
     * Colors only the matched keyword: for "abcdef" with keyword "cd", start is 2 and the span is
     * 2 to 4.
     */
    public static SpannableStringBuilder getSpannableStringBuilder2(String keyword, String searchResultDesc, int color) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keyword, searchResultDesc, Integer.valueOf(color)}, null, changeQuickRedirect, true, 87537, new Class[]{String.class, String.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder style = new SpannableStringBuilder(searchResultDesc);
        int start = searchResultDesc.indexOf(keyword);
        if (start >= 0) {
            // end holds the keyword length, so end + start is the index just past the match.
            int end = keyword.length();
            style.setSpan(new ForegroundColorSpan(color), start, end + start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return style;
    }

    /**
     * Joins every element of array; a null array gives null, and an empty array also gives null
     * through the range overload.
     */
    public static String join(Object[] array, char separator) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array, Character.valueOf(separator)}, null, changeQuickRedirect, true, 87538, new Class[]{Object[].class, Character.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (array == null) {
            return null;
        }
        return join(array, separator, 0, array.length);
    }

    /**
     * Joins array[startIndex] up to, but not including, array[endIndex] with separator, writing
     * null elements as nothing, so ["a", null, "b"] with ',' gives "a,,b".
     */
    public static String join(Object[] array, char separator, int startIndex, int endIndex) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array, Character.valueOf(separator), Integer.valueOf(startIndex), Integer.valueOf(endIndex)}, null, changeQuickRedirect, true, 87539, new Class[]{Object[].class, Character.TYPE, Integer.TYPE, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (array == null) {
            return null;
        }
        int bufSize = endIndex - startIndex;
        // An empty or reversed range returns null rather than an empty string.
        if (bufSize <= 0) {
            return null;
        }
        // Capacity is only an estimate: the first element's length plus one for the separator,
        // times the element count, with 16 used when that first element is null.
        int firstLength = array[startIndex] == null ? 16 : array[startIndex].toString().length();
        StringBuilder buf = new StringBuilder(bufSize * (firstLength + 1));
        for (int i = startIndex; i < endIndex; i++) {
            if (i > startIndex) {
                buf.append(separator);
            }
            if (array[i] != null) {
                buf.append(array[i]);
            }
        }
        return buf.toString();
    }

    //获取定位信息统计的门店id
    public static String getPoiId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87540, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String poiId = "";
        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        if (ipService == null) {
            return poiId;
        }
        IPInfo info = ipService.requestIPInfo();
        if (info != null) {
            poiId = info.getPoiId();
        }
        return poiId;
    }

    //获取定位信息统计的cityCode
    public static String getCityCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87541, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        String cityCode = "";
        if (ipService == null) {
            return cityCode;
        }
        IPInfo info = ipService.requestIPInfo();
        if (info != null) {
            PoiInfo poiInfo = info.getPoiInfo();
            if (poiInfo != null) {
                cityCode = poiInfo.getCityCode();
            }
        }
        return cityCode;
    }

    //获取定位信息统计的经纬度
    public static String getPoiIdLng() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87542, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String poiLng = "";
        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        if (ipService == null) {
            return poiLng;
        }
        IPInfo info = ipService.requestIPInfo();
        if (info != null) {
            PoiInfo poiInfo = info.getPoiInfo();
            if (poiInfo != null) {
                poiLng = poiInfo.getLocLng();
            }
        }
        return poiLng;
    }

    /**
     * Latitude of the POI, taken from the PoiInfo of IPInfo; any missing step in the chain returns
     * an empty string.
     */
    public static String getPoiIdLat() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87543, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String poiLat = "";
        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        if (ipService == null) {
            return poiLat;
        }
        IPInfo info = ipService.requestIPInfo();
        if (info != null) {
            PoiInfo poiInfo = info.getPoiInfo();
            if (poiInfo != null) {
                poiLat = poiInfo.getLocLat();
            }
        }
        return poiLat;
    }

    /**
     * 是否展示弹窗
     */
    public static boolean isShowPopWindow(String code) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 87544, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return NormalConstant.SUBMIT_ORDER_ERROR_CODE[0].equals(code) ||
                NormalConstant.SUBMIT_ORDER_ERROR_CODE[1].equals(code) ||
                NormalConstant.SUBMIT_ORDER_ERROR_CODE[2].equals(code) ||
                NormalConstant.ERROR_BACK_CART_CODE[0].equals(code) ||
                NormalConstant.ERROR_BACK_CART_CODE[1].equals(code) ||
                NormalConstant.ERROR_BACK_CART_CODE[2].equals(code) ||
                NormalConstant.ERROR_BACK_CART_CODE[3].equals(code) ||
                NormalConstant.ERROR_BACK_CART_CODE[4].equals(code) ||
                NormalConstant.ERROR_BACK_CART_CODE[5].equals(code) ||
                NormalConstant.ERROR_BACK_CART_CODE[6].equals(code) ||
                NormalConstant.ERROR_BACK_CART_CODE[7].equals(code) ||
                NormalConstant.ERROR_BACK_CART_CODE[8].equals(code) ||
                NormalConstant.ERROR_BACK_CART_CODE[9].equals(code) ||
                NormalConstant.ERROR_BACK_CART_CODE[10].equals(code) ||
                NormalConstant.ERROR_BACK_CART_CODE[11].equals(code) ||
                NormalConstant.ERROR_BACK_CART_CODE[12].equals(code) ||
                NormalConstant.ERROR_BACK_CART_CODE[13].equals(code);

    }

    /**
     * 距离文案, 超过1000米按公里显示
     */
    public static String getPickDistance(String distance, Context mContext) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{distance, mContext}, null, changeQuickRedirect, true, 87545, new Class[]{String.class, Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(distance) || mContext == null) {
            return "0m";
        }
        if (StringUtils.parseDoubleByString(distance) <= 0) {
            return "0m";
        }
        double disDouble = StringUtils.parseDoubleByString(distance);
        if (disDouble > 1000) {
            return mContext.getResources().getString(R.string.spc_cart2_km_distance, getdisLength(String.valueOf(disDouble / 1000)));
        } else {
            return mContext.getResources().getString(R.string.spc_cart2_m_distance, distance);
        }
    }

    /**
     * 取一位小数
     */
    private static String getdisLength(String lengthDis) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{lengthDis}, null, changeQuickRedirect, true, 87546, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(lengthDis)) {
            return "";
        }
        String disStr = "";
        DecimalFormat decimalFormat = null;
        try {
            // DecimalFormat rounds half-even by default and uses the default locale's decimal
            // separator.
            decimalFormat = new DecimalFormat("0.0");
            disStr = decimalFormat.format(StringUtils.parseDoubleByString(lengthDis));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return disStr;
    }

    /**
     * Reads characters 5-6 as the month, 8-9 as the day and everything from index 11 on as the
     * time, then shows them as month 月 day 日, followed by a space and the time.
     */
    public static String getShowTime(String shipDate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shipDate}, null, changeQuickRedirect, true, 87547, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A string of exactly 11 characters yields an empty time part; shorter or empty input is
        // returned unchanged.
        if (!TextUtils.isEmpty(shipDate) && shipDate.length() >= 11) {
            // Parsing to int drops leading zeros, so "03" is shown as 3.
            int month = StringUtils.parseIntByString(shipDate.substring(5, 7));
            int dayDate = StringUtils.parseIntByString(shipDate.substring(8, 10));
            String timeDate = shipDate.substring(11, shipDate.length());
            String showDate = new StringBuffer().append(month).append("月").append(dayDate).append("日")
                    .append(" ").append(timeDate).toString();
            return showDate;
        }
        return shipDate;
    }

    /**
     * 分段显示价格 分别设置整数和小数部分的字号
     */
    public static void setPartPrice(String money, TextView textView, int integerDigitsSize,
                                    int floatDigitsSize) {
        if (PatchProxy.proxy(new Object[]{money, textView, Integer.valueOf(integerDigitsSize), Integer.valueOf(floatDigitsSize)}, null, changeQuickRedirect, true, 87548, new Class[]{String.class, TextView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || TextUtils.isEmpty(money)) {
            return;
        }
        try {
            // PriceNumberUtils.formatPrice(money) is split on '.' only when PriceNumberUtils.toDoubleObject(money) is positive. Otherwise, or if
            // anything throws, the raw money string is shown.
            if (PriceNumberUtils.toDoubleObject(money) > 0) {
                // If the formatted price is "12.50", moneys is {"12", "50"}; the split removes the
                // point, so it is appended again below.
                String[] moneys = PriceNumberUtils.formatPrice(money).split("\\.");
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                if (moneys.length > 0) {
                    //-----整数
                    ssb.append(moneys[0]);
                    ssb.setSpan(new AbsoluteSizeSpan(integerDigitsSize), 0, ssb.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // start marks where the point will go, so the decimal span starts right after the
                // integer span and does not overlap it.
                int start = ssb.length();
                if (moneys.length > 1) {
                    //-----点 + 小数
                    ssb.append(".").append(moneys[1]);
                    ssb.setSpan(new AbsoluteSizeSpan(floatDigitsSize), start, ssb.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setText(ssb);
            } else {
                textView.setText(money);
            }
        } catch (Exception e) {
            textView.setText(money);
        }
    }

    //定位经度
    public static String getUseLng() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87549, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String locLng = "";
        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        if (ipService == null) {
            return locLng;
        }
        LocInfo info = ipService.requestLocInfo();

        if (info != null && info != null) {
            locLng = info.getLocLng();
        }
        return locLng;
    }

    //定位纬度
    public static String getUseLat() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87550, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String locLat = "";
        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        if (ipService == null) {
            return locLat;
        }
        LocInfo info = ipService.requestLocInfo();

        if (info != null && info != null) {
            locLat = info.getLocLat();
        }
        return locLat;
    }

    //Imsi
    public static String getImsi() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87551, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String deviceId = "";
        try {
            deviceId = ((TelephonyManager) SuningApplication.getInstance().getApplicationContext().getSystemService("phone")).getSubscriberId();
        } catch (Exception e) {
        }

        return deviceId;
    }
}
