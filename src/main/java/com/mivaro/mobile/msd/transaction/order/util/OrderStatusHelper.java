/*
 * Maps an order status code to a display string. Codes 02 to 05 are refined first by the pick-up
 * flag and then by the order kind, and code 06 by the order kind alone. A null or empty code, or
 * one not listed, yields an empty string.
 */
package com.mivaro.mobile.msd.transaction.order.util;

import android.text.TextUtils;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.common.utils.StringUtil;
import com.mivaro.mobile.msd.transaction.order.model.OrderDetailData;

public class OrderStatusHelper {

	public static String getOrderStatusText(String orderStatuX, String pickUpStatux, OrderDetailData data) {
		String states = "";
		if (!TextUtils.isEmpty(orderStatuX)) {
            if ("00".equals(orderStatuX)) {
				states = StringUtil.getString(R.string.wait_for_pay);
			} else if ("10".equals(orderStatuX)
					|| "01".equals(orderStatuX)
					|| "08".equals(orderStatuX)
					|| "12".equals(orderStatuX)) {
				states = StringUtil.getString(R.string.order_cancel);
			} else if ("02".equals(orderStatuX)
					|| "03".equals(orderStatuX)
					|| "04".equals(orderStatuX)
					|| "05".equals(orderStatuX)) {

				// The pick-up flag wins over order kind. Code 03 with pick-up 1 and kind 2 gives
				// wait_for_selft_get, but with pick-up 0 and kind 2 it gives wait_for_invalate.
				if ("1".equals(pickUpStatux)) {
					states = StringUtil.getString(R.string.wait_for_selft_get);
				} else if (data != null && "2".equals(data.getOrderKind())) {
					states = StringUtil.getString(R.string.wait_for_invalate);
				} else {
					states = StringUtil.getString(R.string.wait_for_delivery);
				}
			} else if ("06".equals(orderStatuX)) {
				if (data != null && "2".equals(data.getOrderKind())) {
					states = StringUtil.getString(R.string.wait_for_invalate);
				} else {
					states = StringUtil.getString(R.string.send_delivery);
				}
			} else if ("07".equals(orderStatuX)
					|| "09".equals(orderStatuX)) {
				states = StringUtil.getString(R.string.completed_tetx);
			} else if ("11".equals(orderStatuX)) {
				states = StringUtil.getString(R.string.deal_exception);
			}

		}
		return states;
	}

}
