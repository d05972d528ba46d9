/*
 * Turns error codes from the cart2 flow into monitoring reports. Four stages each have a static
 * method: online pay, order submit, delivery-time save and cart2 query. Each method compares
 * `returnData` against its own fixed set of server codes and, on the first match, sends exactly
 * one `CartStatistics.reportError` call. That call uses a report code picked for that stage and
 * server code, `custNum` as the source and `orderId` as the trace. Any other value, including
 * null, sends nothing. The methods share no mutable state except `changeQuickRedirect`, and need
 * no call order.
 */
package moblie.msd.transcart.cart2.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.common.d.CartStatistics;
import com.mivaro.mobile.common.d.ErrorReport;

/**
 * UOM工具类
 */
public class UomCart2Utils {
    /**
     * Payment-channel failure codes checked only by `umoForOnLinePay`, which maps them to report
     * codes xd-cart2-100024, 100025 and 100023 in that constant order.
     */
    private static final String ALI_PAY_ERR8 = "ALI_PAY_ERR8"; //支付宝下单异常
    private static final String WECHAT_PAY_ERR2 = "WECHAT_PAY_ERR2"; //微信下单异常
    private static final String EPP_PAY_ERR21 = "EPP_PAY_ERR21"; //易付宝下单异常
    /**
     * Handled only by `umoForCommitCart2`; `umoForSaveCart2Time` has no branch for it, so there it
     * produces no report.
     */
    private static final String O2OCSC_FIMS_0003 = "O2OCSC-FIMS-0003";
    /**
     * The four O2OCSC_SOLP codes are checked by both `umoForCommitCart2` and
     * `umoForSaveCart2Time`, but each method sends a different report code for the same server
     * code.
     */
    private static final String O2OCSC_SOLP_0011 = "O2OCSC-SOLP-0011";
    private static final String O2OCSC_SOLP_0017 = "O2OCSC-SOLP-0017";
    private static final String O2OCSC_SOLP_0015 = "O2OCSC-SOLP-0015";
    private static final String O2OCSC_SOLP_0008 = "O2OCSC-SOLP-0008";
    /**
     * NSTFS codes are checked only by `umoForQueryCart2`, which maps 0003, 0061, 0067, 0065 and
     * 0058 to xd-cart2-100009 through 100013 in that order.
     */
    private static final String NSTFS_CART_CART2SHOW_0003 = "NSTFS-CART_CART2SHOW-0003";
    private static final String NSTFS_CART_CART2SHOW_0061 = "NSTFS-CART_CART2SHOW-0061";
    private static final String NSTFS_CART_CART2SHOW_0067 = "NSTFS-CART_CART2SHOW-0067";
    private static final String NSTFS_CART_CART2SHOW_0065 = "NSTFS-CART_CART2SHOW-0065";
    private static final String NSTFS_CART_CART2SHOW_0058 = "NSTFS-CART_CART2SHOW-0058";
    /**
     * Hook field that `PatchProxy` reads at the top of every method below; it is public and static
     * so a patch can be assigned to it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 在线支付页
     *
     * @param returnData 返回数据
     * @param orderId    订单号
     * @param custNum    用户编号
     * @param title      uom事件title
     */
    public static synchronized void umoForOnLinePay(String returnData, String orderId, String custNum, String title) {
        // When `PatchProxy` reports that an installed patch handled this call, the method returns
        // at once and the body below, including the report, does not run.
        if (PatchProxy.proxy(new Object[]{returnData, orderId, custNum, title}, null, changeQuickRedirect, true, 87597, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh builder per call keeps descriptions from leaking between calls; the
        // `synchronized` modifier locks on the class, not on this builder.
        StringBuilder builder = new StringBuilder();
        // Calling `equals` on the constant means a null `returnData` matches no branch and nothing
        // is reported. Because the constants differ, at most one branch runs.
        if (EPP_PAY_ERR21.equals(returnData)) {
            // The description has the form label#title#returnData. For example, title "T" with
            // EPP_PAY_ERR21 gives the label, then "#T#EPP_PAY_ERR21". A null title is appended as
            // the text "null".
            builder.append("易付宝下单异常").append("#").append(title).append("#").append(returnData);
            // Online-pay failures use their own page label; the other three methods all report
            // under the confirm-order page label.
            CartStatistics.reportError("苏宁小店&交易", "在线支付页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100023")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        } else if (ALI_PAY_ERR8.equals(returnData)) {
            // The same pattern as the branch above, but sent with report code 100024.
            builder.append("支付宝下单异常").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "在线支付页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100024")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        } else if (WECHAT_PAY_ERR2.equals(returnData)) {
            // The same pattern again, sent with report code 100025.
            builder.append("微信下单异常").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "在线支付页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100025")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        }
    }

