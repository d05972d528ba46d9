/*
 * Stand-in server endpoints of the msd-host part (see StandInServer): the older host screens'
 * member information, version check, search hot words, online cart (cart1), order confirmation
 * (cart2) and the pay forms of an order, as the requests of com.mivaro.mobile.msd.login /
 * shopcart / payselect / host.version / mixsearch parse them. They all live on the shop's m host (SuningEBuyConfig.mUrl in prd).
 *
 * Sign-in is the passport's /ids/login of CoreServiceEndpoints; the signed-in member is read from
 * the state it keeps ("core.signedIn"). The cart lives in the server state ("msdhost.cart": goods
 * code to quantity and tick); submitting an order empties its ticked lines and keeps the order,
 * unpaid, in "msdhost.orders". The pay forms answer with the serial number of an unpaid payment:
 * the pay side decides nothing here. The version check answers that the app is up to date. The web
 * pages' cache (host.webview.cache.DownloadService) is offered one script file.
 * The home page, the market list (categories with their goods, business hours) and the goods
 * detail come from the data file's goods; the price service (icps) prices them from it too.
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

final class MsdHostEndpoints {
    /** SuningEBuyConfig.mUrl in prd. */
    private static final String M = "m.shop.example";
    private static final String CART = "msdhost.cart";
    private static final String ORDERS = "msdhost.orders";

    private MsdHostEndpoints() {
    }

    /** SuningEBuyConfig.mPriceUrl in prd. */
    private static final String ICPS = "icps.shop.example";

    static void register(StandInServer server) {
        // Detect.sendDeviceInfo: the start's device report, posted to SuningUrl.mDetectUrl (the m host's root); only its status is read
        server.on(M, "/", r -> code("0"));
        server.on(M, "/msd/home/homeInfo.do", r -> homeInfo(server));
        server.on(M, "/msd/market/categories.do", r -> marketCategories(server));
        server.on(M, "/msd/market/business.do", r -> business(server, r));
        server.on(M, "/msd/goods/detail.do", r -> goodsDetail(server, r));
        server.on(M, "/msd/search/searchComm.do", r -> search(server, r));
        server.on(M, "/msd/worthbuy/favorites.do", r -> favorites(server));
        server.on(M, "/msd/share/shareInfo.do", r -> {
            // ShareInfoProcessor: the signed-in member's share cipher (the member's number here)
            JsonObject user = signedIn(server);
            JsonObject answer = new JsonObject();
            if (user == null) {
                answer.addProperty("msg", "needLogin");
            } else {
                answer.addProperty("cipher", user.get("userId").getAsString());
            }
            return answer.toString();
        });
        server.on(ICPS, "/icps-web/queryCmwsTinyDepotPrice/*", r -> prices(server, r));
        server.on(M, "/msd/member/userInfo.do", r -> userInfo(server));
        server.on(M, "/msd/member/loginSuccess.do", r -> code("0"));
        server.on(M, "/msd/version/check.do", r -> versionCheck(r));
        // DownloadService (host.webview.cache): the web pages' cache files newer than the app's
        // version time ("getappfile_" + versionTime), then each file it lists
        server.on(M, "/appmanage/getappfile_*", r -> webCacheFiles());
        server.on(M, "/appmanage/res/*", r -> WEB_CACHE_JS);
        server.on(M, "/msd/cart1/showCartInfo.do", r -> cartInfo(server));
        server.on(M, "/msd/cart1/updateCartInfo.do", r -> updateCart(server, r));
        server.on(M, "/msd/cart1/settlement.do", r -> settle(server));
        server.on(M, "/msd/cart2/showCartInfo.do", r -> cart2Info(server));
        server.on(M, "/msd/cart2/queryUsableCoupons.do", r -> {
            JsonObject answer = new JsonObject();
            answer.add("couponList", new JsonArray());
            return answer.toString();
        });
        server.on(M, "/msd/cart2/submitOrder.do", r -> submit(server, r));
        server.on(M, "/msd/order/eppSdkPay.do", r -> eppSdkPay(server, r));
        server.on(M, "/msd/search/hotWords.do", r -> hotWords(server));
        server.on(M, "/msd/order/orderPay.do", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "1");
            answer.addProperty("msg", "暂不支持该支付方式");
            return answer.toString();
        });
    }

    /** HotWordsTask of the search page: the data file's category names. */
    private static String hotWords(StandInServer server) {
        JsonArray words = new JsonArray();
        for (JsonElement c : server.data.getAsJsonArray("categories")) {
            words.add(c.getAsJsonObject().get("categoryName").getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.add("data", words);
        return answer.toString();
    }

    /** A goods line of the data file as the host's commodity: the code without its 9 leading zeros. */
    private static JsonObject commodity(JsonObject goods) {
        JsonObject commodity = new JsonObject();
        commodity.addProperty("commCode", goods.get("cmmdtyCode").getAsString().substring(9));
        commodity.addProperty("commName", goods.get("cmmdtyName").getAsString());
        commodity.addProperty("commUnit", goods.get("unit").getAsString());
        commodity.addProperty("commSpec", "1");
        commodity.addProperty("stockThreshold", "0");
        return commodity;
    }

    /**
     * HomeInfoRequest: no banners or buttons, one floor with every goods line, as the floor's
     * FloorCommodityBean reads it: no original price (the not-on-sale cell), image flag or label.
     */
    private static String homeInfo(StandInServer server) {
        JsonArray goods = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("goods")) {
            JsonObject commodity = commodity(element.getAsJsonObject());
            commodity.addProperty("originalPrice", "");
            commodity.addProperty("imageFlag", "");
            commodity.addProperty("commLabel", "");
            goods.add(commodity);
        }
        JsonObject floor = new JsonObject();
        floor.addProperty("themeImageUrl", "");
        floor.add("floorCommodityList", goods);
        JsonArray floors = new JsonArray();
        floors.add(floor);
        JsonObject answer = new JsonObject();
        answer.add("firstAdList", new JsonArray());
        answer.add("buttonList", new JsonArray());
        answer.add("floorList", floors);
        return answer.toString();
    }

    /** CategoryDataLoader: the categories that hold goods, each with its goods. */
    private static String marketCategories(StandInServer server) {
        JsonArray categories = new JsonArray();
        for (JsonElement c : server.data.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject().deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement element : server.data.getAsJsonArray("goods")) {
                if (element.getAsJsonObject().get("categoryCode").equals(category.get("categoryCode"))) {
                    list.add(commodity(element.getAsJsonObject()));
                }
            }
            if (list.size() > 0) {
                category.add("commodityList", list);
                categories.add(category);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", categories);
        return answer.toString();
    }

    /** CategoryDataLoader: the store's business hours ("08:00-22:00" in the data file). */
    private static String business(StandInServer server, StandInServer.Request r) {
        JsonObject data = new JsonObject();
        for (JsonElement element : server.data.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (store.get("storeCode").getAsString().equals(r.param("storeCode", ""))) {
                String[] hours = store.get("bizHours").getAsString().split("-");
                data.addProperty("isBusiness", "1");
                data.addProperty("doBusinessTime", hours[0]);
                data.addProperty("outBusinessTime", hours[1]);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer.toString();
    }

    /** GoodsLoader: the goods whose name or category holds the keyword, all on one page. */
    private static String search(StandInServer server, StandInServer.Request r) {
        String keyword = r.param("keyword", "");
        List<String> categories = new ArrayList<>();
        for (JsonElement c : server.data.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("categoryName").getAsString().contains(keyword)) {
                categories.add(c.getAsJsonObject().get("categoryCode").getAsString());
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            if (goods.get("cmmdtyName").getAsString().contains(keyword) || categories.contains(goods.get("categoryCode").getAsString())) {
                list.add(commodity(goods));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalPage", "1");
        data.addProperty("totalCount", String.valueOf(list.size()));
        data.add("commodityList", list);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer.toString();
    }

    /** FavoriteRequest and WorthBuyTask: every goods line is recommended. */
    private static String favorites(StandInServer server) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("goods")) {
            list.add(commodity(element.getAsJsonObject()));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", list);
        return answer.toString();
    }

    /** CommRequest: one goods line. */
    private static String goodsDetail(StandInServer server, StandInServer.Request r) {
        JsonObject goods = goods(server, r.param("commCode", "-"));
        JsonObject answer = new JsonObject();
        if (goods != null) {
            answer.add("data", commodity(goods));
        }
        return answer.toString();
    }

    /**
     * PriceRequest: the lists post a PriceParam ("data"), the detail page names one code in the
     * path. Each price gives the goods' stock as the quantity it can have.
     */
    private static String prices(StandInServer server, StandInServer.Request r) {
        List<String> codes = new ArrayList<>();
        if (r.params.containsKey("data")) {
            for (JsonElement code : JsonParser.parseString(r.param("data", "{}")).getAsJsonObject().getAsJsonArray("cmmdtyCodeList")) {
                codes.add(code.getAsString());
            }
        } else {
            codes.add(r.path.substring(r.path.lastIndexOf('/') + 1).split("_")[0]);
        }
        JsonArray prices = new JsonArray();
        for (String code : codes) {
            JsonObject goods = goods(server, code);
            if (goods != null) {
                JsonObject price = new JsonObject();
                price.addProperty("cmmdtyCode", goods.get("cmmdtyCode").getAsString());
                price.addProperty("listPrice", goods.get("price").getAsString());
                price.addProperty("requestQty", goods.get("stock").getAsString());
                price.addProperty("result", "1");
                prices.add(price);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data", prices);
        return answer.toString();
    }

    private static String code(String code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        return answer.toString();
    }

    private static JsonObject signedIn(StandInServer server) {
        Object logonId = server.state.get("core.signedIn");
        if (logonId == null) {
            return null;
        }
        for (JsonElement element : server.data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (logonId.equals(user.get("logonId").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** UserInfoRequest: the signed-in member, under the UserInfo field names. */
    private static String userInfo(StandInServer server) {
        JsonObject user = signedIn(server);
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.addProperty("errorCode", "needLogin");
            return answer.toString();
        }
        JsonObject info = new JsonObject();
        info.addProperty("logonID", user.get("logonId").getAsString());
        info.addProperty("userId", user.get("userId").getAsString());
        info.addProperty("custNum", user.get("userId").getAsString());
        info.addProperty("nickName", user.get("nickName").getAsString());
        info.addProperty("mobileNum", user.get("logonId").getAsString());
        info.addProperty("custLevelCN", "普通会员");
        // the wallet (YfbBalanceActivity): not activated, phone bound, nothing in it
        info.addProperty("eppActiveStat", "0");
        info.addProperty("mobileNumStat", "1");
        info.addProperty("yfbBalance", "0.00");
        answer.add("userInfo", info);
        return answer.toString();
    }

    /** The one web cache file the stand-in lists (a page script). */
    private static final String WEB_CACHE_JS = "var msdCache = {version: '20261215'};\n";

    /** CacheProcessor: "files" holds the L1 and L2 lists (filesPath, fileMD5) and appversion. */
    private static String webCacheFiles() throws Exception {
        JsonObject file = new JsonObject();
        file.addProperty("filesPath", "http://" + M + "/appmanage/res/msd_cache.js");
        file.addProperty("fileMD5", EpaPluginEndpoints.md5(WEB_CACHE_JS));
        JsonArray level1 = new JsonArray();
        level1.add(file);
        JsonObject files = new JsonObject();
        files.add("L1", level1);
        files.add("L2", new JsonArray());
        files.addProperty("appversion", "20261215");
        JsonObject answer = new JsonObject();
        answer.add("files", files);
        return answer.toString();
    }

    /** AppUpdater: the newest version is the one asking. */
    private static String versionCheck(StandInServer.Request r) {
        JsonObject answer = new JsonObject();
        answer.addProperty("versionCode", Integer.parseInt(r.param("versionCode", "0")));
        answer.addProperty("downloadUrl", "");
        return answer.toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JsonObject> cart(StandInServer server) {
        return (Map<String, JsonObject>) server.state.computeIfAbsent(CART, k -> new LinkedHashMap<String, JsonObject>());
    }

    private static JsonObject goods(StandInServer server, String code) {
        for (JsonElement element : server.data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            String cmmdtyCode = goods.get("cmmdtyCode").getAsString();
            if (cmmdtyCode.equals(code) || cmmdtyCode.endsWith(code)) {
                return goods;
            }
        }
        return null;
    }

    /** CloudCartLoader and the other cart answers: Cart1CloudInfo's head, lines and errors. */
    private static String cartInfo(StandInServer server) {
        Map<String, JsonObject> lines = cart(server);
        JsonArray infos = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int qty = 0;
        synchronized (lines) {
            for (Map.Entry<String, JsonObject> line : lines.entrySet()) {
                JsonObject goods = goods(server, line.getKey());
                if (goods == null) {
                    continue;
                }
                int count = line.getValue().get("qty").getAsInt();
                String tick = line.getValue().get("tick").getAsString();
                JsonObject detail = new JsonObject();
                detail.addProperty("itemNo", line.getKey());
                detail.addProperty("cmmdtyCode", goods.get("cmmdtyCode").getAsString());
                detail.addProperty("cmmdtyName", goods.get("cmmdtyName").getAsString());
                detail.addProperty("cmmdtyStatus", "1");
                detail.addProperty("commdtySpec", goods.get("unit").getAsString());
                detail.addProperty("salesPrice", goods.get("price").getAsString());
                detail.addProperty("listPrice", goods.get("price").getAsString());
                detail.addProperty("tickStatus", tick);
                detail.addProperty("availableQty", goods.get("stock").getAsString());
                detail.addProperty("cmmdtyQty", String.valueOf(count));
                detail.addProperty("imageFlag", "0");
                JsonObject head = new JsonObject();
                head.addProperty("itemNo", line.getKey());
                JsonObject main = new JsonObject();
                main.add("mainCmmdtyDetailInfo", detail);
                JsonObject info = new JsonObject();
                info.add("cmmdtyHeadInfo", head);
                info.add("mainCmmdtyInfo", main);
                infos.add(info);
                qty += count;
                if ("1".equals(tick)) {
                    total = total.add(new BigDecimal(goods.get("price").getAsString()).multiply(BigDecimal.valueOf(count)));
                }
            }
        }
        JsonObject head = new JsonObject();
        head.addProperty("isSuccess", "1");
        head.addProperty("cartTotalQty", String.valueOf(qty));
        head.addProperty("totalAmount", total.toPlainString());
        head.addProperty("payAmount", total.toPlainString());
        head.addProperty("promotionAmount", "0.00");
        JsonObject answer = new JsonObject();
        answer.add("cartHeadInfo", head);
        answer.add("cmmdtyInfos", infos);
        answer.add("errorInfos", new JsonArray());
        return answer.toString();
    }

    /** CloudCartUpdater: operation 1 adds, 0 deletes, 2 changes the tick or the quantity. */
    private static String updateCart(StandInServer server, StandInServer.Request r) {
        Map<String, JsonObject> lines = cart(server);
        JsonArray operations = JsonParser.parseString(r.param("operations", "[]")).getAsJsonArray();
        synchronized (lines) {
            for (JsonElement element : operations) {
                JsonObject op = element.getAsJsonObject();
                String code = op.has("cmmdtyCode") ? op.get("cmmdtyCode").getAsString() : "";
                String operation = op.has("operation") ? op.get("operation").getAsString() : "";
                if ("0".equals(operation)) {
                    lines.remove(code);
                    continue;
                }
                JsonObject line = lines.get(code);
                if (line == null) {
                    if (goods(server, code) == null) {
                        continue;
                    }
                    line = new JsonObject();
                    line.addProperty("qty", 1);
                    line.addProperty("tick", "1");
                    lines.put(code, line);
                }
                if (op.has("cmmdtyQty")) {
                    line.addProperty("qty", Math.max(1, Integer.parseInt(op.get("cmmdtyQty").getAsString())));
                }
                if (op.has("tickStatus")) {
                    line.addProperty("tick", op.get("tickStatus").getAsString());
                }
            }
        }
        return cartInfo(server);
    }

    /** CloudCartSettler: the ticked lines go on to the order confirmation. */
    private static String settle(StandInServer server) {
        Map<String, JsonObject> lines = cart(server);
        boolean any;
        synchronized (lines) {
            any = lines.values().stream().anyMatch(l -> "1".equals(l.get("tick").getAsString()));
        }
        JsonObject result = new JsonObject();
        result.addProperty("isSuccess", any ? "1" : "0");
        result.addProperty("cart2No", any ? "C2" + System.currentTimeMillis() : "");
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        JsonArray errors = new JsonArray();
        if (!any) {
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", "noTicked");
            error.addProperty("errorMessage", "请选择商品");
            errors.add(error);
        }
        answer.add("errorInfos", errors);
        return answer.toString();
    }

    private static List<JsonObject> tickedLines(StandInServer server) {
        List<JsonObject> ticked = new ArrayList<>();
        Map<String, JsonObject> lines = cart(server);
        synchronized (lines) {
            for (Map.Entry<String, JsonObject> line : lines.entrySet()) {
                JsonObject goods = goods(server, line.getKey());
                if (goods != null && "1".equals(line.getValue().get("tick").getAsString())) {
                    JsonObject copy = goods.deepCopy();
                    copy.addProperty("qty", line.getValue().get("qty").getAsInt());
                    ticked.add(copy);
                }
            }
        }
        return ticked;
    }

    /** CartInfoRequest: Cart2Info's head, goods and delivery days of the ticked lines. */
    private static String cart2Info(StandInServer server) {
        BigDecimal total = BigDecimal.ZERO;
        JsonArray products = new JsonArray();
        int index = 0;
        for (JsonObject goods : tickedLines(server)) {
            int qty = goods.get("qty").getAsInt();
            total = total.add(new BigDecimal(goods.get("price").getAsString()).multiply(BigDecimal.valueOf(qty)));
            JsonObject head = new JsonObject();
            head.addProperty("itemNo", String.valueOf(++index));
            head.addProperty("cmmdtyCode", goods.get("cmmdtyCode").getAsString());
            head.addProperty("cmmdtyName", goods.get("cmmdtyName").getAsString());
            head.addProperty("salesPrice", goods.get("price").getAsString());
            head.addProperty("cmmdtyQty", qty);
            head.addProperty("shopCode", goods.get("storeCode").getAsString());
            JsonObject product = new JsonObject();
            product.add("mainCmmdtyHeadInfo", head);
            products.add(product);
        }
        JsonObject head = new JsonObject();
        head.addProperty("isSuccess", "Y");
        head.addProperty("totalAmount", total.toPlainString());
        head.addProperty("payAmount", total.toPlainString());
        head.addProperty("transportFee", "0.00");
        JsonArray days = new JsonArray();
        JsonObject day = new JsonObject();
        day.addProperty("date", "today");
        day.addProperty("cn", "今天");
        JsonArray times = new JsonArray();
        for (String slot : new String[] {"09:00-12:00", "14:00-18:00", "18:00-21:00"}) {
            JsonObject time = new JsonObject();
            time.addProperty("date", slot);
            time.addProperty("flag", "1");
            times.add(time);
        }
        day.add("timeList", times);
        days.add(day);
        JsonObject answer = new JsonObject();
        answer.add("cartHeadBasicInfo", head);
        answer.add("cmmdtyInfoItems", products);
        answer.add("arrivalTime", days);
        answer.add("errorInfos", new JsonArray());
        return answer.toString();
    }

    /** OrderSubmitRequest: the ticked lines become an unpaid order and leave the cart. */
    @SuppressWarnings("unchecked")
    private static String submit(StandInServer server, StandInServer.Request r) {
        List<JsonObject> ticked = tickedLines(server);
        JsonObject answer = new JsonObject();
        if (ticked.isEmpty()) {
            JsonArray errors = new JsonArray();
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", "empty");
            error.addProperty("errorMessage", "订单中没有商品");
            errors.add(error);
            answer.add("errorInfos", errors);
            return answer.toString();
        }
        String orderId = "H" + System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("payStatus", "0");
        order.addProperty("deliveryTime", r.param("deliveryTime", ""));
        JsonArray goods = new JsonArray();
        ticked.forEach(goods::add);
        order.add("goods", goods);
        ((List<JsonObject>) server.state.computeIfAbsent(ORDERS, k -> new ArrayList<JsonObject>())).add(order);
        Map<String, JsonObject> lines = cart(server);
        synchronized (lines) {
            lines.values().removeIf(l -> "1".equals(l.get("tick").getAsString()));
        }
        JsonObject info = new JsonObject();
        info.addProperty("orderId", orderId);
        info.addProperty("sendTime", r.param("deliveryTime", ""));
        answer.add("orderInfo", info);
        answer.add("orderItemInfos", new JsonArray());
        return answer.toString();
    }

    /** EppSdkPayRequest: the serial number of the order's payment, which stays unpaid. */
    private static String eppSdkPay(StandInServer server, StandInServer.Request r) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("serialNo", "PAY" + r.param("orderId", ""));
        answer.addProperty("sdkVersion", "2.0");
        return answer.toString();
    }
}
