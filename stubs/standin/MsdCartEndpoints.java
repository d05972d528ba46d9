/*
 * Stand-in server endpoints of the msd-cart part (see StandInServer): the store's carts, order
 * confirmation, coupons, order submission and the pay pages, as the tasks of
 * com.mivaro.mobile.msd.transaction.shoppingcart / sxsshoppingcart / wmshoppingcart parse them.
 *
 * Goods and stores come from data.json; each cart lives in the server state:
 *   - "cart.local": the store cart kept through the cart gateway (app/cart1/gateway, shown as the
 *     store's own goods, shop code 0000000000),
 *   - "cart.cloud": the online cart (xd-cart-web/cloud/cart1),
 *   - "cart.07" and "cart.08": the fresh-food and the takeaway carts (sxsf-web/cloud/cart1, told
 *     apart by the operation terminal the app sends, 07 and 08).
 * Settling a cart keeps its ticked lines under a new cart2 number ("cart2"); submitting that number
 * creates an order in "orders", unpaid (payStatus 0): the pay side decides nothing here. The online
 * and fresh-food confirmations list the member's coupons of data.json; the store cart's coupons,
 * cards and invoices answer that there are none to use.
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

final class MsdCartEndpoints {
    /** UrlConfig's store host (storeUrl and its alternates in prd): cart, cart2, cart3, sxsf. */
    private static final String STORE = "store.shop.example";
    /** UrlConfig's shopping host (shoppingUrl in prd): app/cart2, coupons, cart4. */
    private static final String SHOPPING = "shopping-store.shop.example";
    /** The shop code under which the store's own goods are grouped. */
    private static final String OWN_SHOP = "0000000000";

    private MsdCartEndpoints() {
    }

    static void register(StandInServer server) {
        // the online cart
        String cloud = "/xd-cart-web/cloud/cart1/";
        server.on(STORE, cloud + "addCart.do", r -> addCart(server, "cart.cloud", r));
        server.on(STORE, cloud + "showCartInfo.do", r -> ok(showCart(server, "cart.cloud")));
        server.on(STORE, cloud + "updateCartInfo.do", r -> updateCart(server, "cart.cloud", r));
        server.on(STORE, cloud + "mergeShoppingCart.do", r -> ok(showCart(server, "cart.cloud")));
        server.on(STORE, cloud + "settlement.do", r -> settle(server, "cart.cloud", "cloud"));
        // the fresh-food and takeaway carts
        String sxsf = "/sxsf-web/cloud/cart1/";
        server.on(STORE, sxsf + "addCart.do", r -> addCart(server, terminalCart(r), r));
        server.on(STORE, sxsf + "showCartInfo.do", r -> ok(showCart(server, terminalCart(r))));
        server.on(STORE, sxsf + "updateCartInfo.do", r -> updateCart(server, terminalCart(r), r));
        server.on(STORE, sxsf + "settlement.do", r -> settle(server, terminalCart(r), "sxsf"));
        server.on(STORE, sxsf + "cleanCart.do", r -> cleanCart(server, terminalCart(r), r));
        // the check before an add to cart (shop_cmmdty_source_version_android.htm): resultCode "0" when the good is sold
        server.on(STORE, "/cmwspds-web/api/cmmdty/addCartCheck/*", r -> addCartCheck(server, r));
        // the store cart through the cart gateway
        server.on(STORE, "/app/cart1/gateway/showCartOneInfo.do", r -> ok(localCart(server)));
        server.on(STORE, "/app/cart1/gateway/synchronizeCmmdty.do", r -> synchronize(server, r));
        server.on(STORE, "/app/cart1/gateway/updateTempCartInfo.do", r -> updateLocal(server, r));
        server.on(STORE, "/app/cart1/gateway/clearCartCmmdty.do", r -> clearLocal(server));
        server.on(STORE, "/app/cart1/private/settlement.do", r -> settleLocal(server, r.param("flag", "")));

        // order confirmation of the online and the fresh/takeaway carts
        for (String prefix : new String[] {"/xd-cart-web/cloud/", "/sxsf-web/cloud/"}) {
            server.on(STORE, prefix + "cart2/showCartInfo.do", r -> showCart2(server, r));
            server.on(STORE, prefix + "cart2/submitOrder.do", r -> submit(server, r, true));
            server.on(STORE, prefix + "cart2/recDelivery.do", r -> ok(delivery()));
            server.on(STORE, prefix + "cart2/recdeliAndInstallInfo.do", r -> ok(new JsonObject()));
            server.on(STORE, prefix + "cardcoupon/private/queryCouponListInfo.do", r -> ok(couponList(server)));
            server.on(STORE, prefix + "cardcoupon/private/recCouponInfo.do", r -> ok(new JsonObject()));
        }
        server.on(STORE, "/xd-cart-web/cloud/cart2/recPayType.do", r -> ok(new JsonObject()));
        server.on(STORE, "/xd-cart-web/cloud/cart2/queryInvoiceInfo.do", r -> ok(invoice()));
        server.on(STORE, "/xd-cart-web/cloud/cart2/recInvoiceInfo.do", r -> ok(new JsonObject()));
        server.on(STORE, "/sxsf-web/cloud/cart2/queryDeliveryTime.do", r -> ok(deliveryTimes()));
        server.on(STORE, "/sxsf-web/cloud/cart2/queryInstallTime.do", r -> ok(deliveryTimes()));

        // order confirmation of the store cart
        server.on(SHOPPING, "/app/cart2/private/showCartInfo.do", r -> cart2Model(server, r));
        server.on(SHOPPING, "/app/cart2/private/directCartTwo.do", r -> cart2Model(server, r));
        server.on(SHOPPING, "/app/cart2/private/confirmAddress.do", r -> whole(new JsonObject()));
        server.on(STORE, "/cmwsmdm-web/storeInfo/queryStoreStationList.do", r -> stations(server));
        server.on(STORE, "/cmwsmdm-web/address/getAddressByPoi.do", r -> whole(userAddress(server, r.param("poiId", ""))));
        server.on(SHOPPING, "/app/cart2/private/submitOrder.do", r -> submit(server, r, false));
        server.on(SHOPPING, "/app/cardcoupon/private/queryCouponListInfo.do", r -> whole(couponData()));
        server.on(SHOPPING, "/app/cardcoupon/private/recCouponInfo.do", r -> whole(new JsonObject()));

        // the pay pages: an order stays unpaid here, they show what was ordered
        server.on(STORE, "/app/cart3/showCart3Info.do", r -> whole(cart3(server, r)));
        server.on(STORE, "/app/cart3/showCart3InfoNewVersion.do", r -> whole(cart3(server, r)));
        server.on(STORE, "/sxsf-web/app/pay/cartQuery.do", r -> whole(cart3(server, r)));
        server.on(STORE, "/sxsf-web/app/pay/cartThreeQuery.do", r -> whole(cart3(server, r)));
        server.on(SHOPPING, "/app/cart4/showPaySuccessInfo.do", r -> whole(cart3(server, r)));
        // the store cards of an order (CardListRequest): none to use
        server.on(SHOPPING, "/app/card/private/queryCardListInfo.do", r -> {
            JsonObject cards = new JsonObject();
            cards.add("useableCardList", new JsonArray());
            cards.add("unuseableCardList", new JsonArray());
            return whole(cards);
        });
        // PaySuccessTask asks UrlConfig.appDomain (the store host) for the same page
        server.on(STORE, "/app/cart4/showPaySuccessInfo.do", r -> whole(cart3(server, r)));
        server.on(STORE, "/xd-order-web/cloud/order/showCart4Info.do", r -> whole(cart3(server, r)));
    }

    // ---- carts ----

    /** A cart: its lines by item number, in the order they were added. */
    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> cart(StandInServer server, String key) {
        synchronized (server.state) {
            return (Map<String, JsonObject>) server.state.computeIfAbsent(key, k -> new LinkedHashMap<String, JsonObject>());
        }
    }

    /** The fresh-food cart unless the request comes from the takeaway cart (terminal 08). */
    private static String terminalCart(StandInServer.Request r) {
        JsonObject data = data(r);
        JsonObject head = data.has("cartHeadInfo") && data.get("cartHeadInfo").isJsonObject()
                ? data.getAsJsonObject("cartHeadInfo") : data;
        return "08".equals(str(head, "operationTerminal")) ? "cart.08" : "cart.07";
    }

    /** AddCartTask (all three carts): adds each commodity, or raises the quantity of its line. */
    private static String addCart(StandInServer server, String key, StandInServer.Request r) {
        Map<String, JsonObject> lines = cart(server, key);
        JsonArray errors = new JsonArray();
        JsonArray infos = data(r).has("cmmdtyInfos") ? data(r).getAsJsonArray("cmmdtyInfos") : new JsonArray();
        synchronized (lines) {
            for (JsonElement element : infos) {
                JsonObject main = element.getAsJsonObject().getAsJsonObject("mainCmmdtyInfo");
                String code = main == null ? "" : str(main, "cmmdtyCode");
                JsonObject good = good(server, code);
                if (good == null) {
                    errors.add(error("", code, "E0001", "商品不存在"));
                    continue;
                }
                int qty = Math.max(1, intOf(str(main, "cmmdtyQty"), 1));
                JsonObject line = find(lines, str(good, "cmmdtyCode"));
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("itemNo", String.valueOf(nextItemNo(lines)));
                    line.addProperty("cmmdtyCode", str(good, "cmmdtyCode"));
                    line.addProperty("shopCode", str(main, "shopCode").isEmpty() ? str(good, "storeCode") : str(main, "shopCode"));
                    line.addProperty("qty", 0);
                    line.addProperty("tickStatus", "1");
                    lines.put(str(line, "itemNo"), line);
                }
                int stock = good.has("stock") ? good.get("stock").getAsInt() : 99;
                int total = line.get("qty").getAsInt() + qty;
                if (total > stock) {
                    errors.add(error(str(line, "itemNo"), code, "E0002", "库存不足"));
                    total = stock;
                }
                line.addProperty("qty", total);
            }
        }
        JsonObject head = new JsonObject();
        head.addProperty("isSuccess", errors.size() == 0 ? "Y" : "N");
        head.addProperty("tempCartId", "");
        head.addProperty("cartTotalQty", String.valueOf(totalQty(lines)));
        head.addProperty("customerNo", "");
        JsonObject data = new JsonObject();
        data.add("cartHeadInfo", head);
        data.add("errorInfos", errors);
        return ok(data);
    }

    /** UpdateCartTask: quantity, tick and delete operations by item number; answers the cart. */
    private static String updateCart(StandInServer server, String key, StandInServer.Request r) {
        Map<String, JsonObject> lines = cart(server, key);
        JsonArray operations = data(r).has("operationInfos") ? data(r).getAsJsonArray("operationInfos") : new JsonArray();
        synchronized (lines) {
            for (JsonElement element : operations) {
                JsonObject op = element.getAsJsonObject();
                JsonObject line = lines.get(str(op, "itemNo"));
                if (line == null) {
                    continue;
                }
                if ("Y".equals(str(op, "deleteFlag")) || "0".equals(str(op, "requestQty"))) {
                    lines.remove(str(op, "itemNo"));
                    continue;
                }
                if (!str(op, "requestQty").isEmpty()) {
                    line.addProperty("qty", Math.max(1, intOf(str(op, "requestQty"), 1)));
                }
                if (!str(op, "tickStatus").isEmpty()) {
                    line.addProperty("tickStatus", str(op, "tickStatus"));
                }
            }
        }
        return ok(showCart(server, key));
    }

    /** ClearCartTask of the fresh-food/takeaway carts: emptyFlag "0" empties the cart. */
    private static String cleanCart(StandInServer server, String key, StandInServer.Request r) {
        Map<String, JsonObject> lines = cart(server, key);
        if ("0".equals(str(data(r), "emptyFlag"))) {
            synchronized (lines) {
                lines.clear();
            }
        }
        return ok(showCart(server, key));
    }

    /** ShowCartResponse: head totals, one entry a line, no discounts and no errors. */
    private static JsonObject showCart(StandInServer server, String key) {
        Map<String, JsonObject> lines = cart(server, key);
        JsonArray infos = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int qty = 0;
        synchronized (lines) {
            for (JsonObject line : lines.values()) {
                JsonObject good = good(server, str(line, "cmmdtyCode"));
                if (good == null) {
                    continue;
                }
                int n = line.get("qty").getAsInt();
                JsonObject detail = new JsonObject();
                detail.addProperty("itemNo", str(line, "itemNo"));
                detail.addProperty("cmmdtyCode", str(good, "cmmdtyCode"));
                detail.addProperty("cmmdtyName", str(good, "cmmdtyName"));
                detail.addProperty("shopCode", str(line, "shopCode"));
                detail.addProperty("shopName", storeName(server, str(good, "storeCode")));
                detail.addProperty("cmmdtyQty", String.valueOf(n));
                detail.addProperty("salesPrice", str(good, "price"));
                detail.addProperty("listPrice", str(good, "price"));
                detail.addProperty("firstSalesPrice", str(good, "price"));
                detail.addProperty("availableQty", String.valueOf(good.has("stock") ? good.get("stock").getAsInt() : 99));
                detail.addProperty("cmmdtyStatus", "1");
                detail.addProperty("onLineStatus", "1");
                detail.addProperty("tickStatus", str(line, "tickStatus"));
                detail.addProperty("freightAmount", "0.00");
                detail.addProperty("imageUrl", "");
                JsonObject main = new JsonObject();
                main.add("mainCmmdtyDetailInfo", detail);
                JsonObject headInfo = new JsonObject();
                headInfo.addProperty("itemNo", str(line, "itemNo"));
                headInfo.addProperty("activityType", "01");
                JsonObject info = new JsonObject();
                info.add("cmmdtyHeadInfo", headInfo);
                info.add("mainCmmdtyInfo", main);
                infos.add(info);
                qty += n;
                if ("1".equals(str(line, "tickStatus"))) {
                    total = total.add(new BigDecimal(str(good, "price")).multiply(BigDecimal.valueOf(n)));
                }
            }
        }
        JsonObject head = new JsonObject();
        head.addProperty("isSuccess", "Y");
        head.addProperty("tempCartId", "");
        head.addProperty("customerNo", "");
        head.addProperty("cartTotalQty", String.valueOf(qty));
        head.addProperty("totalAmount", money(total));
        head.addProperty("salesAmount", money(total));
        head.addProperty("payAmount", money(total));
        head.addProperty("promotionAmount", "0.00");
        head.addProperty("deliveryFeeAmount", "0.00");
        head.addProperty("freeShippingAmount", "0.00");
        JsonObject data = new JsonObject();
        data.add("cartHeadInfo", head);
        data.add("cmmdtyInfos", infos);
        data.add("discountInfos", new JsonArray());
        data.add("errorInfos", new JsonArray());
        return data;
    }

    /** SettleCartTask: keeps the ticked lines under a new cart2 number. */
    private static String settle(StandInServer server, String key, String kind) {
        List<JsonObject> ticked = new ArrayList<>();
        Map<String, JsonObject> lines = cart(server, key);
        synchronized (lines) {
            for (JsonObject line : lines.values()) {
                if ("1".equals(str(line, "tickStatus"))) {
                    ticked.add(line.deepCopy());
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("customerNo", "");
        JsonArray errors = new JsonArray();
        // ticked goods of which the store holds fewer than the line asks can't be settled (no stock)
        for (JsonObject line : ticked) {
            JsonObject good = good(server, str(line, "cmmdtyCode"));
            if (good != null && good.has("stock") && line.get("qty").getAsInt() > good.get("stock").getAsInt()) {
                JsonObject error = error(str(line, "itemNo"), str(good, "cmmdtyCode"), "CSC-33-0001", "库存不足");
                error.addProperty("cmmdtyName", str(good, "cmmdtyName"));
                error.addProperty("shopCode", str(line, "shopCode"));
                errors.add(error);
            }
        }
        if (ticked.isEmpty()) {
            result.addProperty("isSuccess", "N");
            errors.add(error("", "", "E0003", "请选择要结算的商品"));
        } else if (errors.size() > 0) {
            result.addProperty("isSuccess", "N");
        } else {
            result.addProperty("isSuccess", "Y");
            result.addProperty("cart2No", newCart2(server, key, kind, ticked));
        }
        JsonObject data = new JsonObject();
        data.add("result", result);
        data.add("errorInfos", errors);
        return ok(data);
    }

    // ---- the store cart through the gateway ----

    /** The gateway's cart (Cart1CloudInfo): the store's own goods under shop 0000000000. */
    private static JsonObject localCart(StandInServer server) {
        Map<String, JsonObject> lines = cart(server, "cart.local");
        JsonArray products = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        // the ticked goods' amounts by sales type ("0" normal goods, "1" the others: payAmount and prePayAmount)
        BigDecimal[] byType = {BigDecimal.ZERO, BigDecimal.ZERO};
        int qty = 0;
        synchronized (lines) {
            for (JsonObject line : lines.values()) {
                JsonObject good = good(server, str(line, "cmmdtyCode"));
                if (good == null) {
                    continue;
                }
                int n = line.get("qty").getAsInt();
                String salesType = salesType(good);
                JsonObject product = new JsonObject();
                product.addProperty("itemNo", str(line, "itemNo"));
                product.addProperty("cmmdtyCode", str(good, "cmmdtyCode"));
                product.addProperty("cmmdtyName", str(good, "cmmdtyName"));
                product.addProperty("cmmdtyStatus", "1");
                product.addProperty("salesType", salesType);
                product.addProperty("salesPrice", str(good, "price"));
                product.addProperty("tickStatus", str(line, "tickStatus"));
                product.addProperty("cmmdtyQty", String.valueOf(n));
                product.addProperty("inventoryQty", String.valueOf(good.has("stock") ? good.get("stock").getAsInt() : 99));
                product.addProperty("freightAmount", "0.00");
                product.addProperty("imageUrl", "");
                products.add(product);
                qty += n;
                if ("1".equals(str(line, "tickStatus"))) {
                    BigDecimal amount = new BigDecimal(str(good, "price")).multiply(BigDecimal.valueOf(n));
                    total = total.add(amount);
                    byType[Integer.parseInt(salesType)] = byType[Integer.parseInt(salesType)].add(amount);
                }
            }
        }
        JsonObject shop = new JsonObject();
        shop.addProperty("shopCode", OWN_SHOP);
        shop.addProperty("shopName", "门店自营");
        shop.add("cmmdtyInfos", products);
        JsonArray shops = new JsonArray();
        shops.add(shop);
        JsonObject head = new JsonObject();
        head.addProperty("isSuccess", "Y");
        head.addProperty("customerNo", "");
        head.addProperty("cartTotalQty", String.valueOf(qty));
        head.addProperty("totalAmount", money(total));
        head.addProperty("salesAmount", money(total));
        head.addProperty("payAmount", money(byType[0]));
        head.addProperty("prePayAmount", money(byType[1]));
        head.addProperty("totalPayAmount", money(total));
        head.addProperty("promotionAmount", "0.00");
        head.addProperty("deliveryFeeAmount", "0.00");
        head.addProperty("deliveryAmount", "0");
        JsonObject data = new JsonObject();
        data.add("cartHeadInfo", head);
        data.add("shopInfos", shops);
        data.add("errorInfos", new JsonArray());
        data.add("activityList", new JsonArray());
        return data;
    }

    /** SynchronizeCartTask: the app's changed lines (operation 1 add, 0 delete, 2 quantity). */
    private static String synchronize(StandInServer server, StandInServer.Request r) {
        Map<String, JsonObject> lines = cart(server, "cart.local");
        JsonArray infos = data(r).has("cmmdtyInfos") ? data(r).getAsJsonArray("cmmdtyInfos") : new JsonArray();
        synchronized (lines) {
            for (JsonElement element : infos) {
                JsonObject info = element.getAsJsonObject();
                JsonObject good = good(server, str(info, "cmmdtyCode"));
                if (good == null) {
                    continue;
                }
                JsonObject line = find(lines, str(good, "cmmdtyCode"));
                if ("0".equals(str(info, "operation"))) {
                    if (line != null) {
                        lines.remove(str(line, "itemNo"));
                    }
                    continue;
                }
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("itemNo", String.valueOf(nextItemNo(lines)));
                    line.addProperty("cmmdtyCode", str(good, "cmmdtyCode"));
                    line.addProperty("shopCode", OWN_SHOP);
                    lines.put(str(line, "itemNo"), line);
                }
                line.addProperty("qty", Math.max(1, intOf(str(info, "cmmdtyQty"), 1)));
                line.addProperty("tickStatus", str(info, "tickStatus").isEmpty() ? "1" : str(info, "tickStatus"));
            }
        }
        return ok(localCart(server));
    }

    /** TempCartUpdateTask: quantity, tick and delete operations on the gateway's cart. */
    private static String updateLocal(StandInServer server, StandInServer.Request r) {
        Map<String, JsonObject> lines = cart(server, "cart.local");
        JsonArray operations = data(r).has("operationInfos") ? data(r).getAsJsonArray("operationInfos") : new JsonArray();
        synchronized (lines) {
            for (JsonElement element : operations) {
                JsonObject op = element.getAsJsonObject();
                JsonObject line = lines.get(str(op, "itemNo"));
                if (line == null) {
                    continue;
                }
                if ("Y".equals(str(op, "deleteFlag")) || "0".equals(str(op, "requestQty"))) {
                    lines.remove(str(op, "itemNo"));
                    continue;
                }
                if (!str(op, "requestQty").isEmpty()) {
                    line.addProperty("qty", Math.max(1, intOf(str(op, "requestQty"), 1)));
                }
                if (!str(op, "tickStatus").isEmpty()) {
                    line.addProperty("tickStatus", str(op, "tickStatus"));
                }
            }
        }
        return ok(localCart(server));
    }

    /** ClearCartTask of the store cart: empties it; the app reads data.result.isSuccess "1". */
    private static String clearLocal(StandInServer server) {
        Map<String, JsonObject> lines = cart(server, "cart.local");
        synchronized (lines) {
            lines.clear();
        }
        JsonObject result = new JsonObject();
        result.addProperty("isSuccess", "1");
        JsonObject data = new JsonObject();
        data.add("result", result);
        return ok(data);
    }

    /** Cart1SettlementTask: settles the ticked lines of the gateway's cart (Cart1CloudSettlt). */
    private static String settleLocal(StandInServer server, String flag) {
        List<JsonObject> ticked = new ArrayList<>();
        Map<String, JsonObject> lines = cart(server, "cart.local");
        // flag: the sales type chosen in the cart's settle popup ("0" or "1"); only its goods settle
        boolean anyType = !"0".equals(flag) && !"1".equals(flag);
        synchronized (lines) {
            for (JsonObject line : lines.values()) {
                if ("1".equals(str(line, "tickStatus"))
                        && (anyType || flag.equals(salesType(good(server, str(line, "cmmdtyCode")))))) {
                    ticked.add(line.deepCopy());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("errorInfos", new JsonArray());
        if (ticked.isEmpty()) {
            // a failure carries data (result, errorInfos) and the message
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "0");
            answer.addProperty("msg", "请选择要结算的商品");
            answer.add("data", data);
            return answer.toString();
        }
        JsonObject result = new JsonObject();
        result.addProperty("customerNo", "");
        result.addProperty("cart2No", newCart2(server, "cart.local", "local", ticked));
        data.add("result", result);
        return ok(data);
    }

    // ---- order confirmation ----

    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> cart2s(StandInServer server) {
        synchronized (server.state) {
            return (Map<String, JsonObject>) server.state.computeIfAbsent("cart2", k -> new LinkedHashMap<String, JsonObject>());
        }
    }

    private static String newCart2(StandInServer server, String cartKey, String kind, List<JsonObject> lines) {
        Map<String, JsonObject> cart2s = cart2s(server);
        synchronized (cart2s) {
            String cart2No = "C2" + (100000 + cart2s.size() + 1);
            JsonObject cart2 = new JsonObject();
            cart2.addProperty("cart", cartKey);
            cart2.addProperty("kind", kind);
            JsonArray array = new JsonArray();
            lines.forEach(array::add);
            cart2.add("lines", array);
            cart2s.put(cart2No, cart2);
            return cart2No;
        }
    }

    /** The cart2 a request names, else the last one settled. */
    private static String cart2No(StandInServer server, StandInServer.Request r) {
        String cart2No = r.param("cart2No", str(data(r), "cart2No"));
        Map<String, JsonObject> cart2s = cart2s(server);
        synchronized (cart2s) {
            if (cart2No.isEmpty() || !cart2s.containsKey(cart2No)) {
                cart2No = "";
                for (String no : cart2s.keySet()) {
                    cart2No = no;
                }
            }
        }
        return cart2No;
    }

    /** Cart2QueryResponse: head totals, one item a line, one shop, the saved delivery address. */
    private static JsonObject cart2Data(StandInServer server, String cart2No) {
        JsonObject cart2 = cart2s(server).get(cart2No);
        JsonArray items = new JsonArray();
        JsonArray shops = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        String shopCode = "";
        if (cart2 != null) {
            for (JsonElement element : cart2.getAsJsonArray("lines")) {
                JsonObject line = element.getAsJsonObject();
                JsonObject good = good(server, str(line, "cmmdtyCode"));
                if (good == null) {
                    continue;
                }
                int n = line.get("qty").getAsInt();
                BigDecimal amount = new BigDecimal(str(good, "price")).multiply(BigDecimal.valueOf(n));
                total = total.add(amount);
                shopCode = str(line, "shopCode");
                JsonObject main = new JsonObject();
                main.addProperty("itemNo", str(line, "itemNo"));
                main.addProperty("cmmdtyCode", str(good, "cmmdtyCode"));
                main.addProperty("cmmdtyName", str(good, "cmmdtyName"));
                main.addProperty("shopCode", shopCode);
                main.addProperty("shopName", storeName(server, str(good, "storeCode")));
                main.addProperty("cmmdtyQty", String.valueOf(n));
                main.addProperty("salesPrice", str(good, "price"));
                main.addProperty("salesAmount", money(amount));
                main.addProperty("imageUrl", "");
                JsonObject head = new JsonObject();
                head.addProperty("itemNo", str(line, "itemNo"));
                head.addProperty("activityType", "01");
                JsonObject item = new JsonObject();
                item.add("cmmdtyHeadInfo", head);
                item.add("mainCmmdtyHeadInfo", main);
                item.add("arrivalTime", new JsonObject());
                items.add(item);
            }
        }
        JsonObject shop = new JsonObject();
        shop.addProperty("shopCode", shopCode);
        shop.addProperty("shopName", "门店自营");
        shop.addProperty("shopDeliveryFee", "0.00");
        shops.add(shop);
        JsonObject head = new JsonObject();
        head.addProperty("cart2No", cart2No);
        head.addProperty("isSuccess", "Y");
        head.addProperty("customerNo", "");
        head.addProperty("totalAmount", money(total));
        head.addProperty("payAmount", money(total));
        head.addProperty("couponAmount", "0.00");
        head.addProperty("cardAmount", "0.00");
        head.addProperty("transportFee", "0.00");
        head.addProperty("taxFare", "0.00");
        // the earliest of the delivery slots (deliveryTimes), as the server proposes it
        head.addProperty("deliveryDate", java.time.LocalDate.now().toString());
        head.addProperty("deliveryTime", "09:00-12:00");
        JsonObject data = new JsonObject();
        data.add("cartHeadBasicInfo", head);
        data.add("cmmdtyInfoItems", items);
        data.add("shopInfos", shops);
        data.add("deliveryInfo", address(server));
        data.add("payInfos", new JsonArray());
        data.add("couponUseInfos", new JsonArray());
        data.add("cardUseInfos", new JsonArray());
        data.add("discountInfos", new JsonArray());
        return data;
    }

    /** Cart2QueryTask / QueryCartTask of the online and fresh/takeaway carts. */
    private static String showCart2(StandInServer server, StandInServer.Request r) {
        String cart2No = cart2No(server, r);
        if (cart2No.isEmpty()) {
            return fail("E0004", "购物车信息已过期，请重新结算");
        }
        return ok(cart2Data(server, cart2No));
    }

    /** CartInfoRequest / DirectCartTask of the store cart: Cart2Model, the whole answer. */
    private static String cart2Model(StandInServer server, StandInServer.Request r) {
        String cart2No = cart2No(server, r);
        if (cart2No.isEmpty()) {
            return fail("E0004", "购物车信息已过期，请重新结算");
        }
        JsonObject query = cart2Data(server, cart2No);
        JsonObject head = new JsonObject();
        head.addProperty("cart2No", cart2No);
        head.addProperty("totalAmount", str(query.getAsJsonObject("cartHeadBasicInfo"), "totalAmount"));
        head.addProperty("payAmount", str(query.getAsJsonObject("cartHeadBasicInfo"), "payAmount"));
        head.addProperty("couponAmount", "0.00");
        head.addProperty("onlyPickupFlag", "0");
        // the store takes both of the cart's pay channels (CartConstants.channelCodes)
        head.addProperty("payType", "01,04");
        // single-click pay offered when the member's quick pay is open (state "paysdk.fastPay", set by a test only)
        if ("1".equals(server.state.get("paysdk.fastPay"))) {
            head.addProperty("singleClickPay", "1");
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : query.getAsJsonArray("cmmdtyInfoItems")) {
            JsonObject main = element.getAsJsonObject().getAsJsonObject("mainCmmdtyHeadInfo");
            JsonObject item = new JsonObject();
            item.addProperty("itemNo", str(main, "itemNo"));
            item.addProperty("cmmdtyCode", str(main, "cmmdtyCode"));
            item.addProperty("cmmdtyName", str(main, "cmmdtyName"));
            item.addProperty("cmmdtyQty", str(main, "cmmdtyQty"));
            item.addProperty("salesPrice", str(main, "salesPrice"));
            item.addProperty("storeCode", str(main, "shopCode"));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("cartHeadBasicInfo", head);
        data.add("cmmdtyInfoItems", items);
        data.add("errorInfos", new JsonArray());
        data.add("couponUseInfos", new JsonArray());
        // the store's delivery slots of today (deliveryTimes), as the store cart's time dialog lists them
        JsonObject day = new JsonObject();
        day.addProperty("date", java.time.LocalDate.now().toString());
        day.addProperty("desc", "今天");
        JsonArray slots = new JsonArray();
        for (JsonElement time : deliveryTimes().getAsJsonArray("serviceTime")) {
            JsonObject slot = new JsonObject();
            slot.addProperty("time", time.getAsString());
            slot.addProperty("flag", "1");
            slot.addProperty("desc", "");
            slot.addProperty("isFull", "0");
            slots.add(slot);
        }
        day.add("selectTimes", slots);
        JsonArray arrivalTimes = new JsonArray();
        arrivalTimes.add(day);
        data.add("arrivalTimeInfos", arrivalTimes);
        // the store also hands the goods over at its counter (its station list: stations())
        JsonObject deliveryInfo = new JsonObject();
        deliveryInfo.addProperty("canPickUp", "1");
        data.add("deliveryInfo", deliveryInfo);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer.toString();
    }

    /**
     * Submits a cart2 as a new order, unpaid (payStatus 0), and empties its lines from the cart.
     * cloud: Cart2CloudSubmitResponse under data; otherwise SubmitOrderModel, the whole answer.
     */
    @SuppressWarnings("unchecked")
    private static String submit(StandInServer server, StandInServer.Request r, boolean cloud) {
        String cart2No = cart2No(server, r);
        JsonObject cart2 = cart2s(server).get(cart2No);
        if (cart2 == null) {
            return fail("E0004", "购物车信息已过期，请重新结算");
        }
        JsonObject query = cart2Data(server, cart2No);
        // goods of which the store holds fewer than the cart asks are refused ("CSC-22-0002",
        // no stock), by their line, and no order is made
        JsonArray noStock = new JsonArray();
        for (JsonElement element : query.getAsJsonArray("cmmdtyInfoItems")) {
            JsonObject main = element.getAsJsonObject().getAsJsonObject("mainCmmdtyHeadInfo");
            JsonObject good = good(server, str(main, "cmmdtyCode"));
            if (good != null && good.has("stock") && new BigDecimal(str(main, "cmmdtyQty")).intValue() > good.get("stock").getAsInt()) {
                JsonObject error = new JsonObject();
                error.addProperty("itemNo", str(main, "itemNo"));
                error.addProperty("cmmdtyCode", str(main, "cmmdtyCode"));
                error.addProperty("errorCode", "CSC-22-0002");
                error.addProperty("errorMessage", "库存不足");
                noStock.add(error);
            }
        }
        if (noStock.size() > 0) {
            JsonObject head = new JsonObject();
            head.addProperty("isSuccess", "N");
            head.addProperty("cart2No", cart2No);
            JsonObject data = new JsonObject();
            data.add("cartHeadInfo", head);
            data.add("errorInfos", noStock);
            if (cloud) {
                return ok(data);
            }
            // SubmitOrderModel: only code "1" is a placed order
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "0");
            answer.addProperty("msg", "库存不足");
            answer.add("data", data);
            return answer.toString();
        }
        List<JsonObject> orders;
        synchronized (server.state) {
            orders = (List<JsonObject>) server.state.computeIfAbsent("orders", k -> new ArrayList<JsonObject>());
        }
        JsonObject order = new JsonObject();
        synchronized (orders) {
            order.addProperty("orderId", String.valueOf(20000000001L + orders.size()));
            order.addProperty("cart2No", cart2No);
            order.addProperty("kind", str(cart2, "kind"));
            order.addProperty("payStatus", "0");
            order.addProperty("payAmount", str(query.getAsJsonObject("cartHeadBasicInfo"), "payAmount"));
            // the delivery slot that the confirmation proposed, which the pay page shows
            order.addProperty("expressTime", str(query.getAsJsonObject("cartHeadBasicInfo"), "deliveryDate")
                    + " " + str(query.getAsJsonObject("cartHeadBasicInfo"), "deliveryTime"));
            order.add("items", query.getAsJsonArray("cmmdtyInfoItems"));
            orders.add(order);
        }
        Map<String, JsonObject> lines = cart(server, str(cart2, "cart"));
        synchronized (lines) {
            for (JsonElement element : cart2.getAsJsonArray("lines")) {
                lines.remove(str(element.getAsJsonObject(), "itemNo"));
            }
        }
        JsonObject orderInfo = new JsonObject();
        orderInfo.addProperty("orderId", str(order, "orderId"));
        orderInfo.addProperty("omsId", str(order, "orderId"));
        JsonObject item = new JsonObject();
        item.add("orderInfo", orderInfo);
        item.add("orderItemInfos", new JsonArray());
        JsonArray orderItems = new JsonArray();
        orderItems.add(item);
        JsonObject head = new JsonObject();
        head.addProperty("isSuccess", "Y");
        head.addProperty("cart2No", cart2No);
        head.addProperty("customerNo", "");
        head.addProperty("payStatus", "0");
        head.addProperty("orderId", str(order, "orderId"));
        head.addProperty("isCouponAllPay", "0");
        JsonObject data = new JsonObject();
        data.add("cartHeadInfo", head);
        data.add("orderItems", orderItems);
        data.add("errorInfos", new JsonArray());
        if (cloud) {
            return ok(data);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer.toString();
    }

    /** The pay pages' order: the last order submitted, or the one named, unpaid. */
    @SuppressWarnings("unchecked")
    private static JsonObject cart3(StandInServer server, StandInServer.Request r) {
        List<JsonObject> orders = (List<JsonObject>) server.state.get("orders");
        JsonObject order = null;
        if (orders != null) {
            synchronized (orders) {
                String id = r.param("orderId", "");
                for (JsonObject o : orders) {
                    if (id.isEmpty() || id.equals(str(o, "orderId"))) {
                        order = o;
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        if (order != null) {
            data.addProperty("orderId", str(order, "orderId"));
            data.addProperty("payAmount", str(order, "payAmount"));
            data.addProperty("totalAmount", str(order, "payAmount"));
            data.addProperty("payStatus", "0");
            // the order's own type (the shelves' and self-checkout's submits give theirs), else a store order
            data.addProperty("orderType", str(order, "orderType").isEmpty() ? "1" : str(order, "orderType"));
            data.addProperty("promotionAmount", "0.00");
            data.addProperty("isPickUp", "0");
            data.addProperty("storeName", "门店自营");
            data.addProperty("payDesc", "待支付");
            data.addProperty("remainPayTime", "1800");
            data.addProperty("expressTime", str(order, "expressTime"));
            // the pieces in the order: the cart orders' lines hold them in mainCmmdtyHeadInfo
            // (the transaction cart's orders keep no lines)
            if (order.has("items")) {
                BigDecimal pieces = BigDecimal.ZERO;
                for (JsonElement element : order.getAsJsonArray("items")) {
                    JsonObject item = element.getAsJsonObject();
                    JsonObject main = item.has("mainCmmdtyHeadInfo") ? item.getAsJsonObject("mainCmmdtyHeadInfo") : item;
                    pieces = pieces.add(new BigDecimal(str(main, "cmmdtyQty")));
                }
                data.addProperty("totalProduct", pieces.stripTrailingZeros().toPlainString());
            }
        }
        return data;
    }

    /** Cart2DeliveryResponse: the address is accepted, pick-up is not offered. */
    private static JsonObject delivery() {
        JsonObject head = new JsonObject();
        head.addProperty("isSuccess", "Y");
        head.addProperty("canPickUp", "0");
        JsonObject data = new JsonObject();
        data.add("cartHeadInfo", head);
        data.add("errorInfos", new JsonArray());
        data.add("cmmdtyInfos", new JsonArray());
        return data;
    }

    /** The receiver address the cart2 carries: the signed-in user's, from data.json's store city. */
    private static JsonObject address(StandInServer server) {
        JsonObject store = server.data.getAsJsonArray("stores").get(0).getAsJsonObject();
        JsonObject address = new JsonObject();
        address.addProperty("deliveryType", "01");
        address.addProperty("receiverName", "小明");
        address.addProperty("receiverMobile", "13800000001");
        address.addProperty("cityCode", str(store, "cityCode"));
        address.addProperty("cityName", str(store, "cityName"));
        address.addProperty("detailAddress", str(store, "address"));
        return address;
    }

    /**
     * QueryAdressDataModel: the signed-in member's address of data.json at this POI (type 2, with
     * its UserAddressInfo), else type 1 when they have addresses elsewhere, type 0 when none.
     */
    private static JsonObject userAddress(StandInServer server, String poiId) {
        JsonObject data = new JsonObject();
        data.addProperty("type", "0");
        Object logonId = server.state.get("core.signedIn");
        for (JsonElement element : server.data.getAsJsonArray("addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (!str(address, "logonId").equals(logonId)) {
                continue;
            }
            data.addProperty("type", "1");
            JsonObject poi = null;
            for (JsonElement p : server.data.getAsJsonArray("pois")) {
                if (str(p.getAsJsonObject(), "poiId").equals(str(address, "poiId"))) {
                    poi = p.getAsJsonObject();
                }
            }
            if (poi == null || !str(address, "poiId").equals(poiId)) {
                continue;
            }
            JsonObject info = new JsonObject();
            info.addProperty("addressId", str(address, "addressId"));
            info.addProperty("userName", str(address, "userName"));
            info.addProperty("phone", str(address, "phone"));
            for (JsonElement store : server.data.getAsJsonArray("stores")) {
                if (str(store.getAsJsonObject(), "storeCode").equals(str(poi, "storeCode"))) {
                    info.addProperty("cityName", str(store.getAsJsonObject(), "cityName"));
                }
            }
            info.addProperty("mdmCityCode", str(poi, "cityCode"));
            info.addProperty("distName", str(poi, "distName"));
            info.addProperty("poiId", poiId);
            info.addProperty("poiName", str(poi, "poiName"));
            info.addProperty("pathName", str(poi, "address"));
            info.addProperty("houseNumber", str(address, "houseNumber"));
            info.addProperty("storeCode", str(poi, "storeCode"));
            info.addProperty("storeLocation", str(poi, "storeCode"));
            info.addProperty("storeName", storeName(server, str(poi, "storeCode")));
            info.addProperty("storeStatus", "Y");
            data.addProperty("type", "2");
            data.add("userAddressInfo", info);
            break;
        }
        return data;
    }

    /**
     * QueryCouponModel: the signed-in member's unused coupons of data.json (couponStatus 2; used
     * and expired ones have others); those good in the app are usable here (usefulFlag 1), the
     * store-only ones not.
     */
    private static JsonObject couponList(StandInServer server) {
        JsonArray list = new JsonArray();
        Object logonId = server.state.get("core.signedIn");
        for (JsonElement element : server.data.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (!str(coupon, "logonId").equals(logonId) || !"2".equals(str(coupon, "couponStatus"))) {
                continue;
            }
            boolean app = coupon.has("terminals") && coupon.getAsJsonArray("terminals").toString().contains("\"APP\"");
            JsonObject item = new JsonObject();
            item.addProperty("couponNum", str(coupon, "couponId"));
            item.addProperty("couponName", str(coupon, "couponRuleName"));
            item.addProperty("couponType", str(coupon, "couponType"));
            item.addProperty("amount", str(coupon, "couponValue"));
            item.addProperty("balance", str(coupon, "remainValue"));
            item.addProperty("couponRule", str(coupon, "promotionLabel"));
            item.addProperty("longDesc", str(coupon, "couponRulesShowMsg"));
            item.addProperty("validityBeginning", str(coupon, "startTime"));
            item.addProperty("validityEnding", str(coupon, "endTime"));
            item.addProperty("usefulFlag", app ? "1" : "0");
            item.addProperty("unusableReasonDesc", app ? "" : "限门店使用");
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("couponList", list);
        return data;
    }

    /** CouponModel's data: no coupons to use and none recommended. */
    private static JsonObject couponData() {
        JsonObject data = new JsonObject();
        data.addProperty("sourceSystemNo", "");
        data.add("couponList", new JsonArray());
        data.add("bestCouponInfoList", new JsonArray());
        data.add("errorInfos", new JsonArray());
        return data;
    }

    /** CartQueryInvoiceResponse: no invoice ("05"), and the three kinds on offer. */
    private static JsonObject invoice() {
        JsonObject saved = new JsonObject();
        saved.addProperty("invoiceType", "05");
        saved.addProperty("invoiceTitle", "");
        JsonArray types = new JsonArray();
        for (String type : new String[] {"02", "04", "05"}) {
            JsonObject t = new JsonObject();
            t.addProperty("availableInvoiceType", type);
            types.add(t);
        }
        JsonObject available = new JsonObject();
        available.add("availInvoiceTypes", types);
        JsonArray availables = new JsonArray();
        availables.add(available);
        JsonObject data = new JsonObject();
        data.add("savedInvoiceInfo", saved);
        data.add("availableInvoiceTypes", availables);
        return data;
    }

    /** WMQueryInstallModel: today, in three slots. */
    /** Cart2TickModel, the whole answer: the store itself as the pick-up station, today in its slots. */
    private static String stations(StandInServer server) {
        JsonObject store = server.data.getAsJsonArray("stores").get(0).getAsJsonObject();
        JsonObject day = new JsonObject();
        day.addProperty("date", java.time.LocalDate.now().toString());
        day.add("selectTimes", deliveryTimes().getAsJsonArray("serviceTime"));
        JsonArray dates = new JsonArray();
        dates.add(day);
        JsonObject station = new JsonObject();
        station.addProperty("stationId", str(store, "storeCode"));
        station.addProperty("stationName", str(store, "storeName"));
        station.addProperty("stationAddress", str(store, "cityName") + str(store, "address"));
        station.addProperty("stationPhone", str(store, "contactTel"));
        station.add("dateList", dates);
        JsonArray list = new JsonArray();
        list.add(station);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.add("data", list);
        return answer.toString();
    }

    private static JsonObject deliveryTimes() {
        JsonObject data = new JsonObject();
        data.addProperty("serviceDate", java.time.LocalDate.now().toString());
        JsonArray times = new JsonArray();
        times.add("09:00-12:00");
        times.add("12:00-18:00");
        times.add("18:00-21:00");
        data.add("serviceTime", times);
        return data;
    }

    private static String addCartCheck(StandInServer server, StandInServer.Request r) {
        String[] parts = r.path.substring(r.path.lastIndexOf('/') + 1).split("_");
        JsonObject good = parts.length > 1 ? good(server, parts[1]) : null;
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", good != null ? "0" : "1");
        answer.addProperty("resultMsg", good != null ? "" : "该商品暂不销售");
        return answer.toString();
    }

    // ---- helpers ----

    /** A good's sales type: "1" where data.json says so, else "0" (normal goods). */
    private static String salesType(JsonObject good) {
        return "1".equals(str(good, "salesType")) ? "1" : "0";
    }

    /** The good of data.json with this code; codes match with or without leading zeros. */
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
            JsonObject store = element.getAsJsonObject();
            if (storeCode.equals(str(store, "storeCode"))) {
                return str(store, "storeName");
            }
        }
        return "";
    }

    private static JsonObject find(Map<String, JsonObject> lines, String cmmdtyCode) {
        for (JsonObject line : lines.values()) {
            if (cmmdtyCode.equals(str(line, "cmmdtyCode"))) {
                return line;
            }
        }
        return null;
    }

    private static int nextItemNo(Map<String, JsonObject> lines) {
        int max = 0;
        for (String itemNo : lines.keySet()) {
            max = Math.max(max, intOf(itemNo, 0));
        }
        return max + 1;
    }

    private static int totalQty(Map<String, JsonObject> lines) {
        int qty = 0;
        synchronized (lines) {
            for (JsonObject line : lines.values()) {
                qty += line.get("qty").getAsInt();
            }
        }
        return qty;
    }

    private static JsonObject error(String itemNo, String cmmdtyCode, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("itemNo", itemNo);
        error.addProperty("cmmdtyCode", cmmdtyCode);
        error.addProperty("errorCode", code);
        error.addProperty("errorMessage", message);
        return error;
    }

    /** The request's JSON under the form field "data" (the carts send it so), else {}. */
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

    /** The envelope the cart tasks read: code "1" and the payload under data. */
    private static String ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer.toString();
    }

    /** Models read from the whole answer (code, msg, data): the same envelope. */
    private static String whole(JsonObject data) {
        return ok(data);
    }

    private static String fail(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", message);
        return answer.toString();
    }
}
