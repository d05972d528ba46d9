package moblie.msd.transcart.newcart3.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.common.d.ErrorReport;
import com.mivaro.mobile.msd.ipservice.IPService;

import java.util.HashMap;

/**
 * Statistics of the new pay page (cart3): clicks and exposures of an element given as
 * {element code, label} (NewCart3Constants' STATIS_ arrays), and reports of third-party pay
 * results that failed.
 */
public class Cart3StatUtils {
    private static final String MODULE = "示例商铺&交易";
    private static final String PAGE = "在线支付页";

    public static void snpmClickStat(String[] stat) {
        send("comclick", stat);
    }

    public static void snpmExposeStat(String[] stat) {
        send("exposure", stat);
    }

    /**
     * The page and module codes come from the element code: "ns471_8_2" is on page "ns471",
     * module "ns471_8".
     */
    private static void send(String event, String[] stat) {
        if (stat == null || stat.length == 0 || TextUtils.isEmpty(stat[0])) {
            return;
        }
        String eleId = stat[0];
        int firstSeg = eleId.indexOf("_");
        int secondSeg = eleId.indexOf("_", firstSeg + 1);
        if (firstSeg < 0 || secondSeg < 0) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("pageid", eleId.substring(0, firstSeg));
        data.put("modid", eleId.substring(0, secondSeg));
        data.put("eleid", eleId);
        data.put("poiid", poiId());
        CartStatistics.onEvent(event, data);
    }

    private static String poiId() {
        IPService ipService = ARouter.getInstance().navigation(IPService.class);
        return ipService != null && ipService.requestIPInfo() != null ? ipService.requestIPInfo().getPoiId() : "";
    }

    /** Alipay answered with a status other than success. */
    public static void aliPayUom(String resultStatus, String resultInfo, String url) {
        uom("xd-cart3-100001", "支付宝支付异常", resultStatus, resultInfo, url);
    }

    /** The WeChat pay result code was not success. */
    public static void weixinUom(String errCode, String errInfo, String url) {
        uom("xd-cart3-100002", "微信支付异常", errCode, errInfo, url);
    }

    /** The bank app's pay result was not success. */
    public static void cmbUom(String errCode, String errInfo, String url) {
        uom("xd-cart3-100003", "一网通支付异常", errCode, errInfo, url);
    }

    /**
     * Description layout: text#code#info, e.g. "微信支付异常#-2#".
     */
    private static void uom(String monitorCode, String text, String code, String info, String url) {
        String desc = new StringBuilder(text).append("#").append(code).append("#").append(info == null ? "" : info).toString();
        CartStatistics.reportError(MODULE, PAGE, new ErrorReport.Builder().source(url)
                .errorCode(monitorCode)
                .errorDesc(desc)
                .productId("")
                .storeCode("")
                .trace(poiId())
                .build());
    }
}
