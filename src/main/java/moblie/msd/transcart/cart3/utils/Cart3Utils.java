/*
 * Turns order-id strings, day codes, distances and timestamps into order lists, localized labels
 * and colored text, and reads the current POI and city from a routed IP service. Every method
 * first passes its arguments to PatchProxy.proxy under its own numeric id with the shared
 * changeQuickRedirect field. When that call reports isSupported, its result is returned and the
 * method body does not run. The methods work alone except for three links: the two-argument join
 * forwards to the ranged join, getPickDistance uses getdisLength for the kilometre value, and
 * getTodayTime takes its day label from Cart2Utils rather than from getToday here.
 */
package moblie.msd.transcart.cart3.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.ipservice.IPInfo;
import com.mivaro.mobile.msd.ipservice.IPService;
import com.mivaro.mobile.msd.ipservice.bean.PoiInfo;
import com.mivaro.mobile.msd.transcart.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart2.constants.NormalConstant;
import moblie.msd.transcart.cart2.utils.Cart2Utils;
import moblie.msd.transcart.cart2.utils.StringUtils;
import moblie.msd.transcart.cart3.model.bean.Cart3OrdersModel;

/**
 * Helper holding no state of its own; every member is static except getPoiId, which needs an
 * instance even though it reads no instance fields.
 */
public class Cart3Utils {
    /**
     * Shared by every method as the third argument to PatchProxy.proxy; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param b2cOrderIds 订单号
     * @param omsOrderIds OMS订单号
     */
    public static final List<Cart3OrdersModel> getOrders(String b2cOrderIds, String omsOrderIds) {
        // When the proxy reports isSupported, its result replaces the whole body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{b2cOrderIds, omsOrderIds}, null, changeQuickRedirect, true, 87926, new Class[]{String.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Stays empty when omsOrderIds is null or empty, because a b2c id on its own never
        // produces an entry.
        List<Cart3OrdersModel> orderIdModels = new ArrayList<>();

        // Holds the single-id case: each id is set here only when its string has no '&', and the
        // model is added only when the OMS side was such a single id.
        Cart3OrdersModel model = new Cart3OrdersModel();
        String[] b2cOrders = null;
        if (!TextUtils.isEmpty(b2cOrderIds)) {
            // A '&' switches to list mode and the single model then keeps no b2c id, so b2c "A&B"
            // with OMS "1" gives one entry with OMS 1 and an empty b2c id.
            if (b2cOrderIds.contains("&")) {
                b2cOrders = b2cOrderIds.split("&");
            } else {
                model.setB2cOrderId(b2cOrderIds);
            }
        }

        String[] omsOrders = null;
        if (!TextUtils.isEmpty(omsOrderIds)) {
            if (omsOrderIds.contains("&")) {
                omsOrders = omsOrderIds.split("&");
            } else {
                model.setOmsOrderId(omsOrderIds);
            }
        }

        // A single OMS id takes priority over any split lists and gives one entry with at most one
        // b2c id.
        if (!TextUtils.isEmpty(model.getOmsOrderId())) {
            orderIdModels.add(model);
        } else {
            int size = 0;
            if (omsOrders != null) {
                size = omsOrders.length;
            }
            if (size > 0) {
                // Entries pair by index: b2c "A&B" with OMS "1&&3" splits into [A,B] and [1,,3],
                // giving (1,A) and (3,""). The blank middle OMS id is skipped, and index 2 has no
                // b2c partner. String.split also drops trailing empty pieces, so "1&2&" yields two
                // ids.
                for (int i = 0; i < size; i++) {
                    if (!TextUtils.isEmpty(omsOrders[i])) {
                        Cart3OrdersModel ordersModel = new Cart3OrdersModel();
                        ordersModel.setOmsOrderId(omsOrders[i]);
                        // When b2c was a single id or absent, b2cOrders is null and every entry
                        // gets an empty b2c id instead of that single one.
                        if (b2cOrders != null && b2cOrders.length > i) {
                            ordersModel.setB2cOrderId(b2cOrders[i]);
                        } else {
                            ordersModel.setB2cOrderId("");
                        }
                        orderIdModels.add(ordersModel);
                    }
                }
            }
        }
        return orderIdModels;
    }