    /**
     * 提交订单
     *
     * @param returnData 返回数据
     * @param orderId    订单号
     * @param custNum    用户编号
     * @param title      uom事件title
     */
    public static synchronized void umoForCommitCart2(String returnData, String orderId, String custNum, String title) {
        // A patched call returns here, so no submit error is reported.
        if (PatchProxy.proxy(new Object[]{returnData, orderId, custNum, title}, null, changeQuickRedirect, true, 87598, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Order-submit codes map to xd-cart2-100018 through 100022 in the order FIMS_0003,
        // SOLP_0011, SOLP_0017, SOLP_0015, SOLP_0008. Every branch shares the same description
        // label and differs only in report code.
        if (O2OCSC_FIMS_0003.equals(returnData)) {
            // For example, `returnData` O2OCSC-SOLP-0011 with title "T" takes the next branch and
            // gives the label, then "#T#O2OCSC-SOLP-0011", under code 100019.
            builder.append("车2提交订单").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "确认订单页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100018")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        } else if (O2OCSC_SOLP_0011.equals(returnData)) {
            builder.append("车2提交订单").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "确认订单页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100019")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        } else if (O2OCSC_SOLP_0017.equals(returnData)) {
            builder.append("车2提交订单").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "确认订单页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100020")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        } else if (O2OCSC_SOLP_0015.equals(returnData)) {
            builder.append("车2提交订单").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "确认订单页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100021")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        } else if (O2OCSC_SOLP_0008.equals(returnData)) {
            builder.append("车2提交订单").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "确认订单页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100022")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        }
    }

    /**
     * 保存配送时间
     *
     * @param returnData 返回数据
     * @param orderId    订单号
     * @param custNum    用户编号
     * @param title      uom事件title
     */
    public static synchronized void umoForSaveCart2Time(String returnData, String orderId, String custNum, String title) {
        // A patched call returns here, so no delivery-time error is reported.
        if (PatchProxy.proxy(new Object[]{returnData, orderId, custNum, title}, null, changeQuickRedirect, true, 87599, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Delivery-time save maps SOLP_0011, SOLP_0017, SOLP_0015 and SOLP_0008 to xd-cart2-100014
        // through 100017. For example, O2OCSC-SOLP-0015 reports 100016 here but 100021 from
        // `umoForCommitCart2`.
        if (O2OCSC_SOLP_0011.equals(returnData)) {
            builder.append("车2配送时间保存异常").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "确认订单页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100014")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        } else if (O2OCSC_SOLP_0017.equals(returnData)) {
            builder.append("车2配送时间保存异常").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "确认订单页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100015")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        } else if (O2OCSC_SOLP_0015.equals(returnData)) {
            builder.append("车2配送时间保存异常").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "确认订单页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100016")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        } else if (O2OCSC_SOLP_0008.equals(returnData)) {
            builder.append("车2配送时间保存异常").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "确认订单页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100017")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        }
    }

    /**
     * 请求车2数据
     *
     * @param returnData 返回数据
     * @param orderId    订单号
     * @param custNum    用户编号
     * @param title      uom事件title
     */
    public static synchronized void umoForQueryCart2(String returnData, String orderId, String custNum, String title) {
        // A patched call returns here, so no query error is reported.
        if (PatchProxy.proxy(new Object[]{returnData, orderId, custNum, title}, null, changeQuickRedirect, true, 87600, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Each matched NSTFS code sends one report with the same label and its own code. An
        // unlisted code, such as one from an O2OCSC family, falls through every branch silently.
        if (NSTFS_CART_CART2SHOW_0003.equals(returnData)) {
            builder.append("车2展示异常").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "确认订单页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100009")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        } else if (NSTFS_CART_CART2SHOW_0061.equals(returnData)) {
            builder.append("车2展示异常").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "确认订单页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100010")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        } else if (NSTFS_CART_CART2SHOW_0067.equals(returnData)) {
            builder.append("车2展示异常").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "确认订单页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100011")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        } else if (NSTFS_CART_CART2SHOW_0065.equals(returnData)) {
            builder.append("车2展示异常").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "确认订单页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100012")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        } else if (NSTFS_CART_CART2SHOW_0058.equals(returnData)) {
            builder.append("车2展示异常").append("#").append(title).append("#").append(returnData);
            CartStatistics.reportError("苏宁小店&交易", "确认订单页",
                    new ErrorReport.Builder().source(custNum)
                            .errorCode("xd-cart2-100013")
                            .errorDesc(builder.toString())
                            .trace(orderId)
                            .build());
        }
    }
}
