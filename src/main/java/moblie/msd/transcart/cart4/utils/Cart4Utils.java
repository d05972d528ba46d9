/*
 * Turns an order id string into a list of PayOrderParams with one entry per non-empty id, where
 * several ids may be joined by '&'. A single id is stored on one object and returned alone. A
 * joined value is split, and each non-empty piece gets its own object.
 */
package moblie.msd.transcart.cart4.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import moblie.msd.transcart.cart4.model.bean.params.PaySuccessParams;

public class Cart4Utils {

    public static final List<PaySuccessParams.PayOrderParams> getOrders(String orderId) {
        List<PaySuccessParams.PayOrderParams> orders = new ArrayList<>();
        PaySuccessParams.PayOrderParams payOrderParams = new PaySuccessParams.PayOrderParams();
        String[] orderIds = null;
        if (!TextUtils.isEmpty(orderId)) {
            // An '&'-joined value leaves payOrderParams without an id, which sends control to the
            // loop branch below.
            if (orderId.contains("&")) {
                orderIds = orderId.split("&");
            } else {
                payOrderParams.setOmsOrderId(orderId);
            }
        }
        if (!TextUtils.isEmpty(payOrderParams.getOmsOrderId())) {
            orders.add(payOrderParams);
        } else {
            // Example: "a&&b" splits to ["a","","b"], the empty piece is skipped, and two orders
            // result; null, empty or "&" input yields an empty list.
            int length = orderIds != null ? orderIds.length : 0;
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    if (!TextUtils.isEmpty(orderIds[i])) {
                        PaySuccessParams.PayOrderParams order = new PaySuccessParams.PayOrderParams();
                        order.setOmsOrderId(orderIds[i]);
                        orders.add(order);
                    }
                }
            }
        }
        return orders;
    }
}
