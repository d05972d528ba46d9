/*
 * Turns known failure codes from the group-buy checkout flow into error reports sent through
 * CartStatistics.reportError, with one static method per step: online payment, order submission,
 * saving the delivery time and loading the order page. Every method follows the same path. It asks
 * PatchProxy whether a patched version takes the call, then compares the incoming type against a
 * fixed set of code constants. On a match it sends one report whose description is a fixed prefix,
 * the order id and the type joined by "#". A type outside a method's set, including null, sends
 * nothing, and because all four methods are static synchronized they share the class monitor and
 * run one at a time.
 */
package moblie.msd.transcart.groupbuy.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.common.d.ErrorReport;

/**
 * @ClassName: GroupBuyUomCart2Utils
 * @Description: 团购埋码工具
 */
public class GroupBuyUomCart2Utils {

    /**
     * Handed to every PatchProxy.proxy call below; together with each method's own index (88893 to
     * 88896), it lets PatchProxy decide whether a replacement implementation handles the call
     * instead of the body that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String EPP_PAY_ERR21 = "EPP_PAY_ERR21";//易付宝下单异常
    private static final String ALI_PAY_ERR8 = "ALI_PAY_ERR8";//支付宝下单异常
    private static final String WECHAT_PAY_ERR2 = "WECHAT_PAY_ERR2";//微信下单异常

    /**
     * These codes are shared by umoForCommitCart2 and umoForSaveCart2Time. SOLP_0011, 0017, 0015
     * and 0008 appear in both methods but map to different error codes in each, so the same type
     * yields a different report depending on which step failed, while FIMS_0003 is recognized only
     * by umoForCommitCart2.
     */
    private static final String O2OCSC_FIMS_0003 = "O2OCSC-FIMS-0003";
    private static final String O2OCSC_SOLP_0011 = "O2OCSC-SOLP-0011";
    private static final String O2OCSC_SOLP_0017 = "O2OCSC-SOLP-0017";
    private static final String O2OCSC_SOLP_0015 = "O2OCSC-SOLP-0015";
    private static final String O2OCSC_SOLP_0008 = "O2OCSC-SOLP-0008";

    /**
     * These codes are recognized only by umoForQueryCart2, each mapped to its own error code from
     * xd-cart2-100009 to xd-cart2-100013.
     */
    private static final String NSTFS_CART_CART2SHOW_0003 = "NSTFS-CART_CART2SHOW-0003";
    private static final String NSTFS_CART_CART2SHOW_0061 = "NSTFS-CART_CART2SHOW-0061";
    private static final String NSTFS_CART_CART2SHOW_0067 = "NSTFS-CART_CART2SHOW-0067";
    private static final String NSTFS_CART_CART2SHOW_0065 = "NSTFS-CART_CART2SHOW-0065";
    private static final String NSTFS_CART_CART2SHOW_0058 = "NSTFS-CART_CART2SHOW-0058";

