/*
 * Turns an error code from one of four checkout stages into a monitoring report. Each public
 * method checks the code against its own fixed list of constants and picks a report id and page
 * name for that stage. It joins a stage label, the caller's message and the code into one
 * "#"-separated description, and passes that with the order and store identifiers to
 * CartStatistics.reportError. Codes outside a method's list produce no report. The methods share
 * no mutable state, and being static synchronized they run one at a time on the class lock across
 * all threads.
 */
package moblie.msd.transcart.groupbuy.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.common.d.ErrorReport;

public class GroupUomUtils {

    private static final String EPP_PAY_ERR21 = "EPP_PAY_ERR21";// 易付宝错误码
    private static final String ALI_PAY_ERR8 = "ALI_PAY_ERR8";// 支付宝错误码
    private static final String WECHAT_PAY_ERR2 = "WECHAT_PAY_ERR2";// 微信支付错误码


    /**
     * The SOLP codes are checked by both the submit and the delivery-time methods, and each method
     * maps them to different report ids.
     */
    private static final String O2OCSC_FIMS_0003 = "O2OCSC-FIMS-0003";
    private static final String O2OCSC_SOLP_0011 = "O2OCSC-SOLP-0011";
    private static final String O2OCSC_SOLP_0017 = "O2OCSC-SOLP-0017";
    private static final String O2OCSC_SOLP_0015 = "O2OCSC-SOLP-0015";
    private static final String O2OCSC_SOLP_0008 = "O2OCSC-SOLP-0008";

    /**
     * These codes are checked only by umoForQueryCart2.
     */
    private static final String NSTFS_CART_CART2SHOW_0003 = "NSTFS-CART_CART2SHOW-0003";
    private static final String NSTFS_CART_CART2SHOW_0061 = "NSTFS-CART_CART2SHOW-0061";
    private static final String NSTFS_CART_CART2SHOW_0067 = "NSTFS-CART_CART2SHOW-0067";
    private static final String NSTFS_CART_CART2SHOW_0065 = "NSTFS-CART_CART2SHOW-0065";
    private static final String NSTFS_CART_CART2SHOW_0058 = "NSTFS-CART_CART2SHOW-0058";




    /**
     * Reports payment-stage failures. The three codes map, in branch order, to xd-cart2-100023,
     * 100024 and 100025. For example, errorCode "ALI_PAY_ERR8" with errorMessage "timeout" gives
     * report id xd-cart2-100024 and a description ending in "#timeout#ALI_PAY_ERR8".
     */
    public static synchronized void umoForOnLinePay(String errorCode, String storeFullCode, String orderId, String errorMessage) {

        // The builder is appended to at most once per call, because only one branch of the chain
        // can match.
        StringBuilder sb = new StringBuilder();
        String errMsg = "";
        String pageName = "";
        String pageId = "";
        // The constant is the receiver of equals, so a null errorCode matches no branch and the
        // method returns without reporting instead of throwing.
        if (EPP_PAY_ERR21.equals(errorCode)) {
            pageId = "xd-cart2-100023";
            pageName = "在线支付页";
            // StringBuilder appends a null errorMessage as the text "null" rather than skipping
            // it, so the description still has three "#"-separated parts.
            errMsg = sb.append("易付宝下单异常").append("#").append(errorMessage).append("#").append(errorCode).toString();
        } else if (ALI_PAY_ERR8.equals(errorCode)) {
            pageId = "xd-cart2-100024";
            pageName = "在线支付页";
            errMsg = sb.append("支付宝下单异常").append("#").append(errorMessage).append("#").append(errorCode).toString();
        } else if (WECHAT_PAY_ERR2.equals(errorCode)) {
            pageId = "xd-cart2-100025";
            pageName = "在线支付页";
            errMsg = sb.append("微信下单异常").append("#").append(errorMessage).append("#").append(errorCode).toString();
        }

        // only known error codes are reported
        if (pageId.isEmpty()) {
            // pageId doubles as the matched flag, since it stays empty unless one of the branches
            // ran.
            return;
        }

        // source takes orderId and trace takes storeFullCode. errorCode takes the chosen report id
        // rather than the incoming code, which survives only at the tail of errorDesc.
        CartStatistics.reportError("苏宁小店&交易", pageName, new ErrorReport.Builder()
                .source(orderId)//订单编号
                .errorCode(pageId)//异常编号
                .errorDesc(errMsg)//异常信息
                .trace(storeFullCode)//门店code
                .build()
        );

    }


    /**
     * Reports order-submit failures. The five codes map, in branch order, to xd-cart2-100018
     * through 100022, all under the same page name and stage label, so only the id and the
     * trailing code tell them apart.
     */
    public static synchronized void umoForCommitCart2(String errorCode, String storeFullCode, String orderId, String errorMessage) {

        StringBuilder sb = new StringBuilder();
        String errMsg = "";
        String pageName = "";
        String pageId = "";
        if (O2OCSC_FIMS_0003.equals(errorCode)) {
            pageId = "xd-cart2-100018";
            pageName = "确认订单页";
            errMsg = sb.append("车2提交订单").append("#").append(errorMessage).append("#").append(errorCode).toString();
        } else if (O2OCSC_SOLP_0011.equals(errorCode)) {
            pageId = "xd-cart2-100019";
            pageName = "确认订单页";
            errMsg = sb.append("车2提交订单").append("#").append(errorMessage).append("#").append(errorCode).toString();
        } else if (O2OCSC_SOLP_0017.equals(errorCode)) {
            pageId = "xd-cart2-100020";
            pageName = "确认订单页";
            errMsg = sb.append("车2提交订单").append("#").append(errorMessage).append("#").append(errorCode).toString();
        } else if (O2OCSC_SOLP_0015.equals(errorCode)) {
            pageId = "xd-cart2-100021";
            pageName = "确认订单页";
            errMsg = sb.append("车2提交订单").append("#").append(errorMessage).append("#").append(errorCode).toString();
        } else if (O2OCSC_SOLP_0008.equals(errorCode)) {
            pageId = "xd-cart2-100022";
            pageName = "确认订单页";
            errMsg = sb.append("车2提交订单").append("#").append(errorMessage).append("#").append(errorCode).toString();
        }

        // only known error codes are reported
        if (pageId.isEmpty()) {
            return;
        }

        CartStatistics.reportError("苏宁小店&交易", pageName, new ErrorReport.Builder()
                .source(orderId)//订单编号
                .errorCode(pageId)//异常编号
                .errorDesc(errMsg)//异常信息
                .trace(storeFullCode)//门店code
                .build()
        );

    }