    /**
     * @param b2cOrderIds      订单号
     * @param omsOrderIds      OMS订单号
     * @param resetB2corderIds 即需要重新赋值为空的b2corderId
     * @param resetOmsorderIds 即需要重新赋值为空的omsOrderId
     */
    public static final List<Cart3OrdersModel> getOrders(String b2cOrderIds, String omsOrderIds, String resetB2corderIds, String resetOmsorderIds) {
        // Splits and pairs ids as the two-argument overload does, but ids named in the reset
        // strings are left unset, and entries left with both ids unset are dropped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{b2cOrderIds, omsOrderIds, resetB2corderIds, resetOmsorderIds}, null, changeQuickRedirect, true, 87927, new Class[]{String.class, String.class, String.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<Cart3OrdersModel> orderIdModels = new ArrayList<>();

        Cart3OrdersModel model = new Cart3OrdersModel();
        String[] b2cOrders = null;
        if (!TextUtils.isEmpty(b2cOrderIds)) {
            if (b2cOrderIds.contains("&")) {
                b2cOrders = b2cOrderIds.split("&");
            } else {
                model.setB2cOrderId(b2cOrderIds);
            }
        }

        String[] omsOrders = null;
        if (!TextUtils.isEmpty(omsOrderIds)) {
            if (omsOrderIds.contains("&")) {
                omsOrders = omsOrderIds.split("&");
            } else {
                model.setOmsOrderId(omsOrderIds);
            }
        }

        // The reset strings are not consulted on this single-id path, so a lone OMS id is returned
        // even when it is listed for reset.
        if (!TextUtils.isEmpty(model.getOmsOrderId())) {
            orderIdModels.add(model);
        } else {
            int size = 0;
            if (omsOrders != null) {
                size = omsOrders.length;
            }
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    if (!TextUtils.isEmpty(omsOrders[i])) {
                        Cart3OrdersModel m = new Cart3OrdersModel();
                        // The match is a substring test on the whole reset string: with
                        // resetOmsorderIds "123&456", an OMS id "12" also counts as listed and
                        // stays unset.
                        if (TextUtils.isEmpty(resetOmsorderIds) || !resetOmsorderIds.contains(omsOrders[i])) {
                            m.setOmsOrderId(omsOrders[i]);
                        }
                        if (b2cOrders != null && b2cOrders.length > i) {
                            // A b2c id listed in resetB2corderIds is left unset, while a missing
                            // partner below is set to "" explicitly; the keep test reads both as
                            // empty.
                            if (TextUtils.isEmpty(resetB2corderIds) || !resetB2corderIds.contains(b2cOrders[i])) {
                                m.setB2cOrderId(b2cOrders[i]);
                            }
                        } else {
                            m.setB2cOrderId("");
                        }
                        //至少一个订单号不符合要求就显示
                        if (!TextUtils.isEmpty(m.getOmsOrderId()) || !TextUtils.isEmpty(m.getB2cOrderId())) {
                            // An entry is kept when at least one id survived; if its OMS id is
                            // listed for reset and it has no b2c partner, it is discarded.
                            orderIdModels.add(m);
                        }
                    }
                }
            }
        }
        return orderIdModels;
    }

    /**
     * Maps the three day codes NormalConstant.DATE[0], [1] and [2] to the localized today,
     * tomorrow and day-after-tomorrow labels. A null context, or any other code including null,
     * gives "".
     */
    public static String getToday(String day, Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{day, context}, null, changeQuickRedirect, true, 87928, new Class[]{String.class, Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String today = "";
        if (context == null) {
            return "";
        }
        if (NormalConstant.DATE[0].equals(day)) {
            today = context.getResources().getString(R.string.spc_today_date);
        } else if (NormalConstant.DATE[1].equals(day)) {
            today = context.getResources().getString(R.string.spc_tomorrow_date);
        } else if (NormalConstant.DATE[2].equals(day)) {
            today = context.getResources().getString(R.string.spc_the_day_after_tomorrow_date);
        }
        return today;
    }

    public static String getTodayTime(String day, String endTime, String startTime, Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{day, endTime, startTime, context}, null, changeQuickRedirect, true, 87929, new Class[]{String.class, String.class, String.class, Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The label comes from Cart2Utils.getToday, which is called before the context check, so
        // its handling of a null context applies here.
        String today = Cart2Utils.getToday(day, context);
        if (context == null) {
            return startTime;
        }
        // Without a day label the raw startTime is returned; otherwise the label is followed by
        // the spc_today string formatted with endTime.
        if (TextUtils.isEmpty(today)) {
            return startTime;
        } else {
            //今日xx:xx-xx:xx
            return new StringBuffer().append(today).append(context.getResources().getString(R.string.spc_today, endTime)).toString();
        }
    }

    /**
     * Colors from the first occurrence of targeSstr through the end of sourceStr; for "合计¥12" with
     * target "¥" the span covers indexes 2 to 5. colorRes goes straight into ForegroundColorSpan
     * as a color value, not a resource id to look up. sourceStr must be non-null, and an empty
     * target matches at 0 and colors everything.
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String targeSstr, String sourceStr, int colorRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targeSstr, sourceStr, new Integer(colorRes)}, null, changeQuickRedirect, true, 87930, new Class[]{String.class, String.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(sourceStr);
        if (sourceStr.indexOf(targeSstr) >= 0) {
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(colorRes);
            // SPAN_EXCLUSIVE_INCLUSIVE makes text later inserted at the span's end take the color,
            // but not text inserted at its start.
            builder.setSpan(yellowSpan, sourceStr.indexOf(targeSstr), sourceStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     *   正好最后字符为**
     */
    public static SpannableStringBuilder getSpannableStringBuilder1(String targeSstr, String sourceStr, int colorRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targeSstr, sourceStr, new Integer(colorRes)}, null, changeQuickRedirect, true, 87931, new Class[]{String.class, String.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(sourceStr);
        if (sourceStr.indexOf(targeSstr) >= 0) {
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(colorRes);
            // The span ends one character before the end of the string, so the final character
            // stays uncolored: "共3件" with target "3" colors only index 1. If the target is that
            // final character, start equals end and nothing is colored.
            builder.setSpan(yellowSpan, sourceStr.indexOf(targeSstr), sourceStr.length() - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder getSpannableStringBuilder2(String targeSstr, String sourceStr, int colorRes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targeSstr, sourceStr, new Integer(colorRes)}, null, changeQuickRedirect, true, 87932, new Class[]{String.class, String.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(sourceStr);
        if (sourceStr.indexOf(targeSstr) >= 0) {
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(colorRes);
            // Colors only the first occurrence itself: target "3" in "共3件" spans indexes 1 to 2,
            // and later occurrences stay plain.
            builder.setSpan(yellowSpan, sourceStr.indexOf(targeSstr), sourceStr.indexOf(targeSstr) + targeSstr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * Joins the whole array; a null array gives null, and an empty array also gives null through
     * the ranged overload, not "".
     */
    public static String join(Object[] array, char separator) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{array, new Character(separator)}, null, changeQuickRedirect, true, 87933, new Class[]{Object[].class, Character.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (array == null) {
            return null;
        } else {
            return join(array, separator, 0, array.length);
        }
    }

    public static String join(Object[] array, char separator, int startIndex, int endIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{array, new Character(separator), new Integer(startIndex), new Integer(endIndex)}, null, changeQuickRedirect, true, 87934, new Class[]{Object[].class, Character.TYPE, Integer.TYPE, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (array == null) {
            return null;
        } else {
            // startIndex and endIndex are not clamped, so a range beyond the array throws
            // ArrayIndexOutOfBoundsException; an empty or reversed range returns null.
            int noOfItems = endIndex - startIndex;
            if (noOfItems <= 0) {
                return null;
            } else {
                //以第一个字符串的长度作为单个字符串的长度
                int itemLength = array[startIndex] == null ? 16 : array[startIndex].toString().length();
                // The capacity is only an estimate, and the builder grows when later items are
                // longer.
                StringBuilder buf = new StringBuilder(noOfItems * (itemLength + 1));
                for (int i = startIndex; i < endIndex; ++i) {
                    // The separator precedes every item after the first, null ones included, so
                    // ["a", null, "c"] with ',' becomes "a,,c".
                    if (i > startIndex) {
                        buf.append(separator);
                    }
                    if (array[i] != null) {
                        buf.append(array[i]);
                    }
                }
                return buf.toString();
            }
        }
    }

    /**
     * Asks ARouter for the IPService implementation and returns its current POI id. A missing
     * service or missing IP info gives "", while a null id from IPInfo is returned as it is.
     */
    public String getPoiId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87935, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ARouter routerUtils = ARouter.getInstance();
        IPService srv = routerUtils.navigation(IPService.class);
        if (null == srv) {
            return "";
        }

        IPInfo ipInfo = srv.requestIPInfo();
        if (null != ipInfo) {
            return ipInfo.getPoiId();
        }

        return "";
    }

    /**
     * Does the same lookup as getPoiId but goes one level deeper; it returns "" when the service,
     * its IPInfo or that info's PoiInfo is missing.
     */
    public static String getCityCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87936, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ARouter routerUtils = ARouter.getInstance();
        IPService srv = routerUtils.navigation(IPService.class);
        if (null == srv) {
            return "";
        }

        IPInfo ipInfo = srv.requestIPInfo();
        if (null != ipInfo) {
            PoiInfo poiInfo = ipInfo.getPoiInfo();
            if (null != poiInfo) {
                return poiInfo.getCityCode();
            }
        }
        return "";
    }

    /**
     * 是否显示窗口
     *
     * @param messageErrorCode
     */
    public static boolean isShowPopWindow(String messageErrorCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{messageErrorCode}, null, changeQuickRedirect, true, 87937, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // True when the code equals one of three submit-order error codes or one of fourteen
            // back-to-cart codes (indexes 0 to 13). Since each constant is the receiver of equals,
            // a null code yields false instead of throwing, as long as those entries are non-null.
            return NormalConstant.SUBMIT_ORDER_ERROR_CODE[0].equals(messageErrorCode) ||
                    NormalConstant.SUBMIT_ORDER_ERROR_CODE[1].equals(messageErrorCode) ||
                    NormalConstant.SUBMIT_ORDER_ERROR_CODE[2].equals(messageErrorCode) ||
                    NormalConstant.ERROR_BACK_CART_CODE[0].equals(messageErrorCode) ||
                    NormalConstant.ERROR_BACK_CART_CODE[1].equals(messageErrorCode) ||
                    NormalConstant.ERROR_BACK_CART_CODE[2].equals(messageErrorCode) ||
                    NormalConstant.ERROR_BACK_CART_CODE[3].equals(messageErrorCode) ||
                    NormalConstant.ERROR_BACK_CART_CODE[4].equals(messageErrorCode) ||
                    NormalConstant.ERROR_BACK_CART_CODE[5].equals(messageErrorCode) ||
                    NormalConstant.ERROR_BACK_CART_CODE[6].equals(messageErrorCode) ||
                    NormalConstant.ERROR_BACK_CART_CODE[7].equals(messageErrorCode) ||
                    NormalConstant.ERROR_BACK_CART_CODE[8].equals(messageErrorCode) ||
                    NormalConstant.ERROR_BACK_CART_CODE[9].equals(messageErrorCode) ||
                    NormalConstant.ERROR_BACK_CART_CODE[10].equals(messageErrorCode) ||
                    NormalConstant.ERROR_BACK_CART_CODE[11].equals(messageErrorCode) ||
                    NormalConstant.ERROR_BACK_CART_CODE[12].equals(messageErrorCode) ||
                    NormalConstant.ERROR_BACK_CART_CODE[13].equals(messageErrorCode);
        }
    }

    public static String getPickDistance(String distance, Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{distance, mContext}, null, changeQuickRedirect, true, 87938, new Class[]{String.class, Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty distance, or a missing context, short-circuits to the literal "0m",
        // which is not localized.
        if (TextUtils.isEmpty(distance) || mContext == null) {
            return "0m";
        }
        // The distance is parsed as a double through StringUtils, and zero or negative values also
        // give "0m".
        if (StringUtils.parseDoubleByString(distance) <= 0) {
            return "0m";
        }
        // Values strictly above 1000 switch to kilometres: "1530" becomes 1.53, getdisLength
        // rounds it to "1.5", and that text fills spc_cart2_km_distance. Exactly "1000" stays in
        // metres.
        if (StringUtils.parseDoubleByString(distance) > 1000) {
            return mContext.getResources().getString(R.string.spc_cart2_km_distance, getdisLength(String.valueOf((StringUtils.parseDoubleByString(distance)) / 1000)));
        } else {
            // The metre branch passes the original string, not the parsed number, so "850.0" is
            // shown as written.
            return mContext.getResources().getString(R.string.spc_cart2_m_distance, distance);
        }
    }

    /**
     * 把距离处理为1位小数
     *
     * @param distance
     */
    private static String getdisLength(String distance) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{distance}, null, changeQuickRedirect, true, 87939, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(distance)) {
            return "";
        }
        String reformat = "";
        try {
            // The "0.0" pattern always gives one decimal, using the default HALF_EVEN rounding and
            // the default locale's decimal separator: 1.25 gives "1.2" and 2 gives "2.0".
            DecimalFormat format = new DecimalFormat("0.0");
            reformat = format.format(StringUtils.parseDoubleByString(distance));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reformat;
    }

    /**
     * 把时间从2018-06-25 13:10:00 切换到6月25日 13:10:00
     *
     * @param time
     */
    public static String getShowTime(String time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 87940, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Strings shorter than 11 characters cannot hold both the date and the time parts, so they
        // come back unchanged, null included.
        if (TextUtils.isEmpty(time) || time.length() < 11) {
            return time;
        }
        // Reads fixed positions of a "yyyy-MM-dd HH:mm:ss" layout: characters 5-6 are the month
        // and 8-9 the day, parsed to ints so "06" prints as 6, and everything from index 11 on is
        // kept as the time. For example "…-06-05 08:30" becomes "6月5日 08:30". With exactly 11
        // characters the time part is empty and the result ends in a space.
        int month = StringUtils.parseIntByString(time.substring(5, 7));
        int day = StringUtils.parseIntByString(time.substring(8, 10));
        String hh = time.substring(11, time.length());
        return new StringBuffer().append(month).append("月").append(day).append("日").append(" ").append(hh).toString();
    }
}
