/*
 * Builds click and exposure tracking events from an element id shaped like page_module_rest. The
 * page id and module id are taken from its first two underscore-separated parts, and the current
 * POI id comes from the routed IP service. The map goes to CartStatistics under "comclick" or
 * "exposure". Both entry points catch any Exception, so malformed input just drops the event.
 */
package moblie.msd.transcart.cart4.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.ipservice.IPInfo;
import com.mivaro.mobile.msd.ipservice.IPService;

import java.util.HashMap;

/**
 * Desc:统计数据公用文件
 */
public class Cart4StatUtils {
    private static final String TAG = "StatisticsWrapper";
    private static final String indexChar = "_";

    /**
     * Desc：页面点击事件埋点
     *
     * @param clickParams params[0]控件唯一编号
     *                    示例：21008_RecommendList_Exposure
     */
    public static void snpmClickStat(String[] clickParams) {
        try {
            // A null or empty array throws here, and the catch below swallows it, so nothing is
            // recorded.
            String eleid = clickParams[0];
            if (TextUtils.isEmpty(eleid)) {
                return;
            }
            int firstIndex = eleid.indexOf(indexChar);
            // Searches after the first underscore; with only one underscore this is -1, and the
            // module substring throws, dropping the event.
            int secondIndex = eleid.indexOf(indexChar, firstIndex + 1);
            // For 21008_RecommendList_Exposure, pageid is "21008" and modid is
            // "21008_RecommendList"; with no underscore firstIndex is -1 and substring(0, -1)
            // throws.
            String pageId = eleid.substring(0, firstIndex);
            String modeId = eleid.substring(0, secondIndex);
            HashMap<String, String> map = new HashMap<>();
            map.put("pageid", pageId);
            map.put("modid", modeId);
            map.put("eleid", eleid);
            map.put("poiid", getPoiId());
            CartStatistics.onEvent("comclick", map);
        }catch (Exception e){}
    }

    /**
     * Returns an empty string when the IP service is not registered or has no info, so the event
     * map still gets a value in those cases.
     */
    public static String getPoiId() {
        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        if (ipService == null) {
            return "";
        }
        IPInfo ipInfo = ipService.requestIPInfo();
        if (ipInfo != null) {
            return ipInfo.getPoiId();
        }
        return "";
    }

    /**
     * Desc：埋点曝光统计
     *
     * @param snpmParams //0:eleId 控件唯一编号。示例：21008_RecommendList_Exposure
     *                   //1:位置strId
     */
    public static void snpmExposeStat(String[] snpmParams) {
        try {
            // Unlike the click variant, this requires exactly two entries, but only the first is
            // read; the position id does not reach the event map.
            if (null == snpmParams || snpmParams.length != 2) {
                SuningLog.d(TAG, "statisticsOnClick init error or param is error, return!");
            } else {
                String eleId = snpmParams[0];
                if (TextUtils.isEmpty(eleId)) {
                    return;
                }
                int firstIndex = eleId.indexOf(indexChar);
                int secondIndex = eleId.indexOf(indexChar, firstIndex + 1);
                String pageId = eleId.substring(0, firstIndex);
                String modeId = eleId.substring(0, secondIndex);
                HashMap<String, String> map = new HashMap<>();
                map.put("pageid", pageId);
                map.put("modid", modeId);
                map.put("eleid", eleId);
                map.put("poiid", getPoiId());
                CartStatistics.onEvent("exposure", map);
            }
        }catch (Exception e){}
    }
}
