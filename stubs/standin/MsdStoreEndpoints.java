/*
 * Stand-in server endpoints of the msd-store part (see StandInServer): the in-store jobs of
 * com.mivaro.mobile.msd.selfshopping, .shelves and .takeaway, as their tasks parse them.
 *
 * - Scanning a store or shelf code asks for the store (queryStoreByStoreCode) or its shelf
 *   (getShelfGroupName): data.json's stores and shelves. A store's location code is its store code,
 *   and its catalog is the root "10" of data.json's categories; its goods are data.json's goods of
 *   that store, all sold by the supplier "0000000000".
 * - Goods by bar code (getCmmdtyByBarCodeV5): the goods whose barCode is one of the path's parts.
 * - Category lists, the store search, prices and stock: from data.json's categories and goods.
 * - The self-checkout and shelf carts live on the phone; the server sees them when the order is
 *   submitted (selfservice/order/submit.do): the order joins the server state's "orders" (the
 *   list the cart and order stand-ins keep), unpaid. Coupons: none to use. The pay check hands the
 *   cashier the order, which takes no money.
 * - Opening a shelf's door (iot control): answered for the shelves of data.json.
 * - The shelves home page, its sales and the pay-success banner; the takeaway subject page: built
 *   from data.json's goods.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class MsdStoreEndpoints {
    /** UrlConfig's store host (storeUrl and its alternates in prd): cmwsmdm-web, cmwspds-web. */
    private static final String STORE = "store.shop.example";
    /** UrlConfig's pay host (payUrl in prd): selfservice. */
    private static final String PAY = "pay-store.shop.example";
    /** UrlConfig's shelf host (iotUrl in prd): the shelf door control. */
    private static final String IOT = "iot.partner.example";
    /** UrlConfig's static resource host (libUrl in prd): the takeaway subject pages. */
    private static final String LIB = "lib.shop.example";
    /** UrlConfig's home resource host (biuUrl in prd): the shelves home floors and banners. */
    private static final String BIU = "biu.shop.example";
    /** The supplier of every goods here. */
    private static final String SUPPLIER = "0000000000";
    /** The catalog of a store: the root of data.json's category codes. */
    private static final String STORE_CATALOG = "10";
    private static final String PDS = "/cmwspds-web/";

    private MsdStoreEndpoints() {
    }

    static void register(StandInServer server) {
        // the store and the shelf behind a scanned code
        server.on(STORE, "/cmwsmdm-web/storeInfo/queryStoreByStoreCode.do", r -> storeInfo(server, r));
        server.on(STORE, "/cmwsmdm-web/shelf/getShelfGroupName.do", r -> storeInfo(server, r));
        // the store's goods
        server.on(STORE, PDS + "api/barCode/getCmmdtyByBarCodeV5/*", r -> byBarCode(server, r));
        server.on(STORE, PDS + "catalog/getSameLevelCatalogToStore/*", r -> catalogs(server));
        server.on(STORE, PDS + "cmmdty/searchCmmdtyToStore.do", r -> search(server, r));
        server.on(STORE, PDS + "price/getCmmdtyPriceListToStore/*", r -> inventory(server, r));
        server.on(STORE, PDS + "store/cmmdty/getCmmdtyPriceListV3/*", r -> stock(server, r));
        // coupons, the order and the pay check
        server.on(PAY, "/selfservice/coupon/getCouponList.do", r -> ok(coupons()));
        server.on(PAY, "/selfservice/coupon/save.do", r -> ok(savedCoupons()));
        server.on(PAY, "/selfservice/order/submit.do", r -> submit(server, r));
        server.on(PAY, "/selfservice/beforePayValidate/submitPay.do", r -> payCheck(server, r));
        // the shelf door
        server.on(IOT, "/control", r -> openShelf(server, r));
        // the shelves home page and the pay-success banner
        server.on(BIU, "/api/app/indexproduct1.json", r -> homeProducts(server));
        server.on(BIU, "/api/app/indexsales.json", r -> homeSales(server));
        server.on(BIU, "/api/app/unshelfcart.json", r -> cartBanner(server));
        // the takeaway subject pages
        server.on(LIB, "/app/home/sxs_wm_ad_index_all.json", r -> advert(server));
        server.on(LIB, "/app/home/sxs_wm_ad_*", r -> advert(server));
    }

    // ---- stores and shelves ----

    /**
     * QueryStoreInfoTask and ShelfGroupNameTask: code "1" and the store under
     * data.storeInfoWhereCurrentCoordWithin; an unknown store or shelf leaves that object out.
     */
    private static String storeInfo(StandInServer server, StandInServer.Request r) {
        JsonObject store = store(server, r.param("storeCode", ""));
        String shelfId = r.param("shelfGroupId", "");
        JsonObject data = new JsonObject();
        if (store != null) {
            JsonObject shelf = shelfId.isEmpty() ? null : shelf(server, text(store, "storeCode"), shelfId);
            if (shelfId.isEmpty() || shelf != null) {
                JsonObject info = new JsonObject();
                info.addProperty("storeCode", text(store, "storeCode"));
                info.addProperty("storeName", text(store, "storeName"));
                info.addProperty("storeLocation", text(store, "storeCode"));
                info.addProperty("mdmCityCode", text(store, "cityCode"));
                info.addProperty("catalogCode", STORE_CATALOG);
                if (shelf != null) {
                    info.addProperty("shelfId", text(shelf, "shelfId"));
                    info.addProperty("shelfGroupName", text(shelf, "shelfName"));
                }
                data.add("storeInfoWhereCurrentCoordWithin", info);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer.toString();
    }

    /** OpenShelfTask: code 0 when the shelf is one of the store's and a user is signed in. */
    private static String openShelf(StandInServer server, StandInServer.Request r) {
        JsonObject answer = new JsonObject();
        if (r.param("custon", "").isEmpty()) {
            answer.addProperty("code", 2);
            answer.addProperty("msg", "请先登录");
        } else if (shelf(server, r.param("snstoreId", ""), r.param("shelfId", "")) == null) {
            answer.addProperty("code", 1);
            answer.addProperty("msg", "未找到该货柜");
        } else {
            answer.addProperty("code", 0);
            answer.addProperty("msg", "开门成功");
        }
        return answer.toString();
    }

    // ---- goods ----

    /** BarCodeProductTask and BarCodeSearchTask: the goods whose bar code is one of the path's parts. */
    private static String byBarCode(StandInServer server, StandInServer.Request r) {
        String last = r.path.substring(r.path.lastIndexOf('/') + 1).replaceFirst("\\.htm$", "");
        List<String> parts = new ArrayList<>();
        for (String part : last.split("_")) {
            parts.add(part);
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : goods(server)) {
            if (!text(g, "barCode").isEmpty() && parts.contains(text(g, "barCode"))) {
                JsonObject item = item(g);
                item.addProperty("scanCode", text(g, "barCode"));
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        if (list.size() == 0) {
            answer.addProperty("resultCode", "1");
            answer.addProperty("resultMsg", "未查询到该商品");
        } else {
            answer.addProperty("resultCode", "0");
            answer.addProperty("resultMsg", "");
            answer.add("resultData", list);
        }
        return answer.toString();
    }

    /** CatalogListTask and SameLevelCatalogTask: one catalog a data.json category. */
    private static String catalogs(StandInServer server) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject catalog = new JsonObject();
            catalog.addProperty("catalogCode", text(c, "categoryCode"));
            catalog.addProperty("catalogName", text(c, "categoryName"));
            catalog.addProperty("catalogSearch", text(c, "categoryCode"));
            list.add(catalog);
        }
        JsonObject data = new JsonObject();
        data.add("catalogList", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "0");
        answer.addProperty("resultMsg", "");
        answer.add("resultData", data);
        return answer.toString();
    }

    /**
     * SearchProductTask and SearchCmmdtyToStoreTask: the store's goods in the catalog asked for
     * (catalogSearch, else catalogCode; the store's own catalog is all of them), a page at a time,
     * under resultData.oneHourUp.
     */
    private static String search(StandInServer server, StandInServer.Request r) {
        String storeCode = r.param("storeCode", "");
        String catalog = r.param("catalogSearch", r.param("catalogCode", STORE_CATALOG));
        int pageSize = Math.max(1, intOf(r.param("pageSize", "10"), 10));
        int pageNumber = Math.max(1, intOf(r.param("pageNumber", "1"), 1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods(server)) {
            if ((storeCode.isEmpty() || storeCode.equals(text(g, "storeCode")))
                    && text(g, "categoryCode").startsWith(catalog)) {
                found.add(g);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (pageNumber - 1) * pageSize; i < Math.min(found.size(), pageNumber * pageSize); i++) {
            rows.add(item(found.get(i)));
        }
        JsonObject list = new JsonObject();
        list.addProperty("totalCount", found.size());
        list.addProperty("totalPageCount", Math.max(1, (found.size() + pageSize - 1) / pageSize));
        list.addProperty("pageNumber", pageNumber);
        list.addProperty("pageSize", pageSize);
        list.add("resultObject", rows);
        JsonObject data = new JsonObject();
        data.add("oneHourUp", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "0");
        answer.addProperty("resultMsg", "");
        answer.add("resultData", data);
        return answer.toString();
    }

    /** InventoryPriceTask and PriceInventoryTask: price and stock of the goods named in the path. */
    private static String inventory(StandInServer server, StandInServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goodsIn(server, r.path)) {
            JsonObject p = new JsonObject();
            p.addProperty("cmmdtyCode", text(g, "cmmdtyCode"));
            p.addProperty("supplierCode", SUPPLIER);
            p.addProperty("price", text(g, "price"));
            p.addProperty("basePrice", text(g, "price"));
            p.addProperty("vipPrice", "");
            p.addProperty("priceType", "10");
            p.addProperty("saleType", "0");
            p.addProperty("availableQty", text(g, "stock"));
            list.add(p);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", "0");
        answer.addProperty("resultMsg", "");
        answer.add("resultData", list);
        return answer.toString();
    }

    /** ProductPriceTask: the stock of the goods named in the path. */
    private static String stock(StandInServer server, StandInServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goodsIn(server, r.path)) {
            JsonObject p = new JsonObject();
            p.addProperty("cmmdtyCode", text(g, "cmmdtyCode"));
            p.addProperty("availableQty", text(g, "stock"));
            list.add(p);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", list.size() > 0 ? "0" : "1");
        answer.addProperty("resultMsg", list.size() > 0 ? "" : "未查询到该商品");
        answer.add("resultData", list);
        return answer.toString();
    }

    // ---- coupons, order, pay check ----

    /** CouponModel's data: no coupons to use and none recommended. */
    private static JsonObject coupons() {
        JsonObject data = new JsonObject();
        data.addProperty("sourceSystemNo", "");
        data.addProperty("availSize", 0);
        data.add("couponList", new JsonArray());
        data.add("bestCouponInfoList", new JsonArray());
        data.add("errorInfos", new JsonArray());
        return data;
    }

    /** SaveCouponModel's data: nothing used. */
    private static JsonObject savedCoupons() {
        JsonObject head = new JsonObject();
        head.addProperty("allUseAmt", 0);
        head.add("succeedCouponUsingDetailDtoList", new JsonArray());
        JsonObject data = new JsonObject();
        data.add("headerInfo", head);
        data.add("errorInfos", new JsonArray());
        return data;
    }

    /**
     * SubmitOrderTask (both carts): the goods sent (data.cmmdtys) at data.json's prices, or the
     * weighed total sent; more than the stock answers the inventory error. The order joins
     * "orders", unpaid; needPay is "0" only for an order of nothing to pay.
     */
    @SuppressWarnings("unchecked")
    private static String submit(StandInServer server, StandInServer.Request r) {
        JsonObject params = data(r);
        JsonArray sent = params.has("cmmdtys") && params.get("cmmdtys").isJsonArray()
                ? params.getAsJsonArray("cmmdtys") : new JsonArray();
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int itemNo = 1;
        for (JsonElement element : sent) {
            JsonObject c = element.getAsJsonObject();
            JsonObject g = good(server, text(c, "cmmdtyCode"));
            if (g == null) {
                return fail("SS_SUBMIT_ORDER_CMMDTY_ERROR", "商品" + text(c, "cmmdtyCode") + "不存在");
            }
            BigDecimal qty = new BigDecimal(number(text(c, "cmmdtyQty")));
            boolean weighed = "1".equals(text(c, "isWeightCmmdty"));
            if (!weighed && qty.compareTo(new BigDecimal(number(text(g, "stock")))) > 0) {
                JsonObject answer = new JsonObject();
                answer.addProperty("code", "SS_SUBMIT_ORDER_INVENTORY_ERROR");
                answer.addProperty("msg", text(g, "cmmdtyName") + "库存不足，仅剩" + text(g, "stock") + "件");
                return answer.toString();
            }
            BigDecimal amount = !text(c, "totalAmt").isEmpty()
                    ? new BigDecimal(number(text(c, "totalAmt")))
                    : qty.multiply(new BigDecimal(number(text(g, "price"))));
            JsonObject item = new JsonObject();
            item.addProperty("itemNo", String.valueOf(itemNo++));
            item.addProperty("cmmdtyCode", text(g, "cmmdtyCode"));
            item.addProperty("cmmdtyName", text(g, "cmmdtyName"));
            item.addProperty("cmmdtyQty", qty.stripTrailingZeros().toPlainString());
            item.addProperty("salesPrice", text(g, "price"));
            item.addProperty("salesAmount", money(amount));
            items.add(item);
            total = total.add(amount);
        }
        if (items.size() == 0) {
            return fail("SS_SUBMIT_ORDER_EMPTY", "购物车中没有商品");
        }
        List<JsonObject> orders;
        synchronized (server.state) {
            orders = (List<JsonObject>) server.state.computeIfAbsent("orders", k -> new ArrayList<JsonObject>());
        }
        JsonObject order = new JsonObject();
        synchronized (orders) {
            order.addProperty("orderId", String.valueOf(20000000001L + orders.size()));
            order.addProperty("kind", "5".equals(text(params, "orderType")) ? "self" : "shelves");
            order.addProperty("orderType", text(params, "orderType"));
            order.addProperty("storeCode", text(params, "storeCode"));
            order.addProperty("shelfId", text(params, "shelfId"));
            order.addProperty("payStatus", "0");
            order.addProperty("status", "00");
            order.addProperty("orderTime", String.valueOf(System.currentTimeMillis()));
            order.addProperty("payAmount", money(total));
            order.add("items", items);
            orders.add(order);
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderId", text(order, "orderId"));
        data.addProperty("needPay", total.signum() > 0 ? "1" : "0");
        return ok(data);
    }

    /** PayCheckTask (both carts): the cashier gets the unpaid order named in data.orderId. */
    @SuppressWarnings("unchecked")
    private static String payCheck(StandInServer server, StandInServer.Request r) {
        String id = text(data(r), "orderId");
        JsonObject order = null;
        List<JsonObject> orders = (List<JsonObject>) server.state.get("orders");
        if (orders != null) {
            synchronized (orders) {
                for (JsonObject o : orders) {
                    if (id.equals(text(o, "orderId"))) {
                        order = o;
                    }
                }
            }
        }
        if (order == null) {
            return fail("0", "订单不存在");
        }
        if (!"00".equals(text(order, "status")) && !text(order, "status").isEmpty()) {
            return fail("0", "该订单不需要支付");
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderId", text(order, "orderId"));
        data.addProperty("sdkString", "orderId=" + text(order, "orderId") + "&payAmount=" + text(order, "payAmount"));
        data.add("errorInfos", new JsonArray());
        return ok(data);
    }

    // ---- shelves home, banner, takeaway subject ----

    /** HomeProductTask: the newest goods, under data.spzs.tag. */
    private static String homeProducts(StandInServer server) {
        JsonArray tags = new JsonArray();
        for (JsonObject g : goods(server)) {
            JsonObject tag = new JsonObject();
            tag.addProperty("elementName", text(g, "cmmdtyName"));
            tag.addProperty("picUrl", cmsImage(g));
            tag.addProperty("itemPrice", text(g, "price"));
            tag.addProperty("linkUrl", "");
            tags.add(tag);
        }
        JsonObject floor = new JsonObject();
        floor.add("tag", tags);
        JsonObject data = new JsonObject();
        data.add("spzs", floor);
        return ok(data);
    }

    /**
     * HomeSaleTask: the sale pictures and their words, one pair a category (prd reads the keys
     * ending in "1").
     */
    private static String homeSales(StandInServer server) {
        JsonArray pictures = new JsonArray();
        JsonArray words = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject first = null;
            for (JsonObject g : goods(server)) {
                if (first == null && text(g, "categoryCode").equals(text(c, "categoryCode"))) {
                    first = g;
                }
            }
            JsonObject picture = new JsonObject();
            picture.addProperty("elementName", text(c, "categoryName") + "热卖");
            picture.addProperty("picUrl", first == null ? "" : cmsImage(first));
            picture.addProperty("linkUrl", "");
            pictures.add(picture);
            JsonObject word = new JsonObject();
            word.addProperty("elementName", first == null ? text(c, "categoryName")
                    : text(first, "cmmdtyName") + " ¥" + text(first, "price"));
            words.add(word);
        }
        JsonObject picture = new JsonObject();
        picture.add("tag", pictures);
        JsonObject word = new JsonObject();
        word.add("tag", words);
        JsonObject data = new JsonObject();
        data.add("salespicture1", picture);
        data.add("saleswords1", word);
        data.add("salespicture", picture);
        data.add("saleswords", word);
        return ok(data);
    }

    /** CartBannerTask: one banner a store (prd reads cart4_ad). */
    private static String cartBanner(StandInServer server) {
        JsonArray tags = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("stores")) {
            JsonObject tag = new JsonObject();
            tag.addProperty("picUrl", "banner/" + text(e.getAsJsonObject(), "storeCode") + ".jpg");
            tag.addProperty("linkUrl", "");
            tags.add(tag);
        }
        JsonObject ad = new JsonObject();
        ad.add("tag", tags);
        JsonObject data = new JsonObject();
        data.add("cart4_ad", ad);
        data.add("cart_ad", ad);
        return ok(data);
    }

    /**
     * AdvertInfoTask: the subject page's floors; its goods floor names data.json's goods as
     * supplier code (elementDesc) and goods code (elementName), as the home goods request takes them.
     */
    private static String advert(StandInServer server) {
        JsonArray floors = new JsonArray();
        floors.add(floor("sxs_wm_ad_nav", tag("elementName", "外卖精选")));
        floors.add(floor("sxs_wm_ad_img", tag("picUrl", "wm/ad_banner.jpg")));
        floors.add(floor("sxs_wm_ad_title", tag("picUrl", "wm/ad_title.jpg")));
        JsonArray goods = new JsonArray();
        for (JsonObject g : goods(server)) {
            JsonObject tag = new JsonObject();
            tag.addProperty("elementName", text(g, "cmmdtyCode"));
            tag.addProperty("elementDesc", SUPPLIER);
            goods.add(tag);
        }
        JsonObject pro = new JsonObject();
        pro.addProperty("modelFullCode", "sxs_wm_ad_pro");
        pro.add("tag", goods);
        floors.add(pro);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.add("data", floors);
        return answer.toString();
    }

    static JsonObject floor(String code, JsonObject tag) {
        JsonArray tags = new JsonArray();
        tags.add(tag);
        JsonObject floor = new JsonObject();
        floor.addProperty("modelFullCode", code);
        floor.add("tag", tags);
        return floor;
    }

    private static JsonObject tag(String name, String value) {
        JsonObject tag = new JsonObject();
        tag.addProperty(name, value);
        return tag;
    }

    // ---- data.json ----

    /** A goods row as the store's lists and the bar code answer carry it (ProductItem). */
    private static JsonObject item(JsonObject g) {
        JsonObject item = new JsonObject();
        item.addProperty("cmmdtyCode", text(g, "cmmdtyCode"));
        item.addProperty("cmmdtyName", text(g, "cmmdtyName"));
        item.addProperty("displayName", text(g, "cmmdtyName"));
        item.addProperty("supplierCode", SUPPLIER);
        item.addProperty("imageUrl", image(g));
        item.addProperty("cmmdtyStandard", standard(text(g, "cmmdtyName")));
        item.addProperty("cmmdtySpec", standard(text(g, "cmmdtyName")));
        item.addProperty("cmmdtyUnit", text(g, "unit").isEmpty() ? "件" : text(g, "unit"));
        item.addProperty("cmmdtyType", "10");
        item.addProperty("deliverStoreCode", text(g, "storeCode"));
        item.addProperty("weightFlag", "00");
        item.addProperty("price", text(g, "price"));
        item.addProperty("basePrice", text(g, "price"));
        item.addProperty("availableQty", intOf(text(g, "stock"), 0));
        return item;
    }

    private static List<JsonObject> goods(StandInServer server) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The goods whose code (or the code without its leading zeros) the text holds. */
    private static List<JsonObject> goodsIn(StandInServer server, String text) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods(server)) {
            String code = text(g, "cmmdtyCode");
            if (text.contains(code) || text.contains(code.replaceFirst("^0+", ""))) {
                list.add(g);
            }
        }
        return list;
    }

    private static JsonObject good(StandInServer server, String code) {
        for (JsonObject g : goods(server)) {
            if (text(g, "cmmdtyCode").equals(code)) {
                return g;
            }
        }
        return null;
    }

    private static JsonObject store(StandInServer server, String storeCode) {
        for (JsonElement e : server.data.getAsJsonArray("stores")) {
            if (text(e.getAsJsonObject(), "storeCode").equals(storeCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject shelf(StandInServer server, String storeCode, String shelfId) {
        if (!server.data.has("shelves")) {
            return null;
        }
        for (JsonElement e : server.data.getAsJsonArray("shelves")) {
            JsonObject shelf = e.getAsJsonObject();
            if (text(shelf, "storeCode").equals(storeCode) && text(shelf, "shelfId").equals(shelfId)) {
                return shelf;
            }
        }
        return null;
    }

    private static String image(JsonObject g) {
        return "http://image1.shopcdn.example/uimg/b2c/newcatentries/" + text(g, "cmmdtyCode") + "_1_400x400.jpg";
    }

    /** A picture of the goods as the CMS floors name it, under the CMS image prefix. */
    private static String cmsImage(JsonObject g) {
        return "uimg/cms/" + text(g, "cmmdtyCode") + ".jpg";
    }

    /** The size part of a goods name: "纯牛奶 250ml*12" gives "250ml*12". */
    private static String standard(String name) {
        int space = name.lastIndexOf(' ');
        return space < 0 ? "" : name.substring(space + 1);
    }

    // ---- plumbing ----

    /** The request's "data" field (JSON), or its JSON body. */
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

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static int intOf(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String number(String value) {
        try {
            new BigDecimal(value.trim());
            return value.trim();
        } catch (RuntimeException e) {
            return "0";
        }
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The envelope the selfservice and home tasks read: code "1" and the payload under data. */
    private static String ok(JsonObject data) {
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
}
