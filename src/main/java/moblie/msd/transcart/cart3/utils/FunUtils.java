/*
 * Static helpers for the cart3 screens. They pair ampersand-separated B2C and OMS order ids into
 * Cart3OrdersModel lists, turn date codes and distances into resource strings, colour part of a
 * text with a span, and join arrays. They also match error codes and read the POI id and city code
 * from the IPService that ARouter resolves. The methods share no state beyond changeQuickRedirect.
 * Each one first hands its arguments to PatchProxy.proxy and returns the proxy's result when
 * isSupported is true, running its own body only otherwise.
 */
package moblie.msd.transcart.cart3.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
 * 功能描述: cart3公共类
 */

public class FunUtils {
    /**
     * Read by every method here and passed to PatchProxy.proxy with a per-method integer id; a
     * redirect installed in this field can answer a call in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pairs B2C ids from str with OMS ids from str2 by position. If str2 holds a single id with no
     * '&', one model is returned with that OMS id, and it carries the B2C id only when str also
     * had no '&'. Otherwise each non-empty OMS entry gets the B2C entry at the same index, so str
     * "a&b" with str2 "1&2&3" gives (a,1), (b,2), ("",3). An empty str2 yields an empty list.
     */
    public static final List<Cart3OrdersModel> getOrders(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 87941, new Class[]{String.class, String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        Cart3OrdersModel cart3OrdersModel = new Cart3OrdersModel();
        String[] split = null;
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("&")) {
                split = str.split("&");
            } else {
                cart3OrdersModel.setB2cOrderId(str);
            }
        }
        String[] split2 = null;
        if (!TextUtils.isEmpty(str2)) {
            if (str2.contains("&")) {
                split2 = str2.split("&");
            } else {
                cart3OrdersModel.setOmsOrderId(str2);
            }
        }
        if (!TextUtils.isEmpty(cart3OrdersModel.getOmsOrderId())) {
            arrayList.add(cart3OrdersModel);
        } else {
            // The index i is shared by both arrays, so a skipped empty OMS entry still uses up its
            // B2C partner: "1&&3" with "a&b&c" pairs 3 with c.
            int length = split2 != null ? split2.length : 0;
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    if (!TextUtils.isEmpty(split2[i])) {
                        Cart3OrdersModel cart3OrdersModel2 = new Cart3OrdersModel();
                        cart3OrdersModel2.setOmsOrderId(split2[i]);
                        // String.split drops trailing empty strings, so str can give fewer entries
                        // than str2; this bounds check turns each missing partner into an empty
                        // B2C id instead of an index error.
                        if (split == null || split.length <= i) {
                            cart3OrdersModel2.setB2cOrderId("");
                        } else {
                            cart3OrdersModel2.setB2cOrderId(split[i]);
                        }
                        arrayList.add(cart3OrdersModel2);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Same pairing as the two-argument getOrders, but str3 and str4 are exclusion texts for B2C
     * and OMS ids. Only the multi-id branch applies them; a single OMS id in str2 is returned
     * exactly as in the other overload.
     */
    public static final List<Cart3OrdersModel> getOrders(String str, String str2, String str3, String str4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3, str4}, null, changeQuickRedirect, true, 87942, new Class[]{String.class, String.class, String.class, String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        Cart3OrdersModel cart3OrdersModel = new Cart3OrdersModel();
        String[] split = null;
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("&")) {
                split = str.split("&");
            } else {
                cart3OrdersModel.setB2cOrderId(str);
            }
        }
        String[] split2 = null;
        if (!TextUtils.isEmpty(str2)) {
            if (str2.contains("&")) {
                split2 = str2.split("&");
            } else {
                cart3OrdersModel.setOmsOrderId(str2);
            }
        }
        if (!TextUtils.isEmpty(cart3OrdersModel.getOmsOrderId())) {
            arrayList.add(cart3OrdersModel);
        } else {
            int length = split2 != null ? split2.length : 0;
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    if (!TextUtils.isEmpty(split2[i])) {
                        Cart3OrdersModel cart3OrdersModel2 = new Cart3OrdersModel();
                        // Exclusion is a substring test on the whole of str4, not an exact match,
                        // so OMS id 12 is dropped when str4 contains 123. The model is still built
                        // so that its B2C id can be kept.
                        if (TextUtils.isEmpty(str4) || !str4.contains(split2[i])) {
                            cart3OrdersModel2.setOmsOrderId(split2[i]);
                        }
                        if (split == null || split.length <= i) {
                            cart3OrdersModel2.setB2cOrderId("");
                        } else if (TextUtils.isEmpty(str3) || !str3.contains(split[i])) {
                            cart3OrdersModel2.setB2cOrderId(split[i]);
                        }
                        // A pair is kept if either id survives: with str4 "1" and str3 "a", the
                        // pair (a,1) is dropped while (b,2) stays whole.
                        if (!TextUtils.isEmpty(cart3OrdersModel2.getOmsOrderId()) || !TextUtils.isEmpty(cart3OrdersModel2.getB2cOrderId())) {
                            arrayList.add(cart3OrdersModel2);
                        }
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Maps the date code in str to a label: NormalConstant.DATE entries 0, 1 and 2 select the
     * spc_today_date, spc_tomorrow_date and spc_the_day_after_tomorrow_date strings. Any other
     * code, or a null context, gives "".
     */
    public static String getToday(String str, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, context}, null, changeQuickRedirect, true, 87943, new Class[]{String.class, Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (context == null) {
            return "";
        } else {
            String str2 = "";
            if (NormalConstant.DATE[0].equals(str)) {
                str2 = context.getResources().getString(R.string.spc_today_date);
            } else if (NormalConstant.DATE[1].equals(str)) {
                str2 = context.getResources().getString(R.string.spc_tomorrow_date);
            } else if (NormalConstant.DATE[2].equals(str)) {
                str2 = context.getResources().getString(R.string.spc_the_day_after_tomorrow_date);
            }
            return str2;
        }
    }

    /**
     * Builds the day label from Cart2Utils.getToday for code str, then appends the spc_today
     * format filled with str2. When no label comes back, or context is null, the fallback str3 is
     * returned unchanged.
     */
    public static String getTodayTime(String str, String str2, String str3, Context context) {
        String str4;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3, context}, null, changeQuickRedirect, true, 87944, new Class[]{String.class, String.class, String.class, Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The lookup runs before the null-context check, so Cart2Utils.getToday receives context
        // even when it is null.
        String today = Cart2Utils.getToday(str, context);
        if (context == null) {
            return str3;
        }
        if (TextUtils.isEmpty(today)) {
            str4 = str3;
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(today).append(context.getResources().getString(R.string.spc_today, str2));
            str4 = stringBuffer.toString();
        }
        return str4;
    }

    /**
     * The span runs from the first match of str to the end of str2. No match leaves the text
     * uncoloured.
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String str, String str2, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, new Integer(i)}, null, changeQuickRedirect, true, 87945, new Class[]{String.class, String.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str2);
        int indexOf = str2.indexOf(str);
        if (indexOf >= 0) {
            // SPAN_EXCLUSIVE_INCLUSIVE means text appended later at the end takes the colour too,
            // while text inserted before the start does not.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(i), indexOf, str2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Like getSpannableStringBuilder, but the span stops one character short of the end. For
     * "abcXYZ" with str "X", the coloured part is "XY" and the last character keeps its normal
     * colour.
     */
    public static SpannableStringBuilder getSpannableStringBuilder1(String str, String str2, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, new Integer(i)}, null, changeQuickRedirect, true, 87946, new Class[]{String.class, String.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str2);
        int indexOf = str2.indexOf(str);
        if (indexOf >= 0) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(i), indexOf, str2.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Colours only the first occurrence of str itself: "abcXYZ" with "X" colours index 3 to 4,
     * just "X". A str2 that lacks str is returned uncoloured.
     */
    public static SpannableStringBuilder getSpannableStringBuilder2(String str, String str2, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, new Integer(i)}, null, changeQuickRedirect, true, 87947, new Class[]{String.class, String.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxy.isSupported) {
            return (SpannableStringBuilder) proxy.result;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str2);
        int indexOf = str2.indexOf(str);
        if (indexOf >= 0) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(i), indexOf, str.length() + indexOf, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Joins the whole array with separator c. A null array gives null, and an empty array also
     * gives null because the ranged join rejects a zero-length range.
     */
    public static String join(Object[] objArr, char c) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr, new Character(c)}, null, changeQuickRedirect, true, 87948, new Class[]{Object[].class, Character.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (objArr == null) {
            return null;
        }
        return join(objArr, c, 0, objArr.length);
    }

    /**
     * Joins the elements from index i up to, but not including, i2. Null elements add nothing but
     * keep their separators, so ["a", null, "c"] with ',' gives "a,,c". An empty or reversed range
     * returns null, not "".
     */
    public static String join(Object[] objArr, char c, int i, int i2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr, new Character(c), new Integer(i), new Integer(i2)}, null, changeQuickRedirect, true, 87949, new Class[]{Object[].class, Character.TYPE, Integer.TYPE, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (objArr == null) {
            return null;
        } else {
            int i3 = i2 - i;
            if (i3 <= 0) {
                return null;
            }
            // The initial capacity assumes every element is as long as the first plus one
            // separator, or 16 characters when the first is null: three elements starting with
            // "ab" reserve 9. This only sizes the buffer; the builder still grows as needed.
            StringBuilder sb = new StringBuilder(i3 * ((objArr[i] == null ? 16 : objArr[i].toString().length()) + 1));
            for (int i4 = i; i4 < i2; i4++) {
                if (i4 > i) {
                    sb.append(c);
                }
                if (objArr[i4] != null) {
                    sb.append(objArr[i4]);
                }
            }
            return sb.toString();
        }
    }

    /**
     * Returns the POI id from the IPService that ARouter resolves by interface, or "" when the
     * service or its IPInfo is null.
     */
    public static String getPoiId() {
        String str;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87950, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        IPService iPService = ARouter.getInstance().navigation(IPService.class);
        if (iPService == null) {
            return "";
        }
        IPInfo requestIPInfo = iPService.requestIPInfo();
        if (requestIPInfo != null) {
            str = requestIPInfo.getPoiId();
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Walks IPService, then IPInfo, then PoiInfo and returns the city code, giving "" as soon as
     * any link in that chain is null.
     */
    public static String getCityCode() {
        PoiInfo poiInfo;
        String str;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87951, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        IPService iPService = ARouter.getInstance().navigation(IPService.class);
        if (iPService == null) {
            return "";
        }
        IPInfo requestIPInfo = iPService.requestIPInfo();
        if (requestIPInfo != null && (poiInfo = requestIPInfo.getPoiInfo()) != null) {
            str = poiInfo.getCityCode();
        } else {
            str = "";
        }
        return str;
    }

    /**
     * True when str equals one of SUBMIT_ORDER_ERROR_CODE entries 0 to 2 or ERROR_BACK_CART_CODE
     * entries 0 to 13. The three chained tests carry their result forward through z and z2, so
     * together they form one OR over these seventeen codes.
     */
    public static boolean isShowPopWindow(String str) {
        boolean z;
        boolean z2;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 87952, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (NormalConstant.SUBMIT_ORDER_ERROR_CODE[0].equals(str) || NormalConstant.SUBMIT_ORDER_ERROR_CODE[1].equals(str) || NormalConstant.SUBMIT_ORDER_ERROR_CODE[2].equals(str) || NormalConstant.ERROR_BACK_CART_CODE[0].equals(str) || NormalConstant.ERROR_BACK_CART_CODE[1].equals(str) || NormalConstant.ERROR_BACK_CART_CODE[2].equals(str) || NormalConstant.ERROR_BACK_CART_CODE[3].equals(str) || NormalConstant.ERROR_BACK_CART_CODE[4].equals(str) || NormalConstant.ERROR_BACK_CART_CODE[5].equals(str)) {
            z = true;
        } else {
            z = false;
        }
        if (z || NormalConstant.ERROR_BACK_CART_CODE[6].equals(str) || NormalConstant.ERROR_BACK_CART_CODE[7].equals(str) || NormalConstant.ERROR_BACK_CART_CODE[8].equals(str) || NormalConstant.ERROR_BACK_CART_CODE[9].equals(str) || NormalConstant.ERROR_BACK_CART_CODE[10].equals(str)) {
            z2 = true;
        } else {
            z2 = false;
        }
        if (z2 || NormalConstant.ERROR_BACK_CART_CODE[11].equals(str) || NormalConstant.ERROR_BACK_CART_CODE[12].equals(str) || NormalConstant.ERROR_BACK_CART_CODE[13].equals(str)) {
            return true;
        }
        return false;
    }

    /**
     * Formats a distance given in metres. Empty input, a null context, or a parsed value of 0 or
     * less gives "0m". Above 1000 the value is divided by 1000 and shown with one decimal through
     * spc_cart2_km_distance, so "1530" becomes 1.5. Up to and including 1000, the original string
     * str goes into spc_cart2_m_distance as received, so "850.0" stays "850.0".
     */
    public static String getPickDistance(String str, Context context) {
        String str2;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, context}, null, changeQuickRedirect, true, 87953, new Class[]{String.class, Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (TextUtils.isEmpty(str) || context == null) {
            return "0m";
        } else {
            if (StringUtils.parseDoubleByString(str) <= 0.0d) {
                return "0m";
            }
            double parseDoubleByString = StringUtils.parseDoubleByString(str);
            if (parseDoubleByString > 1000.0d) {
                Resources resources = context.getResources();
                int i = R.string.spc_cart2_km_distance;
                Object[] objArr = new Object[1];
                objArr[0] = getdisLength(String.valueOf(parseDoubleByString / 1000.0d));
                str2 = resources.getString(i, objArr);
            } else {
                str2 = context.getResources().getString(R.string.spc_cart2_m_distance, str);
            }
            return str2;
        }
    }

    /**
     * Rounds a numeric string to one decimal with DecimalFormat "0.0", whose default rounding is
     * half-even (1.25 gives 1.2) and whose separator follows the default locale. Empty input, or
     * any exception while parsing or formatting, gives "".
     */
    private static String getdisLength(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 87954, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String str2 = "";
        try {
            return new DecimalFormat("0.0").format(StringUtils.parseDoubleByString(str));
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }

    public static String getShowTime(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 87955, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (TextUtils.isEmpty(str) || str.length() < 11) {
            return str;
        } else {
            int parseIntByString = StringUtils.parseIntByString(str.substring(5, 7));
            int parseIntByString2 = StringUtils.parseIntByString(str.substring(8, 10));
            String substring = str.substring(11, str.length());
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(parseIntByString).append("\u6708").append(parseIntByString2).append("\u65e5").append(" ").append(substring);
            return stringBuffer.toString();
        }
    }
}
