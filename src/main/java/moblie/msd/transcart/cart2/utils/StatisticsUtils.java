package moblie.msd.transcart.cart2.utils;

import android.text.TextUtils;

import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.common.d.ErrorReport;

import java.util.HashMap;

/**
 * Statistics of the cart pages: clicks and exposures of an element (page, module and element
 * codes, as the StatisticsConstant arrays hold them), and error reports to the monitor.
 */
public class StatisticsUtils {

    /**
     * A click on an element: eleId is the element code ("ns200_2_1"), pageId the page ("ns200")
     * and modId its module ("ns200_2").
     */
    public static void snpmStat(String poiId, String eleId, String pageId, String modId) {
        send("comclick", poiId, eleId, pageId, modId);
    }

    /**
     * An element shown on the page, with the same codes as {@link #snpmStat}.
     */
    public static void snpmStatExposure(String poiId, String eleId, String pageId, String modId) {
        send("exposure", poiId, eleId, pageId, modId);
    }

    private static void send(String event, String poiId, String eleId, String pageId, String modId) {
        if (TextUtils.isEmpty(eleId)) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("pageid", pageId);
        data.put("modid", modId);
        data.put("eleid", eleId);
        data.put("poiid", poiId);
        CartStatistics.onEvent(event, data);
    }

    /**
     * Reports an error to the monitor: the interface it came from, the monitor code and the
     * description, the goods and the store it is about, the request's trace, and the module and
     * page that met it.
     */
    public static void uomStat(String requestUrl, String errorCode, String errorDesc, String productId, String storeCode,
                               String trace, String module, String page) {
        CartStatistics.reportError(module, page, new ErrorReport.Builder().source(requestUrl)
                .errorCode(errorCode)
                .errorDesc(errorDesc)
                .productId(productId)
                .storeCode(storeCode)
                .trace(trace)
                .build());
    }
}