    /**
     * QOE异常上报
     *
     * @param type     QOE流程类型
     * @param pageName 页面名
     * @param cusNum   用户ID
     * @param orderId  订单号
     * @return void
     */
    public static synchronized void umoForOnLinePay(String type, String pageName, String cusNum, String orderId) {
        // When PatchProxy reports the call as supported, the patch has handled it, and returning
        // here keeps the report below from being sent a second time.
        if (PatchProxy.proxy(new Object[]{type, pageName, cusNum, orderId}, null, changeQuickRedirect, true, 88893, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh builder is made per call, and only one branch of the chain appends to it, so the
        // description never carries text from another branch or an earlier call.
        StringBuilder sb = new StringBuilder();
        // equals is called on the constant, so a null type fails every comparison and the method
        // returns without reporting instead of throwing.
        if (EPP_PAY_ERR21.equals(type)) {
            // The description has the form prefix#orderId#type; for orderId "123" and type
            // EPP_PAY_ERR21 it ends in "#123#EPP_PAY_ERR21", and a null orderId is appended as the
            // text "null".
            String senceName = sb.append("\u6613\u4ed8\u5b9d\u4e0b\u5355\u5f02\u5e38#").append(orderId).append("#").append(type).toString();
            // All three payment branches pass the same two fixed labels, and the second label
            // differs from the one used by the other three methods; cusNum becomes the report
            // source and pageName its trace.
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u5728\u7ebf\u652f\u4ed8\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100023")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        } else if (ALI_PAY_ERR8.equals(type)) {
            String senceName = sb.append("\u652f\u4ed8\u5b9d\u4e0b\u5355\u5f02\u5e38#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u5728\u7ebf\u652f\u4ed8\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100024")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        } else if (WECHAT_PAY_ERR2.equals(type)) {
            // This is the last recognized payment code; any other type, for example
            // "WECHAT_PAY_ERR3", falls through all three checks and no report is sent.
            String senceName = sb.append("\u5fae\u4fe1\u4e0b\u5355\u5f02\u5e38#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u5728\u7ebf\u652f\u4ed8\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100025")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        }
    }

    /**
     * QOE异常上报
     *
     * @param type     QOE流程类型
     * @param pageName 页面名
     * @param cusNum   用户ID
     * @param orderId  订单号
     * @return void
     */
    public static synchronized void umoForCommitCart2(String type, String pageName, String cusNum, String orderId) {
        // This is the same early return as in umoForOnLinePay, keyed to its own patch index 88894.
        if (PatchProxy.proxy(new Object[]{type, pageName, cusNum, orderId}, null, changeQuickRedirect, true, 88894, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The five submit branches differ only in error code, 100018 through 100022 in the order
        // the constants are checked; the description prefix and both labels are identical.
        if (O2OCSC_FIMS_0003.equals(type)) {
            // The prefix is the same in all five branches, so the type appended at the end is what
            // tells these reports' descriptions apart.
            String senceName = sb.append("\u8f662\u63d0\u4ea4\u8ba2\u5355#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u786e\u8ba4\u8ba2\u5355\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100018")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        } else if (O2OCSC_SOLP_0011.equals(type)) {
            String senceName = sb.append("\u8f662\u63d0\u4ea4\u8ba2\u5355#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u786e\u8ba4\u8ba2\u5355\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100019")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        } else if (O2OCSC_SOLP_0017.equals(type)) {
            String senceName = sb.append("\u8f662\u63d0\u4ea4\u8ba2\u5355#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u786e\u8ba4\u8ba2\u5355\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100020")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        } else if (O2OCSC_SOLP_0015.equals(type)) {
            String senceName = sb.append("\u8f662\u63d0\u4ea4\u8ba2\u5355#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u786e\u8ba4\u8ba2\u5355\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100021")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        } else if (O2OCSC_SOLP_0008.equals(type)) {
            // This is the final submit branch; an unmatched type ends the method with nothing sent
            // and no exception.
            String senceName = sb.append("\u8f662\u63d0\u4ea4\u8ba2\u5355#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u786e\u8ba4\u8ba2\u5355\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100022")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        }
    }

    /**
     * 保存配送时间QOE异常上报
     *
     * @param type     QOE流程类型
     * @param pageName 页面名
     * @param cusNum   用户ID
     * @param orderId  订单号
     */
    public static synchronized void umoForSaveCart2Time(String type, String pageName, String cusNum, String orderId) {
        if (PatchProxy.proxy(new Object[]{type, pageName, cusNum, orderId}, null, changeQuickRedirect, true, 88895, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Only four codes are checked here, not five: O2OCSC_FIMS_0003 is not recognized, so
        // passing it sends nothing from this method even though umoForCommitCart2 reports it.
        if (O2OCSC_SOLP_0011.equals(type)) {
            // For example, type O2OCSC-SOLP-0011 reports xd-cart2-100014 here, whereas the same
            // type in umoForCommitCart2 reports xd-cart2-100019.
            String senceName = sb.append("\u8f662\u914d\u9001\u65f6\u95f4\u4fdd\u5b58\u5f02\u5e38#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u786e\u8ba4\u8ba2\u5355\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100014")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        } else if (O2OCSC_SOLP_0017.equals(type)) {
            String senceName = sb.append("\u8f662\u914d\u9001\u65f6\u95f4\u4fdd\u5b58\u5f02\u5e38#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u786e\u8ba4\u8ba2\u5355\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100015")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        } else if (O2OCSC_SOLP_0015.equals(type)) {
            String senceName = sb.append("\u8f662\u914d\u9001\u65f6\u95f4\u4fdd\u5b58\u5f02\u5e38#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u786e\u8ba4\u8ba2\u5355\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100016")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        } else if (O2OCSC_SOLP_0008.equals(type)) {
            // This is the last save-time code; its error code 100017 closes the 100014 to 100017
            // block used by this method.
            String senceName = sb.append("\u8f662\u914d\u9001\u65f6\u95f4\u4fdd\u5b58\u5f02\u5e38#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u786e\u8ba4\u8ba2\u5355\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100017")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        }
    }

    /**
     * 订单异常QOE上报
     *
     * @param type     QOE流程类型
     * @param pageName 页面名
     * @param cusNum   用户ID
     * @param orderId  订单号
     * @return void
     */
    public static synchronized void umoForQueryCart2(String type, String pageName, String cusNum, String orderId) {
        // This is the same early return, keyed to patch index 88896.
        if (PatchProxy.proxy(new Object[]{type, pageName, cusNum, orderId}, null, changeQuickRedirect, true, 88896, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Order-page codes map in check order to xd-cart2-100009 through 100013. Across the four
        // methods, each error code from 100009 to 100025 is used by exactly one branch.
        if (NSTFS_CART_CART2SHOW_0003.equals(type)) {
            String senceName = sb.append("\u8f662\u5c55\u793a\u5f02\u5e38#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u786e\u8ba4\u8ba2\u5355\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100009")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        } else if (NSTFS_CART_CART2SHOW_0061.equals(type)) {
            String senceName = sb.append("\u8f662\u5c55\u793a\u5f02\u5e38#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u786e\u8ba4\u8ba2\u5355\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100010")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        } else if (NSTFS_CART_CART2SHOW_0067.equals(type)) {
            String senceName = sb.append("\u8f662\u5c55\u793a\u5f02\u5e38#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u786e\u8ba4\u8ba2\u5355\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100011")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        } else if (NSTFS_CART_CART2SHOW_0065.equals(type)) {
            String senceName = sb.append("\u8f662\u5c55\u793a\u5f02\u5e38#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u786e\u8ba4\u8ba2\u5355\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100012")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        } else if (NSTFS_CART_CART2SHOW_0058.equals(type)) {
            // This is the final branch; any type outside the five constants leaves the method
            // without a report.
            String senceName = sb.append("\u8f662\u5c55\u793a\u5f02\u5e38#").append(orderId).append("#").append(type).toString();
            CartStatistics.reportError("\u82cf\u5b81\u5c0f\u5e97&\u4ea4\u6613", "\u786e\u8ba4\u8ba2\u5355\u9875",
                    new ErrorReport.Builder()
                            .source(cusNum)
                            .errorCode("xd-cart2-100013")
                            .errorDesc(senceName)
                            .trace(pageName)
                            .build());
        }
    }
}