    /**
     * Reports failures saving the delivery time. It checks four of the submit codes, all except
     * O2OCSC-FIMS-0003, and maps them to xd-cart2-100014 through 100017. The same code therefore
     * gives different ids per stage: O2OCSC-SOLP-0011 yields 100014 here but 100019 from
     * umoForCommitCart2.
     */
    public static synchronized void umoForSaveCart2Time(String errorCode, String storeFullCode, String orderId, String errorMessage) {

        StringBuilder sb = new StringBuilder();
        String errMsg = "";
        String pageName = "";
        String pageId = "";
        // An unmatched code such as O2OCSC-FIMS-0003 falls through every branch here and is not
        // reported.
        if (O2OCSC_SOLP_0011.equals(errorCode)) {
            pageId = "xd-cart2-100014";
            pageName = "确认订单页";
            errMsg = sb.append("车2配送时间保存异常").append("#").append(errorMessage).append("#").append(errorCode).toString();
        } else if (O2OCSC_SOLP_0017.equals(errorCode)) {
            pageId = "xd-cart2-100015";
            pageName = "确认订单页";
            errMsg = sb.append("车2配送时间保存异常").append("#").append(errorMessage).append("#").append(errorCode).toString();
        } else if (O2OCSC_SOLP_0015.equals(errorCode)) {
            pageId = "xd-cart2-100016";
            pageName = "确认订单页";
            errMsg = sb.append("车2配送时间保存异常").append("#").append(errorMessage).append("#").append(errorCode).toString();
        } else if (O2OCSC_SOLP_0008.equals(errorCode)) {
            pageId = "xd-cart2-100017";
            pageName = "确认订单页";
            errMsg = sb.append("车2配送时间保存异常").append("#").append(errorMessage).append("#").append(errorCode).toString();
        }

        // only known error codes are reported
        if (pageId.isEmpty()) {
            return;
        }

        CartStatistics.reportError("苏宁小店&交易", pageName, new ErrorReport.Builder()
                .source(orderId)//订单编号
                .errorCode(pageId)//异常编号
                .errorDesc(errMsg)//异常信息
                .trace(storeFullCode)//门店code
                .build()
        );

    }

    /**
     * Reports failures of the display stage. The five NSTFS codes map, in branch order, to
     * xd-cart2-100009 through 100013.
     */
    public static synchronized void umoForQueryCart2(String errorCode, String storeFullCode, String orderId, String errorMessage) {

        StringBuilder sb = new StringBuilder();
        String errMsg = "";
        String pageName = "";
        String pageId = "";
        if (NSTFS_CART_CART2SHOW_0003.equals(errorCode)) {
            pageId = "xd-cart2-100009";
            pageName = "确认订单页";
            errMsg = sb.append("车2展示异常").append("#").append(errorMessage).append("#").append(errorCode).toString();
        } else if (NSTFS_CART_CART2SHOW_0061.equals(errorCode)) {
            pageId = "xd-cart2-100010";
            pageName = "确认订单页";
            errMsg = sb.append("车2展示异常").append("#").append(errorMessage).append("#").append(errorCode).toString();
        } else if (NSTFS_CART_CART2SHOW_0067.equals(errorCode)) {
            pageId = "xd-cart2-100011";
            pageName = "确认订单页";
            errMsg = sb.append("车2展示异常").append("#").append(errorMessage).append("#").append(errorCode).toString();
        } else if (NSTFS_CART_CART2SHOW_0065.equals(errorCode)) {
            pageId = "xd-cart2-100012";
            pageName = "确认订单页";
            errMsg = sb.append("车2展示异常").append("#").append(errorMessage).append("#").append(errorCode).toString();
        } else if (NSTFS_CART_CART2SHOW_0058.equals(errorCode)) {
            pageId = "xd-cart2-100013";
            pageName = "确认订单页";
            errMsg = sb.append("车2展示异常").append("#").append(errorMessage).append("#").append(errorCode).toString();
        }

        // only known error codes are reported
        if (pageId.isEmpty()) {
            return;
        }

        // Across the four methods the report ids form separate contiguous blocks: 100009–100013
        // here, 100014–100017 for delivery time, 100018–100022 for submit and 100023–100025 for
        // payment. A new code must take an id outside these blocks to stay distinguishable.
        CartStatistics.reportError("苏宁小店&交易", pageName, new ErrorReport.Builder()
                .source(orderId)//订单编号
                .errorCode(pageId)//异常编号
                .errorDesc(errMsg)//异常信息
                .trace(storeFullCode)//门店code
                .build()
        );

    }


}
