/*
 * Maps an order status code, and for some codes the order type, to a display string from
 * resources.
 */
package com.mivaro.mobile.msd.transaction.order.util;

import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;

/**
 * Description:用于处理订单状态
 */
public class OrderStatusText {

    /**
     * Null or empty codes, and any code not listed, give "". "00" gives pending. "10", "01", "08"
     * and "12" give cancelled. "02" to "05" give ready-goods when orderType is "1", and processing
     * otherwise. "06" gives processing. "07" and "09" give complete. "11" gives pay-when-get.
     */
    public static String getOrderStatusText(String statusCode, String orderType) {
        if (!TextUtils.isEmpty(statusCode)) {
            String statusText = "";
            if ("00".equals(statusCode)) {
                statusText = StringUtil.getString(R.string.order_state_pending);
            } else if ("10".equals(statusCode) || "01".equals(statusCode) || "08".equals(statusCode) || "12".equals(statusCode)) {
                statusText = StringUtil.getString(R.string.order_state_cancel);
            } else if (("02".equals(statusCode) || "03".equals(statusCode) || "04".equals(statusCode) || "05".equals(statusCode))) {
                if ("1".equals(orderType)) {
                    statusText = StringUtil.getString(R.string.order_state_ready_goods);
                } else {
                    statusText = StringUtil.getString(R.string.order_state_processing);
                }
            } else if ("06".equals(statusCode)) {
                statusText = StringUtil.getString(R.string.order_state_processing);
            } else if ("07".equals(statusCode) || "09".equals(statusCode)) {
                statusText = StringUtil.getString(R.string.order_state_complete);
            } else if ("11".equals(statusCode)) {
                statusText = StringUtil.getString(R.string.order_state_paywhenget);
            }
            return statusText;
        } else {
            return "";
        }
    }
}
