/*
 * Provides small helpers for the group-buy screens: turning a day code into a localized today,
 * tomorrow or day-after label, prefixing that label to a delivery-time text, defaulting empty
 * strings, coloring the tail of a text, and sending a statistics event that lists the current
 * store's cart items. Each method first offers the call to PatchProxy and returns the patched
 * result when supported. Otherwise the helpers run independently, except that getTodayTime builds
 * on getToday.
 */
package moblie.msd.transcart.groupbuy.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.msd.transcart.R;
import com.mivaro.sastatistics.StatisticsProcessor;

import java.util.HashMap;
import java.util.List;

import moblie.msd.transcart.groupbuy.constants.GroupBuyNormalConstant;
import moblie.msd.transcart.groupbuy.model.bean.response.GroupBuyMainCmmdtyHeadInfoResponse;
import moblie.msd.transcart.groupbuy.model.bean.response.GroupBuyQueryResponse;
import moblie.msd.transcart.groupbuy.model.bean.response.GroupBuyShopInfosResponse;

/**
 * @ClassName: GroupBuyUtils
 * @Description: 团购功能类
 */
public class GroupBuyUtils {



    /**
     * Passed to every PatchProxy.proxy call in this class, each with its own index from 88897 to
     * 88901.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 今天、明天、后天、转换成中文
     *
     * @param date
     * @param context
     * @return
     */
    public static String getToday(String date, Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date, context}, null, changeQuickRedirect, true, 88897, new Class[]{String.class, Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String todayStr = "";
        // A null context gives an empty label before any date is compared, so getTodayTime treats
        // it the same as an unknown date.
        if (null == context) {
            return todayStr;
        }
        // This reads GroupBuyNormalConstant.DATE at indexes 0 to 2, so that array needs at least
        // three entries; a date matching none of them, or null, leaves the label empty.
        if (GroupBuyNormalConstant.DATE[0].equals(date)) {
            todayStr = context.getResources().getString(R.string.spc_today_date);
        } else if (GroupBuyNormalConstant.DATE[1].equals(date)) {
            todayStr = context.getResources().getString(R.string.spc_tomorrow_date);
        } else if (GroupBuyNormalConstant.DATE[2].equals(date)) {
            todayStr = context.getResources().getString(R.string.spc_the_day_after_tomorrow_date);
        }
        return todayStr;
    }

    /**
     * 今天、明天、后天 + 当天配送时间
     *
     * @param date
     * @param context
     * @return
     */
    public static String getTodayTime(String date, String param, String str, Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date, param, str, context}, null, changeQuickRedirect, true, 88898, new Class[]{String.class, String.class, String.class, Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // getToday already returns "" for a null context, and both checks below fall back to the
        // unchanged str rather than a partial text.
        String todayStr = GroupBuyUtils.getToday(date, context);
        if (null == context) {
            return str;
        }
        if (TextUtils.isEmpty(todayStr)) {
            return str;
        }

        // For example, with date equal to DATE[1], the result is the tomorrow label followed by
        // R.string.spc_today formatted with param.
        return new StringBuffer().append(todayStr).append(context.getResources().getString(R.string.spc_today, param)).toString();
    }

    public static String getStrTxt(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 88899, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null and "" both come back as "", so callers never receive null from this helper.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * 改变字体颜色
     *
     * @param searchCondition
     * @param sourceString
     * @return
     */
    public static SpannableStringBuilder getSpannableStringBuilder(String searchCondition, String sourceString, int colorChange) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{searchCondition, sourceString, new Integer(colorChange)}, null, changeQuickRedirect, true, 88900, new Class[]{String.class, String.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxyResult.isSupported) {
            return (SpannableStringBuilder) proxyResult.result;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(sourceString);
        // Both strings must be non-null, since indexOf is called on sourceString with
        // searchCondition; an empty searchCondition matches at index 0 and colors the whole text.
        int index = sourceString.indexOf(searchCondition);
        if (index >= 0) {
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(colorChange);
            // The span runs from the first match to the end, not just over the match: for "Total:
            // 5 items" and search "5" it covers indexes 7 to 14, "5 items".
            builder.setSpan(blueSpan, index, sourceString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        }

        return builder;
    }

    /**
     * 切换门店统计
     *
     * @param groupBuyQueryResponse
     */
    public static void statisticsProcessor(GroupBuyQueryResponse groupBuyQueryResponse) {
        if (PatchProxy.proxy(new Object[]{groupBuyQueryResponse}, null, changeQuickRedirect, true, 88901, new Class[]{GroupBuyQueryResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuffer mStringBuffery = new StringBuffer();
        // No event is sent unless the response, its result data and its store info are non-null
        // and the item list is non-empty.
        if (null != groupBuyQueryResponse && null != groupBuyQueryResponse.getResultData()) {
            GroupBuyShopInfosResponse shopInfos = groupBuyQueryResponse.getResultData().getStoreInfo();
            List<GroupBuyMainCmmdtyHeadInfoResponse> cmmdtyHeadInfos = groupBuyQueryResponse.getResultData().getCartItemInfoList();
            if (null != shopInfos && null != cmmdtyHeadInfos && !cmmdtyHeadInfos.isEmpty()) {
                StringBuffer mStringBuffer = new StringBuffer();
                // The merchantNo_storeCode prefix is built once and reused for every item; a null
                // getter value is appended as "null".
                mStringBuffer.append(shopInfos.getMerchantNo()).append('_').append(shopInfos.getStoreCode());

                for (int i = 0; i < cmmdtyHeadInfos.size(); i++) {
                    GroupBuyMainCmmdtyHeadInfoResponse cmmdtyHeadInfor = cmmdtyHeadInfos.get(i);
                    if (null != cmmdtyHeadInfor) {
                        StringBuffer mStrBuffer = new StringBuffer().append(mStringBuffer.toString()).append('_').append(cmmdtyHeadInfor.getCmmdtyCode());
                        // Items are joined by commas with no leading separator: merchant M1, store
                        // S1 and items C1, C2 give "M1_S1_C1,M1_S1_C2". Null items are skipped, so
                        // if all items are null the event still fires with an empty item_info.
                        if (mStringBuffery.length() == 0) {
                            mStringBuffery.append(mStrBuffer.toString());
                        } else {
                            mStringBuffery.append(',').append(mStrBuffer.toString());
                        }
                    }
                }

                HashMap<String, String> statisMap = new HashMap<>(2);
                statisMap.put("item_info", mStringBuffery.toString());
                StatisticsProcessor.setCustomEvent("ns_storeswitch", statisMap);
            }
        }
    }
}
