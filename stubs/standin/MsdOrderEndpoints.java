/*
 * Stand-in server endpoints of the msd-order part (see StandInServer): order lists and details,
 * cancel and delete, the order trail and logistics, after-sale applications, complaints, reviews,
 * the order red packets and the pay check, as the tasks of com.mivaro.mobile.msd.transaction.order
 * and .paytool parse them.
 *
 * The orders are the server state's "orders" (a List of JsonObject) that the cart's submit fills
 * (MsdCartEndpoints: orderId, kind, payStatus "0", payAmount and the submitted cart2 items); there
 * are none at start; data.json's "orders" are the member's earlier orders, delivered and paid
 * before (with their delivery steps and after-sale applications). Every order submitted stays unpaid: the pay check hands the cashier an order string and
 * the cashier stand-in takes no money. What the user changes here is kept on the order itself
 * ("status", "deleted", "orderTime") or in the state under "order.refunds" and
 * "order.complaints". Uploaded pictures are answered with a path and not kept.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MsdOrderEndpoints {
    /** UrlConfig's store host (storeUrl and its alternates in prd): xd-order-web, sxsf-web, cmwsps-web. */
    private static final String STORE = "store.shop.example";
    /** UrlConfig's shopping host (shoppingUrl in prd): app/orderCenter, app/custrefund, app/orderComplaint. */
    private static final String SHOPPING = "shopping-store.shop.example";
    /** UrlConfig's pay host (payUrl in prd): app/beforePayVilidate. */
    private static final String PAY = "pay-store.shop.example";
    /** SuningUrl.ORDER_SUNING_COM in prd: the older mobile pay submits. */
    private static final String ORDER = "order.shop.example";

    /** Minutes an unpaid order waits for its payment before it would be cancelled. */
    private static final int PAY_MINUTES = 30;

    private MsdOrderEndpoints() {
    }

    static void register(StandInServer server) {
        // order lists: "my" orders, the other order types, the fresh-food and the online lists
        server.on(SHOPPING, "/app/orderCenter/queryOrderList.do", r -> list(server, r, "ALL"));
        server.on(SHOPPING, "/app/orderCenter/queryOtherOrderList/v2.do", r -> ok(otherOrders()));
        server.on(STORE, "/sxsf-web/app/orderCenter/queryOrderList.do", r -> list(server, r, r.param("status", "ALL")));
        server.on(STORE, "/xd-order-web/cloud/order/queryOrderList.do", r -> list(server, r, "ALL"));
        // the store page's orders still to pay (OrderListModel, under the member's tasks)
        server.on(SHOPPING, "/app/orderCenter/queryIncompleteOrderList.do", r -> list(server, r, "10"));
        // order details
        server.on(SHOPPING, "/app/orderCenter/showOrderDetail.do", r -> detail(server, r));
        server.on(STORE, "/xd-order-web/cloud/order/showOrderDetail.do", r -> detail(server, r));
        server.on(STORE, "/sxsf-web/app/orderCenter/showOrderDetail.do", r -> detail(server, r));
        // cancel, delete, confirm receipt
        server.on(SHOPPING, "/app/orderCenter/cancelOrder.do", r -> cancel(server, r));
        server.on(STORE, "/xd-order-web/cloud/order/cancelOrder.do", r -> cancel(server, r));
        server.on(STORE, "/sxsf-web/app/orderCenter/cancelOrder.do", r -> cancel(server, r));
        server.on(SHOPPING, "/app/orderCenter/deleteOrder.do", r -> delete(server, r));
        server.on(STORE, "/xd-order-web/cloud/order/confirmReceiveGoods.do", r -> confirmReceive(server, r));
        // the order trail, logistics and delivery status
        server.on(SHOPPING, "/app/orderCenter/showOrderTrail.do", r -> trail(server, r, "orderTrailInfo"));
        server.on(STORE, "/sxsf-web/app/order/getOrderTrailDetails.do", r -> trail(server, r, "infoList"));
        server.on(SHOPPING, "/app/orderCenter/getOrderLogisticsDetails.do", r -> logistics(server, r));
        server.on(STORE, "/xd-order-web/cloud/order/getOrderLogisticsDetails.do", r -> logistics(server, r));
        server.on(SHOPPING, "/app/orderCenter/showOrderDeliveryStatus.do", r -> deliveryStatus(server, r));
        // after-sale applications
        server.on(SHOPPING, "/app/custrefund/gateway/queryApplyRefundOrderList.do", r -> applyItems(server, r));
        server.on(SHOPPING, "/app/custrefund/gateway/queryRefundOrderList.do", r -> refundItems(server, r));
        server.on(SHOPPING, "/app/custrefund/gateway/queryRefundReasons.do", r -> ok(refundReasons()));
        server.on(SHOPPING, "/app/custrefund/gateway/submitRefundApply.do", r -> submitRefund(server, r));
        server.on(SHOPPING, "/app/custrefund/private/queryRefundOrderDetail.do", r -> refundDetail(server, r));
        server.on(SHOPPING, "/app/custrefund/private/cancelRefundOrder.do", r -> cancelRefund(server, r));
        server.on(SHOPPING, "/app/custrefund/private/deleteFile.do", r -> status("1", "删除成功"));
        server.on(SHOPPING, "/app/custrefund/private/uploadFile.do", r -> status("1", "refund/" + System.nanoTime() + ".jpg"));
        // complaints and reviews
        server.on(SHOPPING, "/app/orderComplaint/private/queryOrderComplaintReasonList.do", r -> complaintReasons());
        server.on(SHOPPING, "/app/orderComplaint/private/saveOrderComplaintReason.do", r -> saveComplaint(server, r));
        server.on(SHOPPING, "/app/orderComplaint/private/queryOrderComplaintDetail.do", r -> complaintDetail(server, r));
        server.on(SHOPPING, "/app/orderReview/review.do", r -> review(server, r));
        // the order's red packets: none to open or share
        server.on(STORE, "/cmwsps-web/orderRedAndShareRed/isHaveOrderRedPacket.do", r -> redPacketCheck());
        server.on(STORE, "/cmwsps-web/orderRedAndShareRed/getOrderRedAndShareRedInfo.do", r -> redPackets());
        // the pay check: the cashier gets the order string, and the cashier stand-in takes no money
        server.on(PAY, "/app/beforePayVilidate/submitPay.do", r -> payCheck(server, r));
        // the quick-pay check of a confirmation's cart: the cart's string for the pay SDK's status query
        server.on(PAY, "/app/beforePayVilidate/checkSingleClickPay.do", r -> ok(singleClickPay(r)));
        server.on(STORE, "/sxsf-web/app/pay/toPay.do", r -> payCheck(server, r));
        server.on(ORDER, "/mobile/v2/pay/sdkPaySubmit.do", r -> sdkPaySubmit(server, r));
        server.on(ORDER, "/mobile/v1/pay/paySubmit.do", r -> paySubmit(server, r));
    }

    // ---- the orders ----

    @SuppressWarnings("unchecked")
    private static List<JsonObject> orders(StandInServer server) {
        synchronized (server.state) {
            return (List<JsonObject>) server.state.computeIfAbsent("orders", k -> new ArrayList<JsonObject>());
        }
    }

    /** data.json's earlier orders, then the orders submitted here. */
    private static List<JsonObject> allOrders(StandInServer server) {
        List<JsonObject> all = new ArrayList<>();
        if (server.data.has("orders")) {
            for (JsonElement element : server.data.getAsJsonArray("orders")) {
                all.add(element.getAsJsonObject());
            }
        }
        List<JsonObject> orders = orders(server);
        synchronized (orders) {
            all.addAll(orders);
        }
        return all;
    }

    /** The orders not deleted, newest first. */
    private static List<JsonObject> visibleOrders(StandInServer server) {
        List<JsonObject> visible = new ArrayList<>();
        for (JsonObject order : allOrders(server)) {
            if (!"1".equals(str(order, "deleted"))) {
                touch(order);
                visible.add(0, order);
            }
        }
        return visible;
    }

    /** The order a request names (orderId, b2cOrderId, omsOrderId or orderCode), deleted or not. */
    private static JsonObject order(StandInServer server, StandInServer.Request r) {
        String id = r.param("orderId", r.param("b2cOrderId", r.param("omsOrderId", r.param("orderCode", ""))));
        if (id.isEmpty()) {
            id = str(data(r), "orderId");
        }
        return find(server, id);
    }

    /** Gives an order submitted by the cart its status and time when first seen here. */
    private static void touch(JsonObject order) {
        if (!order.has("status")) {
            order.addProperty("status", "00");
        }
        if (!order.has("orderTime")) {
            order.addProperty("orderTime", String.valueOf(System.currentTimeMillis()));
        }
    }

    private static boolean unpaid(JsonObject order) {
        return "00".equals(str(order, "status"));
    }

    private static boolean cancelled(JsonObject order) {
        return "01".equals(str(order, "status"));
    }

    /** "07": delivered and done (OrderStatusHelper's completed). */
    private static boolean delivered(JsonObject order) {
        return "07".equals(str(order, "status"));
    }

    /** When the order was signed for: its delivery's TMS_SIGN step, or "". */
    private static String signTime(JsonObject order) {
        if (order.has("delivery")) {
            for (JsonElement element : order.getAsJsonArray("delivery")) {
                if ("TMS_SIGN".equals(str(element.getAsJsonObject(), "action"))) {
                    return str(element.getAsJsonObject(), "optTime");
                }
            }
        }
        return "";
    }

    private static String time(JsonObject order) {
        long millis = Long.parseLong(str(order, "orderTime"));
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** The cart2 items of an order, as {code, name, qty, price, amount} each. */
    private static List<JsonObject> items(JsonObject order) {
        List<JsonObject> items = new ArrayList<>();
        JsonElement array = order.get("items");
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
                JsonObject item = element.getAsJsonObject();
                JsonObject main = item.has("mainCmmdtyHeadInfo") ? item.getAsJsonObject("mainCmmdtyHeadInfo") : item;
                JsonObject line = new JsonObject();
                line.addProperty("itemNo", str(main, "itemNo"));
                line.addProperty("code", str(main, "cmmdtyCode"));
                line.addProperty("name", str(main, "cmmdtyName"));
                line.addProperty("qty", str(main, "cmmdtyQty").isEmpty() ? "1" : str(main, "cmmdtyQty"));
                line.addProperty("price", str(main, "salesPrice"));
                String amount = str(main, "salesAmount");
                if (amount.isEmpty()) {
                    amount = money(new BigDecimal(number(str(main, "salesPrice"))).multiply(new BigDecimal(str(line, "qty"))));
                }
                line.addProperty("amount", amount);
                items.add(line);
            }
        }
        return items;
    }

    private static int totalQty(JsonObject order) {
        int total = 0;
        for (JsonObject item : items(order)) {
            total += Integer.parseInt(str(item, "qty"));
        }
        return total;
    }

    private static String payAmount(JsonObject order) {
        String amount = str(order, "payAmount");
        if (amount.isEmpty()) {
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject item : items(order)) {
                total = total.add(new BigDecimal(number(str(item, "amount"))));
            }
            amount = money(total);
        }
        return amount;
    }

    /** The store the order was placed in: data.json's first store. */
    private static JsonObject storeInfo(StandInServer server) {
        JsonObject store = server.data.getAsJsonArray("stores").get(0).getAsJsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("storeCode", str(store, "storeCode"));
        info.addProperty("storeName", str(store, "storeName"));
        info.addProperty("phone", "025-80000000");
        return info;
    }

    /** OrderListBean, and the fields that OrderDetailData shares with it. */
    private static JsonObject listBean(StandInServer server, JsonObject order) {
        boolean unpaid = unpaid(order);
        boolean cancelled = cancelled(order);
        String amount = payAmount(order);
        JsonObject store = storeInfo(server);
        JsonObject bean = new JsonObject();
        bean.addProperty("orderId", str(order, "orderId"));
        bean.addProperty("b2cOrderId", str(order, "orderId"));
        bean.addProperty("omsOrderId", str(order, "orderId"));
        // online orders open the center-order detail ("3"), the others the store-order detail;
        // the self-checkout's and the shelves' orders are the store's offline orders (kind "2") of
        // their own type (5, 6), which the list and the detail show with the order's QR code
        String own = str(order, "orderType");
        bean.addProperty("orderType", "cloud".equals(str(order, "kind")) ? "3" : own.isEmpty() ? "1" : own);
        bean.addProperty("orderKind", own.isEmpty() ? "1" : "2");
        bean.addProperty("status", str(order, "status"));
        bean.addProperty("statusDesc", unpaid ? "待付款" : cancelled ? "已取消" : "已完成");
        bean.addProperty("orderTime", time(order));
        bean.addProperty("payType", "在线支付");
        bean.addProperty("orderAmount", amount);
        bean.addProperty("totalAmt", amount);
        bean.addProperty("payAmt", amount);
        bean.addProperty("couponAmt", "0.00");
        bean.addProperty("shipChargeAmt", "0.00");
        bean.addProperty("diamondAmount", "0");
        bean.addProperty("totalCount", String.valueOf(totalQty(order)));
        bean.addProperty("storeName", str(store, "storeName"));
        bean.add("storeInfo", store);
        bean.addProperty("pickUpFlag", "0");
        bean.addProperty("isPickUp", "0");
        bean.addProperty("canCancel", unpaid ? "1" : "0");
        bean.addProperty("showPay", unpaid ? "1" : "0");
        bean.addProperty("showDelete", cancelled ? "1" : "0");
        bean.addProperty("showLogistics", "0");
        bean.addProperty("showReminder", "0");
        bean.addProperty("remarkInfo", "");
        JsonArray goods = new JsonArray();
        for (JsonObject item : items(order)) {
            JsonObject g = new JsonObject();
            g.addProperty("itemNo", str(item, "itemNo"));
            g.addProperty("omsItemId", str(order, "orderId") + str(item, "itemNo"));
            g.addProperty("commdtyCode", str(item, "code"));
            g.addProperty("commdtyName", str(item, "name"));
            g.addProperty("quantity", str(item, "qty"));
            g.addProperty("price", str(item, "price"));
            g.addProperty("imageUrl", "");
            g.addProperty("cloudDiamond", "0");
            goods.add(g);
        }
        bean.add("orderItems", goods);
        return bean;
    }

    /** OrderDetailData: the list fields, the receiver, the cost rows and the pay countdown. */
    private static JsonObject detailBean(StandInServer server, JsonObject order) {
        JsonObject bean = listBean(server, order);
        boolean unpaid = unpaid(order);
        JsonObject store = bean.getAsJsonObject("storeInfo");
        bean.addProperty("storeCode", str(store, "storeCode"));
        bean.addProperty("storePhone", str(store, "phone"));
        JsonObject city = server.data.getAsJsonArray("stores").get(0).getAsJsonObject();
        bean.addProperty("storeAddress", str(city, "cityName") + str(city, "address"));
        bean.addProperty("statusShow", str(bean, "statusDesc"));
        bean.addProperty("promotionAmt", "0.00");
        bean.addProperty("orderPromotionAmt", "0.00");
        bean.addProperty("cardAmount", "0.00");
        bean.addProperty("vipPriceSave", "0");
        bean.addProperty("totaRedlAmount", "0");
        bean.addProperty("hasRedPackage", "0");
        bean.addProperty("payTypeDesc", "在线支付");
        // no invoice was asked for: no invoice type, and the detail hides its invoice row ("0" is the paper invoice)
        bean.addProperty("invoiceType", "");
        bean.addProperty("afterSalesFlag", "0");
        bean.addProperty("canEditOrder", "0");
        // the detail offers its chat with the store (the complaint row, 联系商家)
        bean.addProperty("showComplaint", "1");
        bean.addProperty("showConfirmReceive", "0");
        bean.addProperty("showOnLineService", "0");
        bean.addProperty("showContactCustomerService", "0");
        // a delivered order signed for after its slot's end (data.json's expressEndTime) shows the
        // late delivery's compensation
        String signed = signTime(order);
        bean.addProperty("expressEndTime", str(order, "expressEndTime"));
        bean.addProperty("receiptTime", signed);
        bean.addProperty("showSlowRefund", delivered(order) && !str(order, "expressEndTime").isEmpty()
                && signed.compareTo(str(order, "expressEndTime")) > 0 ? "1" : "0");
        bean.addProperty("isComplaint", false);
        if (unpaid) {
            long left = Long.parseLong(str(order, "orderTime")) + PAY_MINUTES * 60000L - System.currentTimeMillis();
            long seconds = Math.max(0, left / 1000);
            bean.addProperty("cancelLeftTime", String.format(Locale.CHINA, "%02d小时%02d分%02d秒",
                    seconds / 3600, seconds / 60 % 60, seconds % 60));
        }
        JsonObject user = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        JsonObject receiver = new JsonObject();
        receiver.addProperty("receiveName", str(user, "nickName"));
        receiver.addProperty("receiveTel", str(user, "logonId"));
        receiver.addProperty("provinceName", "");
        receiver.addProperty("cityName", str(city, "cityName"));
        receiver.addProperty("districtName", "");
        receiver.addProperty("townName", "");
        receiver.addProperty("interestPointName", "");
        receiver.addProperty("detailAddress", str(city, "address"));
        bean.add("receiverInfo", receiver);
        JsonArray goods = new JsonArray();
        for (JsonElement element : bean.getAsJsonArray("orderItems")) {
            JsonObject g = element.getAsJsonObject().deepCopy();
            g.addProperty("itemStatus", str(order, "status"));
            g.addProperty("itemStatusDesc", str(bean, "statusDesc"));
            g.addProperty("unpickQty", "0");
            if (delivered(order)) {
                // delivered goods: returnable up to what was paid ("0"), or under application ("1");
                // the after-sale requests name the goods by their order item id
                String itemId = str(g, "omsItemId");
                String refundId = refundOf(server, itemId);
                g.addProperty("itemNo", itemId);
                g.addProperty("refundStatus", refundId == null ? "0" : "1");
                g.addProperty("applyRefundId", refundId == null ? "" : refundId);
                g.addProperty("maxRefundQty", str(g, "quantity"));
                g.addProperty("maxRefundAmout", money(new BigDecimal(number(str(g, "price"))).multiply(new BigDecimal(number(str(g, "quantity"))))));
            } else {
                // unpaid goods can't be returned yet
                g.addProperty("refundStatus", "2");
            }
            goods.add(g);
        }
        bean.add("orderItems", goods);
        bean.add("returnItems", new JsonArray());
        return bean;
    }

    // ---- lists and details ----

    /** OrderListData under data: one page of the orders, filtered by status ("10" unpaid). */
    private static String list(StandInServer server, StandInServer.Request r, String status) {
        int page = Math.max(1, intOf(r.param("pageNumber", "1"), 1));
        int size = Math.max(1, intOf(r.param("pageSize", "10"), 10));
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject order : visibleOrders(server)) {
            if ("ALL".equals(status) || ("10".equals(status) && unpaid(order))) {
                matching.add(order);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            list.add(listBean(server, matching.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("orderList", list);
        data.addProperty("totalPage", (matching.size() + size - 1) / size);
        data.addProperty("totalCount", String.valueOf(matching.size()));
        return ok(data);
    }

    /** The other order types: the online orders, which open their own list. */
    private static JsonObject otherOrders() {
        JsonObject online = new JsonObject();
        online.addProperty("orderType", "1");
        online.addProperty("orderName", "线上订单");
        online.addProperty("picUrl", "");
        online.addProperty("url", "");
        JsonArray others = new JsonArray();
        others.add(online);
        JsonObject data = new JsonObject();
        data.add("otherOrders", others);
        return data;
    }

    private static String detail(StandInServer server, StandInServer.Request r) {
        JsonObject order = order(server, r);
        if (order == null || "1".equals(str(order, "deleted"))) {
            return fail("0", "订单不存在");
        }
        return ok(detailBean(server, order));
    }

    // ---- changes ----

    private static String cancel(StandInServer server, StandInServer.Request r) {
        JsonObject order = order(server, r);
        if (order == null) {
            return fail("0", "订单不存在");
        }
        if (!unpaid(order)) {
            return fail("0", "该订单暂不能取消");
        }
        order.addProperty("status", "01");
        return ok(new JsonObject());
    }

    private static String delete(StandInServer server, StandInServer.Request r) {
        JsonObject order = order(server, r);
        if (order == null) {
            return fail("0", "订单不存在");
        }
        if (unpaid(order)) {
            return fail("0", "未完成的订单不能删除");
        }
        order.addProperty("deleted", "1");
        return ok(new JsonObject());
    }

    /** Nothing is delivered while an order is unpaid, so there is nothing to confirm. */
    private static String confirmReceive(StandInServer server, StandInServer.Request r) {
        JsonObject order = order(server, r);
        return fail("0", order == null ? "订单不存在" : "订单尚未配送，不能确认收货");
    }

    /** OrderFollowBean list: the order's own steps, newest first (submitted, then cancelled). */
    private static String trail(StandInServer server, StandInServer.Request r, String key) {
        JsonObject order = order(server, r);
        JsonArray steps = new JsonArray();
        if (order != null) {
            if (cancelled(order)) {
                steps.add(step("010", "订单已取消", time(order)));
            }
            // a delivered order's delivery steps (data.json's "delivery"), newest first, before its submit
            for (JsonElement element : order.has("delivery") ? order.getAsJsonArray("delivery") : new JsonArray()) {
                JsonObject d = element.getAsJsonObject();
                JsonObject step = step(str(d, "action"), str(d, "actionDesc"), str(d, "optTime"));
                step.addProperty("operator", str(d, "expressName"));
                step.addProperty("courierTel", str(d, "expressPhone"));
                steps.add(step);
            }
            steps.add(step("001", unpaid(order) ? "订单已提交，等待付款" : "订单已提交", time(order)));
        }
        JsonObject data = new JsonObject();
        data.add(key, steps);
        return ok(data);
    }

    private static JsonObject step(String status, String desc, String time) {
        JsonObject step = new JsonObject();
        step.addProperty("serialStatus", status);
        step.addProperty("serialDesc", desc);
        step.addProperty("text", desc);
        step.addProperty("operator", "");
        step.addProperty("courierTel", "");
        step.addProperty("createTime", time);
        return step;
    }

    /** CenterOrderFollowBean, the whole answer: the order's packages ("logistics"), none when no package has left the store. */
    private static String logistics(StandInServer server, StandInServer.Request r) {
        JsonObject order = order(server, r);
        JsonObject data = new JsonObject();
        data.add("itemlogistics", order != null && order.has("logistics") ? order.get("logistics") : new JsonArray());
        return ok(data);
    }

    /** DeliveryStatusModel: a delivered order's steps, newest first; none before delivery. */
    private static String deliveryStatus(StandInServer server, StandInServer.Request r) {
        JsonObject order = order(server, r);
        JsonObject data = new JsonObject();
        data.add("deliveryStatusList", order != null && order.has("delivery") ? order.get("delivery") : new JsonArray());
        return ok(data);
    }

    // ---- after-sale ----

    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> refunds(StandInServer server) {
        synchronized (server.state) {
            return (Map<String, JsonObject>) server.state.computeIfAbsent("order.refunds", k -> earlierRefunds(server));
        }
    }

    /** The applications that data.json's earlier orders hold, by their id. */
    private static Map<String, JsonObject> earlierRefunds(StandInServer server) {
        Map<String, JsonObject> refunds = new LinkedHashMap<>();
        for (JsonElement element : server.data.has("orders") ? server.data.getAsJsonArray("orders") : new JsonArray()) {
            JsonObject order = element.getAsJsonObject();
            for (JsonElement e : order.has("refunds") ? order.getAsJsonArray("refunds") : new JsonArray()) {
                JsonObject refund = e.getAsJsonObject().deepCopy();
                for (JsonObject item : items(order)) {
                    if (str(item, "itemNo").equals(str(refund, "itemNo"))) {
                        refund.add("item", applyItem(order, item, str(refund, "status")));
                    }
                }
                refunds.put(str(refund, "applyRefundId"), refund);
            }
        }
        return refunds;
    }

    /** The id of the open application for an order item, or null. */
    private static String refundOf(StandInServer server, String orderItemId) {
        Map<String, JsonObject> refunds = refunds(server);
        synchronized (refunds) {
            for (Map.Entry<String, JsonObject> entry : refunds.entrySet()) {
                if (orderItemId.equals(str(entry.getValue().getAsJsonObject("item"), "orderItemId"))
                        && !"3".equals(str(entry.getValue(), "status"))) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /** QueryApplyModel: the goods of paid orders can be returned; every order here is unpaid. */
    private static String applyItems(StandInServer server, StandInServer.Request r) {
        JsonArray items = new JsonArray();
        for (JsonObject order : visibleOrders(server)) {
            if (!unpaid(order) && !cancelled(order)) {
                for (JsonObject item : items(order)) {
                    if (refundOf(server, str(order, "orderId") + str(item, "itemNo")) == null) {
                        items.add(applyItem(order, item, ""));
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("orderItems", items);
        data.addProperty("totalCount", String.valueOf(items.size()));
        data.addProperty("totalPage", items.size() == 0 ? "0" : "1");
        return ok(data);
    }

    private static JsonObject applyItem(JsonObject order, JsonObject item, String status) {
        JsonObject apply = new JsonObject();
        apply.addProperty("orderId", str(order, "orderId"));
        apply.addProperty("orderItemId", str(order, "orderId") + str(item, "itemNo"));
        apply.addProperty("orderItemTime", time(order));
        apply.addProperty("commdtyCode", str(item, "code"));
        apply.addProperty("commdtyName", str(item, "name"));
        apply.addProperty("commdtyQty", str(item, "qty"));
        apply.addProperty("salesPrice", str(item, "price"));
        apply.addProperty("omsPaidPrice", str(item, "amount"));
        apply.addProperty("isExpired", "0");
        apply.addProperty("status", status);
        apply.addProperty("imageUrl", "");
        return apply;
    }

    /** QueryApplyModel with refundOrderItems: the applications made here. */
    private static String refundItems(StandInServer server, StandInServer.Request r) {
        JsonArray items = new JsonArray();
        Map<String, JsonObject> refunds = refunds(server);
        synchronized (refunds) {
            for (Map.Entry<String, JsonObject> entry : refunds.entrySet()) {
                JsonObject apply = entry.getValue().getAsJsonObject("item").deepCopy();
                apply.addProperty("applyRefundId", entry.getKey());
                apply.addProperty("status", str(entry.getValue(), "status"));
                items.add(apply);
            }
        }
        JsonObject data = new JsonObject();
        data.add("refundOrderItems", items);
        data.addProperty("totalCount", String.valueOf(items.size()));
        data.addProperty("totalPage", items.size() == 0 ? "0" : "1");
        return ok(data);
    }

    private static JsonArray refundReasons() {
        JsonArray reasons = new JsonArray();
        String[][] values = {{"01", "商品质量问题"}, {"02", "商品与描述不符"}, {"03", "少件/漏发"}, {"04", "不想要了"}};
        for (String[] value : values) {
            JsonObject reason = new JsonObject();
            reason.addProperty("reasonKey", value[0]);
            reason.addProperty("reasonValue", value[1]);
            reasons.add(reason);
        }
        return reasons;
    }

    /** ApplyDetailCancelModel: the application (ApplyCommitParams under "data") is kept, awaiting review. */
    private static String submitRefund(StandInServer server, StandInServer.Request r) {
        JsonObject params = data(r);
        String orderItemId = str(params, "orderItemId");
        JsonObject item = null;
        JsonObject owner = null;
        for (JsonObject order : visibleOrders(server)) {
            for (JsonObject line : items(order)) {
                if (orderItemId.equals(str(order, "orderId") + str(line, "itemNo"))) {
                    owner = order;
                    item = line;
                }
            }
        }
        if (item == null || unpaid(owner) || cancelled(owner)) {
            return fail("0", "该商品暂不能申请退款");
        }
        Map<String, JsonObject> refunds = refunds(server);
        synchronized (refunds) {
            String id = str(params, "applyRefundId");
            if (id.isEmpty() || !refunds.containsKey(id)) {
                id = "R" + (700000 + refunds.size() + 1);
            }
            JsonObject refund = new JsonObject();
            refund.add("item", applyItem(owner, item, "0"));
            refund.addProperty("status", "0");
            refund.addProperty("applyRefundPrice", str(params, "applyRefundAmount"));
            refund.addProperty("refundReason", str(params, "refundReason"));
            refund.addProperty("description", str(params, "description"));
            refund.addProperty("imageUrls", str(params, "imageUrls"));
            refund.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            refunds.put(id, refund);
        }
        JsonObject result = new JsonObject();
        result.addProperty("isSuccess", "1");
        JsonObject data = new JsonObject();
        data.addProperty("openStatus", "1");
        data.add("result", result);
        data.add("errorInfos", new JsonArray());
        return ok(data);
    }

    /** RefundOrderDetailModel: RefundHeader of the application named by id. */
    private static String refundDetail(StandInServer server, StandInServer.Request r) {
        String id = r.param("id", "");
        JsonObject refund = refunds(server).get(id);
        if (refund == null) {
            return fail("0", "售后单不存在");
        }
        JsonObject item = refund.getAsJsonObject("item");
        JsonObject header = new JsonObject();
        header.addProperty("itemNo", id);
        header.addProperty("orderNo", str(item, "orderId"));
        header.addProperty("status", str(refund, "status"));
        header.addProperty("createTime", str(refund, "createTime"));
        header.addProperty("updateTime", str(refund, "createTime"));
        header.addProperty("cmmdtyCode", str(item, "commdtyCode"));
        header.addProperty("cmmdtyName", str(item, "commdtyName"));
        header.addProperty("cmmdtyQty", str(item, "commdtyQty"));
        header.addProperty("salesPrice", str(item, "salesPrice"));
        header.addProperty("paidPrice", str(item, "omsPaidPrice"));
        header.addProperty("applyRefundPrice", str(refund, "applyRefundPrice"));
        header.addProperty("auditRefundPrice", "");
        // the application keeps the reason's key; its detail names the reason (as the list of reasons words it)
        String reason = str(refund, "refundReason");
        for (JsonElement e : refundReasons()) {
            if (reason.equals(str(e.getAsJsonObject(), "reasonKey"))) {
                reason = str(e.getAsJsonObject(), "reasonValue");
            }
        }
        header.addProperty("refundReason", reason);
        header.addProperty("description", str(refund, "description"));
        header.addProperty("imageUrls", str(refund, "imageUrls"));
        header.addProperty("imageUrl", "");
        header.addProperty("servicePhone", "025-80000000");
        JsonArray records = new JsonArray();
        JsonObject record = new JsonObject();
        record.addProperty("status", str(refund, "status"));
        record.addProperty("msg", "");
        record.addProperty("time", str(refund, "createTime"));
        records.add(record);
        header.add("records", records);
        return ok(header);
    }

    private static String cancelRefund(StandInServer server, StandInServer.Request r) {
        JsonObject refund = refunds(server).get(r.param("id", ""));
        if (refund == null) {
            return fail("0", "售后单不存在");
        }
        refund.addProperty("status", "3");
        return ok(new JsonObject());
    }

    // ---- complaints ----

    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> complaints(StandInServer server) {
        synchronized (server.state) {
            return (Map<String, JsonObject>) server.state.computeIfAbsent("order.complaints", k -> new LinkedHashMap<String, JsonObject>());
        }
    }

    private static final String[][] COMPLAINT_REASONS = {
        {"01", "配送太慢"}, {"02", "商品有破损"}, {"03", "服务态度差"}, {"04", "少送商品"}};

    private static JsonArray complaintList(String chosen) {
        JsonArray reasons = new JsonArray();
        for (String[] value : COMPLAINT_REASONS) {
            JsonObject reason = new JsonObject();
            reason.addProperty("reasonCode", value[0]);
            reason.addProperty("reason", value[1]);
            reason.addProperty("flag", chosen != null && chosen.contains(value[0]) ? "1" : "0");
            reasons.add(reason);
        }
        return reasons;
    }

    private static String complaintReasons() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.add("data", complaintList(null));
        return answer.toString();
    }

    private static String saveComplaint(StandInServer server, StandInServer.Request r) {
        JsonObject complaint = new JsonObject();
        complaint.addProperty("reasonCode", r.param("reasonCode", ""));
        complaint.addProperty("otherReason", r.param("otherReason", ""));
        complaints(server).put(r.param("orderId", ""), complaint);
        return ok(new JsonObject());
    }

    private static String complaintDetail(StandInServer server, StandInServer.Request r) {
        JsonObject complaint = complaints(server).get(r.param("orderId", ""));
        if (complaint == null) {
            return fail("0", "该订单没有投诉");
        }
        JsonObject data = new JsonObject();
        data.addProperty("otherReason", str(complaint, "otherReason"));
        data.add("reasonList", complaintList(str(complaint, "reasonCode")));
        return ok(data);
    }

    // ---- reviews ----

    /** A review is taken for a delivered order only (kept nowhere). */
    private static String review(StandInServer server, StandInServer.Request r) {
        JsonObject order = order(server, r);
        return order != null && delivered(order) ? ok(new JsonObject()) : fail("0", "该订单暂不能评价");
    }

    // ---- red packets ----

    private static String redPacketCheck() {
        JsonObject answer = new JsonObject();
        answer.addProperty("isBackMoney", "0");
        return answer.toString();
    }

    private static String redPackets() {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "1");
        answer.add("orderRedResult", new JsonArray());
        return answer.toString();
    }

    // ---- the pay check ----

    /** The order string the cashier is opened with; the cashier stand-in takes no money. */
    private static String orderString(JsonObject order) {
        return "orderId=" + str(order, "orderId") + "&payAmount=" + payAmount(order);
    }

    /** PayCheckModel, the whole answer: code "1" with PayCheckDataModel under data. */
    private static String payCheck(StandInServer server, StandInServer.Request r) {
        JsonObject order = order(server, r);
        if (order == null || !unpaid(order)) {
            return fail("0", order == null ? "订单不存在" : "该订单不需要支付");
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderId", str(order, "orderId"));
        // goods of which the store now holds fewer than the order asks stop the pay (no stock)
        JsonArray noStock = new JsonArray();
        for (JsonObject item : items(order)) {
            for (JsonElement element : server.data.getAsJsonArray("goods")) {
                JsonObject good = element.getAsJsonObject();
                if (str(good, "cmmdtyCode").equals(str(item, "code")) && good.has("stock")
                        && new BigDecimal(number(str(item, "qty"))).intValue() > good.get("stock").getAsInt()) {
                    JsonObject error = new JsonObject();
                    error.addProperty("itemNo", str(item, "itemNo"));
                    error.addProperty("cmmdtyCode", str(item, "code"));
                    error.addProperty("cmmdtyName", str(item, "name"));
                    error.addProperty("cmmdtyPrice", str(item, "price"));
                    error.addProperty("errorCode", "CSC-22-0002");
                    error.addProperty("errorMessage", "库存不足");
                    noStock.add(error);
                }
            }
        }
        if (noStock.size() > 0) {
            data.add("errorInfos", noStock);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "0");
            answer.addProperty("msg", "部分商品库存不足");
            answer.add("data", data);
            return answer.toString();
        }
        data.addProperty("sdkString", orderString(order));
        data.add("errorInfos", new JsonArray());
        return ok(data);
    }

    /** SinglePayModel's data: the cart and its string, which the pay SDK's quick-pay query takes (no pay). */
    private static JsonObject singleClickPay(StandInServer.Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("cart2No", r.param("cart2No", ""));
        data.addProperty("sdkString", "cart2No=" + r.param("cart2No", ""));
        return data;
    }

    /** SdkPaySubmitTask: retCode "0" and the order string as payStr (orderIds comma-joined). */
    private static String sdkPaySubmit(StandInServer server, StandInServer.Request r) {
        StringBuilder payStr = new StringBuilder();
        for (String id : r.param("orderIds", "").split(",")) {
            JsonObject order = find(server, id.trim());
            if (order != null && unpaid(order)) {
                payStr.append(payStr.length() > 0 ? ";" : "").append(orderString(order));
            }
        }
        JsonObject answer = new JsonObject();
        if (payStr.length() == 0) {
            answer.addProperty("retCode", "1");
            answer.addProperty("errMsg", "没有需要支付的订单");
        } else {
            answer.addProperty("retCode", "0");
            answer.addProperty("payStr", payStr.toString());
        }
        return answer.toString();
    }

    /** PaySubmitTask: isSuccess "1", the order string and the pay version "2.0". */
    private static String paySubmit(StandInServer server, StandInServer.Request r) {
        JsonObject order = find(server, r.param("orderId", ""));
        JsonObject answer = new JsonObject();
        if (order == null || !unpaid(order)) {
            answer.addProperty("isSuccess", "0");
            answer.addProperty("errorCode", "E0001");
            answer.addProperty("errorDesc", order == null ? "订单不存在" : "该订单不需要支付");
        } else {
            answer.addProperty("isSuccess", "1");
            answer.addProperty("sdkString", orderString(order));
            answer.addProperty("eppPayVersion", "2.0");
        }
        return answer.toString();
    }

    private static JsonObject find(StandInServer server, String id) {
        for (JsonObject order : allOrders(server)) {
            if (id.equals(str(order, "orderId"))) {
                touch(order);
                return order;
            }
        }
        return null;
    }

    // ---- helpers ----

    /** The JSON that some tasks send under "data" (PayCheckParams, ApplyCommitParams ...). */
    private static JsonObject data(StandInServer.Request r) {
        try {
            JsonElement element = JsonParser.parseString(r.param("data", "{}"));
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return r.json();
        }
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static int intOf(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String number(String value) {
        return value == null || value.isEmpty() ? "0" : value;
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer.toString();
    }

    private static String fail(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", message);
        return answer.toString();
    }

    /** The refund file service answers with status and message, not code. */
    private static String status(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer.toString();
    }
}
