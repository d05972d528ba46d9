/*
 * Stand-in server endpoints of the transcart part (see StandInServer): the newer cart module's
 * cart (cart1), order confirmation (cart2), pay page (cart3) and pay success page (cart4), as the
 * tasks of moblie.msd.transcart parse them (resultCode "0" and the payload beside it).
 *
 * The cart is the server state's online cart, "cart.cloud" (lines by item number, as the msd-cart
 * endpoints keep it); settling its ticked lines keeps them under a new cart2 number in "cart2";
 * submitting a cart2 adds an order to "orders", unpaid (payStatus "0"). The pay checks decline
 * (the order stays unpaid), so the pay success page answers that the order isn't paid. Coupons,
 * cards and pick-up contacts answer that there are none.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TranscartEndpoints {
    /** ServiceHosts.TRANSACTION_HOST and ServiceHosts.PAYMENT_HOST: the transaction services (cart1, cart2, cart3, cart4). */
    private static final String TRADE = "nstfs.shop.example";
    /** ServiceHosts.STORE_GATEWAY_HOST: the store services gateway (the cart's coupons). */
    private static final String GATEWAY = "ns.shop.example";
    /** ServiceHosts.MEMBER_HOST: member services (pick-up contacts and stores). */
    private static final String MEMBER = "nsmfs.shop.example";
    private static final String CART = "cart.cloud";
    private static final String REPO = "/nstfs-web/center-repo/";

    private TranscartEndpoints() {
    }

    static void register(StandInServer server) {
        // cart1
        server.on(TRADE, REPO + "cart1/showCart.do", r -> showCart(server));
        server.on(TRADE, REPO + "cart1/addcmmdty.do", r -> addCart(server, r));
        server.on(TRADE, REPO + "cart1/modifyCart.do", r -> modifyCart(server, r));
        server.on(TRADE, REPO + "cart1/clearCart.do", r -> clearCart(server));
        server.on(TRADE, REPO + "cart1/toSettle.do", r -> settle(server));
        server.on(GATEWAY, REPO + "cart1/coupon/queryCart1ActivityList.do", r -> resultData(new JsonObject()));
        server.on(GATEWAY, REPO + "cart1/queryUsableCoupons.do", r -> resultData(new JsonObject()));
        server.on(GATEWAY, REPO + "cart1/queryCouponLabel.do", r -> resultData(new JsonObject()));

        // cart2
        server.on(TRADE, REPO + "cart2/show.do", r -> showCart2(server, r));
        server.on(TRADE, REPO + "cart2/submitOrder.do", r -> submit(server, r));
        for (String save : new String[] {"deliveryTimeSave.do", "saveIntegral.do", "modifyVip.do", "modifyCart.do",
                "addressSave.do", "saveCouponInfo.do", "usesncard.do", "saveBestCouponInfos.do"}) {
            server.on(TRADE, REPO + "cart2/" + save, r -> resultData(new JsonObject()));
        }
        server.on(TRADE, REPO + "cart2/queryCartTwoCouponList.do", r -> list("couponList"));
        server.on(TRADE, REPO + "cart2/querysncard.do", r -> list("cardList"));
        server.on(MEMBER, REPO + "cart2/savePickUpMobile.do", r -> resultData(new JsonObject()));
        server.on(MEMBER, "/nsafs-web/store/getCitySelfPickXDList.do", r -> pickStores(server));

        // cart3: the pay checks decline, the order stays unpaid
        server.on(TRADE, REPO + "cart3/toPay.do", r -> unpaid());
        server.on(TRADE, "/nstfs-web/cart3/toPay.do", r -> unpaid());
        server.on(TRADE, "/nsstfs-web/cart3/to-pay.do", r -> unpaid());

        // cart4: only a paid order has a pay success detail
        server.on(TRADE, REPO + "cart4Pay/queryPaySuccessDetail.do", r -> paySuccess(server, r));
    }

    // ---- cart1 ----

    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> cart(StandInServer server) {
        synchronized (server.state) {
            return (Map<String, JsonObject>) server.state.computeIfAbsent(CART, k -> new LinkedHashMap<String, JsonObject>());
        }
    }

    /** ShopCartBean: the cart's lines grouped by store, under resultData.storeList. */
    private static String showCart(StandInServer server) {
        Map<String, JsonObject> lines = cart(server);
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        synchronized (lines) {
            for (JsonObject line : lines.values()) {
                JsonObject good = good(server, str(line, "cmmdtyCode"));
                if (good == null) {
                    continue;
                }
                String storeCode = str(good, "storeCode");
                JsonObject store = stores.get(storeCode);
                if (store == null) {
                    store = new JsonObject();
                    store.addProperty("storeCode", storeCode);
                    store.addProperty("storeName", storeName(server, storeCode));
                    store.addProperty("storeOrigin", "0");
                    store.addProperty("merchantCode", "");
                    store.addProperty("itemType", 0);
                    store.add("cmmdtyList", new JsonArray());
                    store.addProperty("salesAmount", "0");
                    stores.put(storeCode, store);
                }
                int qty = line.get("qty").getAsInt();
                JsonObject main = new JsonObject();
                main.addProperty("itemNo", str(line, "itemNo"));
                main.addProperty("cmmdtyCode", str(good, "cmmdtyCode"));
                main.addProperty("cmmdtyName", str(good, "cmmdtyName"));
                main.addProperty("cmmdtyQty", String.valueOf(qty));
                main.addProperty("salesPrice", str(good, "price"));
                main.addProperty("listPrice", str(good, "price"));
                main.addProperty("availableQty", String.valueOf(good.has("stock") ? good.get("stock").getAsInt() : 99));
                main.addProperty("selected", "1".equals(str(line, "tickStatus")));
                JsonObject cmmdty = new JsonObject();
                cmmdty.addProperty("storeCode", storeCode);
                cmmdty.addProperty("itemType", 1);
                cmmdty.add("mainCommdyInfo", main);
                store.getAsJsonArray("cmmdtyList").add(cmmdty);
                BigDecimal amount = new BigDecimal(str(store, "salesAmount"))
                        .add(new BigDecimal(str(good, "price").isEmpty() ? "0" : str(good, "price")).multiply(BigDecimal.valueOf(qty)));
                store.addProperty("salesAmount", money(amount));
                store.addProperty("payAmount", money(amount));
            }
        }
        JsonArray storeList = new JsonArray();
        stores.values().forEach(storeList::add);
        JsonObject head = new JsonObject();
        head.addProperty("showEBuyCart", "0");
        JsonObject data = new JsonObject();
        data.add("storeList", storeList);
        data.add("shoppingCartDisplayOutputHead", head);
        data.add("errorList", new JsonArray());
        return resultData(data);
    }

    /** AddShopcartCmmdtyTask: each commodity named in the request, one more (or its count). */
    private static String addCart(StandInServer server, StandInServer.Request r) {
        List<JsonObject> wanted = new ArrayList<>();
        collect(data(r), "cmmdtyCode", wanted);
        Map<String, JsonObject> lines = cart(server);
        JsonArray errors = new JsonArray();
        synchronized (lines) {
            for (JsonObject info : wanted) {
                JsonObject good = good(server, str(info, "cmmdtyCode"));
                if (good == null) {
                    errors.add(error(str(info, "cmmdtyCode"), "商品不存在"));
                    continue;
                }
                JsonObject line = null;
                for (JsonObject l : lines.values()) {
                    if (str(l, "cmmdtyCode").equals(str(good, "cmmdtyCode"))) {
                        line = l;
                    }
                }
                if (line == null) {
                    line = new JsonObject();
                    int max = 0;
                    for (String itemNo : lines.keySet()) {
                        max = Math.max(max, intOf(itemNo, 0));
                    }
                    line.addProperty("itemNo", String.valueOf(max + 1));
                    line.addProperty("cmmdtyCode", str(good, "cmmdtyCode"));
                    line.addProperty("shopCode", str(good, "storeCode"));
                    line.addProperty("qty", 0);
                    line.addProperty("tickStatus", "1");
                    lines.put(str(line, "itemNo"), line);
                }
                int stock = good.has("stock") ? good.get("stock").getAsInt() : 99;
                int qty = line.get("qty").getAsInt() + Math.max(1, intOf(str(info, "cmmdtyQty"), 1));
                if (qty > stock) {
                    errors.add(error(str(good, "cmmdtyCode"), "库存不足"));
                    qty = stock;
                }
                line.addProperty("qty", qty);
            }
        }
        JsonObject data = new JsonObject();
        data.add("errorPopList", new JsonArray());
        data.add("errorList", errors);
        return resultData(data);
    }

    /** ModifyShopcartProductTask: quantities and deletions by item number; answers the cart. */
    private static String modifyCart(StandInServer server, StandInServer.Request r) {
        List<JsonObject> operations = new ArrayList<>();
        collect(data(r), "itemNo", operations);
        Map<String, JsonObject> lines = cart(server);
        synchronized (lines) {
            for (JsonObject op : operations) {
                JsonObject line = lines.get(str(op, "itemNo"));
                if (line == null) {
                    continue;
                }
                if ("Y".equals(str(op, "deleteFlag")) || "0".equals(str(op, "requestQty"))) {
                    lines.remove(str(op, "itemNo"));
                } else if (!str(op, "requestQty").isEmpty()) {
                    line.addProperty("qty", Math.max(1, intOf(str(op, "requestQty"), 1)));
                }
            }
        }
        return showCart(server);
    }

    private static String clearCart(StandInServer server) {
        Map<String, JsonObject> lines = cart(server);
        synchronized (lines) {
            lines.clear();
        }
        return resultData(new JsonObject());
    }

    /** CheckTakeOrderTask: the ticked lines go under a new cart2 number. */
    @SuppressWarnings("unchecked")
    private static String settle(StandInServer server) {
        JsonArray ticked = new JsonArray();
        Map<String, JsonObject> lines = cart(server);
        synchronized (lines) {
            for (JsonObject line : lines.values()) {
                if ("1".equals(str(line, "tickStatus"))) {
                    ticked.add(line.deepCopy());
                }
            }
        }
        if (ticked.size() == 0) {
            return fail("请选择要结算的商品");
        }
        Map<String, JsonObject> cart2s;
        synchronized (server.state) {
            cart2s = (Map<String, JsonObject>) server.state.computeIfAbsent("cart2", k -> new LinkedHashMap<String, JsonObject>());
        }
        String cart2No;
        synchronized (cart2s) {
            cart2No = "C2" + (100000 + cart2s.size() + 1);
            JsonObject cart2 = new JsonObject();
            cart2.addProperty("cart", CART);
            cart2.addProperty("kind", "transcart");
            cart2.add("lines", ticked);
            cart2s.put(cart2No, cart2);
        }
        JsonObject header = new JsonObject();
        header.addProperty("cart2No", cart2No);
        JsonObject data = new JsonObject();
        data.add("toSettleOutputHeader", header);
        data.add("errorList", new JsonArray());
        return resultData(data);
    }

    // ---- cart2 ----

    @SuppressWarnings("unchecked")
    private static JsonObject cart2(StandInServer server, String cart2No) {
        Map<String, JsonObject> cart2s = (Map<String, JsonObject>) server.state.get("cart2");
        if (cart2s == null) {
            return null;
        }
        synchronized (cart2s) {
            if (!cart2No.isEmpty()) {
                return cart2s.get(cart2No);
            }
            JsonObject last = null;
            for (JsonObject c : cart2s.values()) {
                last = c;
            }
            return last;
        }
    }

    /** Cart2QueryResponse: one merchant a store, with its goods and amounts. */
    private static String showCart2(StandInServer server, StandInServer.Request r) {
        JsonObject cart2 = cart2(server, str(data(r), "cart2No"));
        if (cart2 == null) {
            return fail("购物车信息已过期，请重新结算");
        }
        return resultData(cart2Data(server, cart2));
    }

    private static JsonObject cart2Data(StandInServer server, JsonObject cart2) {
        Map<String, JsonObject> merchants = new LinkedHashMap<>();
        for (JsonElement element : cart2.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject good = good(server, str(line, "cmmdtyCode"));
            if (good == null) {
                continue;
            }
            String storeCode = str(good, "storeCode");
            JsonObject merchant = merchants.get(storeCode);
            if (merchant == null) {
                merchant = new JsonObject();
                merchant.addProperty("storeCode", storeCode);
                merchant.addProperty("storeName", storeName(server, storeCode));
                merchant.addProperty("storeOrigin", "0");
                merchant.addProperty("deliveryTypeDesc", "门店配送");
                merchant.addProperty("storeDeliveryFare", "0");
                merchant.addProperty("totalAmount", "0");
                merchant.addProperty("cmmdtyCount", "0");
                merchant.add("cmmdtyList", new JsonArray());
                merchants.put(storeCode, merchant);
            }
            int qty = line.get("qty").getAsInt();
            JsonObject main = new JsonObject();
            main.addProperty("itemNo", str(line, "itemNo"));
            main.addProperty("cmmdtyCode", str(good, "cmmdtyCode"));
            main.addProperty("cmmdtyName", str(good, "cmmdtyName"));
            main.addProperty("cmmdtyQty", String.valueOf(qty));
            main.addProperty("salesPrice", str(good, "price"));
            main.addProperty("listPrice", str(good, "price"));
            JsonObject item = new JsonObject();
            item.add("settleCartDisplayMainCommodityInfoHeader", main);
            merchant.getAsJsonArray("cmmdtyList").add(item);
            BigDecimal total = new BigDecimal(str(merchant, "totalAmount"))
                    .add(new BigDecimal(str(good, "price").isEmpty() ? "0" : str(good, "price")).multiply(BigDecimal.valueOf(qty)));
            merchant.addProperty("totalAmount", money(total));
            merchant.addProperty("cmmdtyCount", String.valueOf(intOf(str(merchant, "cmmdtyCount"), 0) + qty));
        }
        JsonArray list = new JsonArray();
        merchants.values().forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("merchantInfos", list);
        data.add("shoppingCartHeader", new JsonObject());
        data.add("useCouponInfos", new JsonArray());
        data.add("errorOriginList", new JsonArray());
        return data;
    }

    /** Cart2OrderSubmitTask: a new order, unpaid; its lines leave the cart. */
    @SuppressWarnings("unchecked")
    private static String submit(StandInServer server, StandInServer.Request r) {
        String cart2No = str(data(r), "cart2No");
        JsonObject cart2 = cart2(server, cart2No);
        if (cart2 == null) {
            return fail("购物车信息已过期，请重新结算");
        }
        BigDecimal payAmount = BigDecimal.ZERO;
        JsonObject data = cart2Data(server, cart2);
        for (JsonElement merchant : data.getAsJsonArray("merchantInfos")) {
            payAmount = payAmount.add(new BigDecimal(str(merchant.getAsJsonObject(), "totalAmount")));
        }
        List<JsonObject> orders;
        synchronized (server.state) {
            orders = (List<JsonObject>) server.state.computeIfAbsent("orders", k -> new ArrayList<JsonObject>());
        }
        JsonObject order = new JsonObject();
        synchronized (orders) {
            order.addProperty("orderId", String.valueOf(20000000001L + orders.size()));
            order.addProperty("cart2No", cart2No);
            order.addProperty("kind", "transcart");
            order.addProperty("payStatus", "0");
            order.addProperty("payAmount", money(payAmount));
            orders.add(order);
        }
        Map<String, JsonObject> lines = cart(server);
        synchronized (lines) {
            for (JsonElement element : cart2.getAsJsonArray("lines")) {
                lines.remove(str(element.getAsJsonObject(), "itemNo"));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("orderId", str(order, "orderId"));
        result.addProperty("omsOrderId", str(order, "orderId"));
        // the pay page takes the amount in fen, and 30 minutes to pay
        result.addProperty("payAmount", payAmount.movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString());
        result.addProperty("payTime", "1800");
        result.add("errorOriginList", new JsonArray());
        return resultData(result);
    }

    /** Pick-up stores: the stores of data.json. */
    private static String pickStores(StandInServer server) {
        JsonArray stores = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            JsonObject pick = new JsonObject();
            pick.addProperty("storeCode", str(store, "storeCode"));
            pick.addProperty("storeName", str(store, "storeName"));
            pick.addProperty("storeAddress", str(store, "address"));
            pick.addProperty("businessTime", str(store, "bizHours"));
            pick.addProperty("distance", "");
            stores.add(pick);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "0");
        answer.addProperty("resultMsg", "");
        answer.add("storeList", stores);
        return answer.toString();
    }

    // ---- cart3 and cart4 ----

    /** The pay checks: declined, the order stays unpaid. */
    private static String unpaid() {
        return fail("订单待支付，暂不能完成支付");
    }

    /** Only a paid order has a pay success detail; the orders here stay unpaid. */
    @SuppressWarnings("unchecked")
    private static String paySuccess(StandInServer server, StandInServer.Request r) {
        List<JsonObject> orders = (List<JsonObject>) server.state.get("orders");
        List<JsonObject> wanted = new ArrayList<>();
        collect(data(r), "omsOrderId", wanted);
        if (orders != null) {
            synchronized (orders) {
                for (JsonObject order : orders) {
                    for (JsonObject w : wanted) {
                        if (str(order, "orderId").equals(str(w, "omsOrderId")) && "1".equals(str(order, "payStatus"))) {
                            JsonObject head = new JsonObject();
                            head.addProperty("viewType", 0);
                            head.addProperty("totalOrderAmount", str(order, "payAmount"));
                            head.addProperty("payAmount", str(order, "payAmount"));
                            JsonObject info = head.deepCopy();
                            info.addProperty("viewType", 1);
                            JsonArray sections = new JsonArray();
                            sections.add(head);
                            sections.add(info);
                            JsonObject answer = new JsonObject();
                            answer.addProperty("resultCode", "0");
                            answer.add("resultData", sections);
                            return answer.toString();
                        }
                    }
                }
            }
        }
        return fail("订单尚未支付");
    }

    // ---- helpers ----

    /** Every object (at any depth) that has the key. */
    private static void collect(JsonElement element, String key, List<JsonObject> found) {
        if (element == null) {
            return;
        }
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key)) {
                found.add(object);
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                collect(entry.getValue(), key, found);
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                collect(item, key, found);
            }
        }
    }

    private static JsonObject good(StandInServer server, String code) {
        String wanted = code.replaceFirst("^0+", "");
        for (JsonElement element : server.data.getAsJsonArray("goods")) {
            JsonObject good = element.getAsJsonObject();
            if (!wanted.isEmpty() && str(good, "cmmdtyCode").replaceFirst("^0+", "").equals(wanted)) {
                return good;
            }
        }
        return null;
    }

    private static String storeName(StandInServer server, String storeCode) {
        for (JsonElement element : server.data.getAsJsonArray("stores")) {
            if (storeCode.equals(str(element.getAsJsonObject(), "storeCode"))) {
                return str(element.getAsJsonObject(), "storeName");
            }
        }
        return "";
    }

    private static JsonObject error(String cmmdtyCode, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("cmmdtyCode", cmmdtyCode);
        error.addProperty("errorCode", "E0001");
        error.addProperty("errorMessage", message);
        return error;
    }

    /** The request's "data" form field as JSON, else its body. */
    private static JsonObject data(StandInServer.Request r) {
        String data = r.param("data", "");
        if (data.isEmpty()) {
            return r.json();
        }
        try {
            JsonElement element = JsonParser.parseString(data);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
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

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The envelope the transcart tasks read: resultCode "0" and the payload under resultData. */
    private static String resultData(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "0");
        answer.addProperty("resultMsg", "");
        answer.add("resultData", data);
        return answer.toString();
    }

    /** An empty list under the name the model reads. */
    private static String list(String name) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "0");
        answer.addProperty("resultMsg", "");
        answer.add(name, new JsonArray());
        return answer.toString();
    }

    private static String fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "1");
        answer.addProperty("resultMsg", message);
        return answer.toString();
    }
}
