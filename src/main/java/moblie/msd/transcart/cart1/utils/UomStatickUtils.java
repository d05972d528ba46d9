package moblie.msd.transcart.cart1.utils;

import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.common.d.ErrorReport;

/**
 * Error reports of the cart's helper pages (fill-up search, nearby stores) to the monitor.
 */
public class UomStatickUtils {

    /**
     * Reports one error: the interface it came from, the monitor code and the description, the
     * goods and the store it is about, the request's trace, and the module and page that met it.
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
