/*
 * Stand-in server, part msd-commodity: the catalogue jobs of the goods pages (com.mivaro.mobile
 * .msd.commodity). Categories, search and scan-code lists, prices and stock, hot words, goods
 * detail, limited-time offers, labels, the review summary and the member's review lists, answered
 * from data.json's categories, goods and stores as the tasks parse them:
 * - the category tree has one level per data.json category: first level its code, second level
 *   code + "01", third level code + "0101"; a catalog code selects the goods whose category code
 *   it starts with;
 * - search matches the keyword against the goods' names and their category's name;
 * - every goods is sold by the supplier "0000000000" and priced and stocked as data.json says;
 *   its store delivers it within the hour, free of freight (serviceInfo);
 * - one delivered order of the first goods waits for its goods review and its courier's review;
 *   the member reviewed nothing yet; the review pages show one review with a picture.
 * Most jobs put their parameters in the path, so their endpoints are path prefixes.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class MsdCommodityEndpoints {
    /** The store service hosts of UrlConfig per environment: prd, pre, prexg, sit. */
    private static final String[] STORE_HOSTS = {"store.shop.example", "storepre.shop-test.example",
            "storexgpre.shop-test.example", "storesit.shop-test.example"};
    /** SuningUrl's review and label hosts per environment. */
    private static final String[] REVIEW_HOSTS = {"review.shop.example", "reviewpre.shop-test.example",
            "reviewprexg.shop-test.example", "reviewsit.shop-test.example"};
    private static final String[] LABEL_HOSTS = {"pcss.shop.example", "pcsspre.shop-test.example",
            "pcssprexg.shop-test.example", "pcsssit.shop-test.example"};
    /** The supplier of every goods here; list rows and their prices are matched by code and supplier. */
    static final String SUPPLIER = "0000000000";
    private static final String PDS = "/cmwspds-web/";

    private MsdCommodityEndpoints() {
    }

    static void register(StandInServer server) {
        for (String host : STORE_HOSTS) {
            server.on(host, PDS + "catalog/getCatalogNew/*", r -> catalogs(server));
            server.on(host, PDS + "catalog/getSameLevelCatalog/*", r -> sameLevelCatalogs(server, r));
            server.on(host, PDS + "business/getBusinessInfo.htm", r -> businessInfo(r));
            server.on(host, "/cmwsmdm-web/storeInfo/getCurrentBusinessState.do", r -> businessState());
            server.on(host, PDS + "api/cmmdty/getSearchInfo/*", r -> hotWords(server));
            server.on(host, PDS + "cmmdty/searchCmmdty.do", r -> search(server, r));
            server.on(host, PDS + "price/getCmmdtyPriceListV2/*", r -> inventory(server, r));
            server.on(host, PDS + "store/cmmdty/getCmmdtyPriceListV2/*", r -> prices(server, r));
            server.on(host, PDS + "center/cmmdty/getCmmdtyPriceList/*", r -> prices(server, r));
            server.on(host, PDS + "api/cmmdty/getCmmdtyInfoV3/*", r -> goodsDetail(server, r));
            server.on(host, PDS + "store/cmmdty/serviceInfo/*", r -> serviceInfo(server, r));
            server.on(host, PDS + "center/cmmdty/serviceInfo/*", r -> serviceInfo(server, r));
            server.on(host, PDS + "api/barCode/getCmmdtyByBarCodeV2/*", r -> scanCode(server, r));
            server.on(host, "/cmwsps-web/limited/allAct/*", r -> limitActs());
            server.on(host, "/cmwsps-web/limited/goods/*", r -> limitGoods(server));
            server.on(host, PDS + "coupon/search4PageAct.do", r -> couponActivities(server, r));
        }
        for (String host : REVIEW_HOSTS) {
            server.on(host, "/mobile/getReviewSummary/*", r -> reviewSummary());
            server.on(host, "/mobile/myPendReviewListEdit.do", r -> pendingReviews(server));
            server.on(host, "/mobile/getCustAllCourierInfo.do", r -> courierReviews(server));
            server.on(host, "/mobile/getMyProductReviewsForAgain/*", r -> "{\"returnCode\":\"0\",\"orderList\":[]}");
            server.on(host, "/mobile/getMyProductReviews/*", r -> "{\"returnCode\":\"1\",\"totalRecords\":0,\"doneReviews\":[]}");
            server.on(host, "/mobile/getActivyty/aa.htm", r -> reviewAds());
            server.on(host, "/mobile/getReviewCnt/*", r -> reviewCounts());
            server.on(host, "/mobile/getReviewList/*", r -> reviews(server));
            server.on(host, "/mobile/reviewsByLables/*", r -> reviews(server));
        }
        for (String host : LABEL_HOSTS) {
            server.on(host, "/pcss-web/label/poplabel.do", r -> label(r));
            server.on(host, "/pcss-web/label/poplabels.do", r -> "[]");
        }
    }

    // ---- data.json

    private static List<JsonObject> goods(StandInServer server) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> categories(StandInServer server) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("categories")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static String categoryName(StandInServer server, String code) {
        for (JsonObject c : categories(server)) {
            if (text(c, "categoryCode").equals(code)) {
                return text(c, "categoryName");
            }
        }
        return "";
    }

    /** The goods whose code appears in the text (a request path or a list of codes). */
    private static List<JsonObject> goodsIn(StandInServer server, String text) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : goods(server)) {
            String code = text(g, "cmmdtyCode");
            // codes are also sent without their leading zeros
            if (text.contains(code) || text.contains(code.replaceFirst("^0+", ""))) {
                list.add(g);
            }
        }
        return list;
    }

    private static String image(JsonObject g) {
        return "http://image1.shopcdn.example/uimg/b2c/newcatentries/" + text(g, "cmmdtyCode") + "_1_400x400.jpg";
    }

    // ---- answers

    private static JsonObject head(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("msg", "");
        return o;
    }

    /** CatalogTask and CatalogRequest: the same tree for every business list. */
    private static String catalogs(StandInServer server) {
        JsonArray firsts = new JsonArray();
        int sort = 1;
        for (JsonObject c : categories(server)) {
            String code = text(c, "categoryCode");
            String name = text(c, "categoryName");
            JsonObject third = catalog(code + "0101", name, code + "01", sort);
            third.addProperty("description", name);
            JsonArray thirds = new JsonArray();
            thirds.add(third);
            JsonObject second = catalog(code + "01", name, code, sort);
            second.add("childCatalogs", thirds);
            JsonArray seconds = new JsonArray();
            seconds.add(second);
            JsonObject first = catalog(code, name, "", sort++);
            first.addProperty("promotionUrl", "");
            first.addProperty("promotionImg", "");
            first.add("childCatalogs", seconds);
            firsts.add(first);
        }
        JsonObject data = new JsonObject();
        for (String list : new String[] {"oneHourUp", "freshBook", "superMarket", "suFresh"}) {
            data.add(list, firsts);
        }
        JsonObject o = head("0");
        o.add("resultData", data);
        return o.toString();
    }

    private static JsonObject catalog(String code, String name, String parent, int sort) {
        JsonObject o = new JsonObject();
        o.addProperty("catalogCode", code);
        o.addProperty("catalogName", name);
        o.addProperty("parentCode", parent);
        o.addProperty("sort", String.valueOf(sort));
        o.addProperty("imgUrl", "");
        return o;
    }

    /** CatalogListTask: the third-level catalogs beside the one asked for (all of them here). */
    private static String sameLevelCatalogs(StandInServer server, StandInServer.Request r) {
        JsonArray items = new JsonArray();
        int sort = 1;
        for (JsonObject c : categories(server)) {
            String code = text(c, "categoryCode");
            JsonObject item = catalog(code + "0101", text(c, "categoryName"), code + "01", sort++);
            item.addProperty("description", text(c, "categoryName"));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("retailFormatCode", "3");
        data.add("catalogList", items);
        JsonObject o = head("0");
        o.add("resultData", data);
        return o.toString();
    }

    private static String businessInfo(StandInServer.Request r) {
        JsonObject o = head("0");
        o.addProperty("resultData", "营业时间 08:00-22:00");
        return o.toString();
    }

    /** BusinessStateTask: open from 08:00 to 22:00; code "1" is success here. */
    private static String businessState() {
        JsonObject data = new JsonObject();
        String now = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        data.addProperty("isBusinessTime", String.valueOf(now.compareTo("08:00") >= 0 && now.compareTo("22:00") < 0));
        data.addProperty("businessStartTime", "08:00");
        data.addProperty("businessEndTime", "22:00");
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.add("data", data);
        return o.toString();
    }

    /** HotWordTask: the category names; resultCode "1" is success here. */
    private static String hotWords(StandInServer server) {
        JsonArray words = new JsonArray();
        for (JsonObject c : categories(server)) {
            JsonObject w = new JsonObject();
            w.addProperty("paramInfo", text(c, "categoryName"));
            words.add(w);
        }
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", "1");
        o.add("resultData", words);
        return o.toString();
    }

    /**
     * ProductSearchTask: the goods whose name (or category name) holds the keyword, within the
     * catalog when one is given, a page at a time, in every business list.
     */
    private static String search(StandInServer server, StandInServer.Request r) {
        String keyword = r.param("keyword", "").trim();
        String catalog = r.param("catalogCode", "");
        int pageSize = Math.max(1, parse(r.param("pageSize", "10"), 10));
        int pageNumber = Math.max(1, parse(r.param("pageNumber", "1"), 1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : goods(server)) {
            String category = text(g, "categoryCode");
            boolean byWord = keyword.isEmpty() || text(g, "cmmdtyName").contains(keyword)
                    || (!categoryName(server, category).isEmpty() && categoryName(server, category).contains(keyword));
            boolean byCatalog = catalog.isEmpty() || catalog.startsWith(category);
            if (byWord && byCatalog) {
                found.add(g);
            }
        }
        int pages = Math.max(1, (found.size() + pageSize - 1) / pageSize);
        JsonArray rows = new JsonArray();
        for (int i = (pageNumber - 1) * pageSize; i < Math.min(found.size(), pageNumber * pageSize); i++) {
            JsonObject g = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("cmmdtyCode", text(g, "cmmdtyCode"));
            row.addProperty("cmmdtyName", text(g, "cmmdtyName"));
            row.addProperty("displayName", text(g, "cmmdtyName"));
            row.addProperty("supplierCode", SUPPLIER);
            row.addProperty("supplierName", storeName(server, text(g, "storeCode")));
            row.addProperty("cmmdtyUnit", unit(g));
            row.addProperty("cmmdtyType", "10");
            row.addProperty("imageUrl", image(g));
            row.addProperty("price", text(g, "price"));
            rows.add(row);
        }
        JsonObject list = new JsonObject();
        list.addProperty("retailFormatTypes", r.param("retailFormatTypes", "-1"));
        list.addProperty("totalCount", String.valueOf(found.size()));
        list.addProperty("totalPageCount", String.valueOf(pages));
        list.addProperty("pageNumber", String.valueOf(pageNumber));
        list.addProperty("pageSize", String.valueOf(pageSize));
        list.addProperty("orderBy", r.param("orderBy", ""));
        list.add("resultObject", rows);
        JsonObject data = new JsonObject();
        for (String name : new String[] {"suFresh", "oneHourUp", "freshBook", "superMarket"}) {
            data.add(name, list);
        }
        JsonObject o = head("0");
        o.add("resultData", data);
        return o.toString();
    }

    private static String storeName(StandInServer server, String storeCode) {
        for (JsonElement e : server.data.getAsJsonArray("stores")) {
            if (text(e.getAsJsonObject(), "storeCode").equals(storeCode)) {
                return text(e.getAsJsonObject(), "storeName");
            }
        }
        return "";
    }

    private static String unit(JsonObject g) {
        String unit = text(g, "unit");
        return unit.isEmpty() ? "件" : unit;
    }

    private static JsonObject priceEntry(JsonObject g) {
        JsonObject p = new JsonObject();
        p.addProperty("cmmdtyCode", text(g, "cmmdtyCode"));
        p.addProperty("supplierCode", SUPPLIER);
        p.addProperty("vendor", SUPPLIER);
        p.addProperty("price", text(g, "price"));
        p.addProperty("basePrice", text(g, "price"));
        p.addProperty("availableQty", text(g, "stock"));
        p.addProperty("priceType", "10");
        p.addProperty("saleType", "0");
        p.addProperty("invStatus", text(g, "stock").equals("0") ? "0" : "1");
        return p;
    }

    /** InventoryTask: price and stock of every goods named in the path. */
    private static String inventory(StandInServer server, StandInServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goodsIn(server, r.path)) {
            list.add(priceEntry(g));
        }
        JsonObject o = head("0");
        o.add("resultData", list);
        return o.toString();
    }

    /** PriceListTask and InventoryPriceTask: the price entry of the goods in the path. */
    private static String prices(StandInServer server, StandInServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goodsIn(server, r.path)) {
            list.add(priceEntry(g));
        }
        JsonObject o = head(list.size() > 0 ? "0" : "1");
        o.add("resultData", list);
        return o.toString();
    }

    /** ServiceInfoTask and LogisticsFareTask: the delivery of the goods named in the path, on sale. */
    private static String serviceInfo(StandInServer server, StandInServer.Request r) {
        List<JsonObject> found = goodsIn(server, r.path);
        if (found.isEmpty()) {
            return head("1").toString();
        }
        JsonObject d = new JsonObject();
        d.addProperty("storeCode", text(found.get(0), "storeCode"));
        d.addProperty("cmmdtyCode", text(found.get(0), "cmmdtyCode"));
        d.addProperty("earliestServiceDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        d.addProperty("freightFare", "0");
        d.addProperty("snslt", "0");
        d.addProperty("postAge", "预计1小时内送达");
        d.addProperty("saleType", "0");
        d.addProperty("bookStatus", "0");
        d.addProperty("bookHint", "");
        JsonObject o = head("0");
        o.add("resultData", d);
        return o.toString();
    }

    /** GoodsDetailInfoTask and GoodsDetailTask: the goods whose code is a part of the last path part. */
    private static String goodsDetail(StandInServer server, StandInServer.Request r) {
        String last = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonObject found = null;
        // the task's path is city_store_goods_shop_...: the goods code is whichever part names one
        for (String code : last.split("_")) {
            for (JsonObject g : goods(server)) {
                String c = text(g, "cmmdtyCode");
                if (!code.isEmpty() && (c.equals(code) || c.replaceFirst("^0+", "").equals(code.replaceFirst("^0+", "")))) {
                    found = g;
                }
            }
        }
        if (found == null) {
            JsonObject o = head("1");
            o.addProperty("msg", "商品不存在");
            return o.toString();
        }
        JsonObject d = new JsonObject();
        d.addProperty("cmmdtyCode", text(found, "cmmdtyCode"));
        d.addProperty("cmmdtyName", text(found, "cmmdtyName"));
        d.addProperty("displayName", text(found, "cmmdtyName"));
        d.addProperty("salePoint", categoryName(server, text(found, "categoryCode")));
        d.addProperty("basicSalePoint", "");
        d.addProperty("cmmdtyStandard", standard(text(found, "cmmdtyName")));
        d.addProperty("cmmdtyUnit", unit(found));
        d.addProperty("cmmdtyImageSrc", image(found));
        d.addProperty("imageUrl", image(found));
        d.addProperty("imageVersionTimestamp", "");
        d.addProperty("cmmdtyType", "10");
        d.addProperty("cmmdtyCategory", "general");
        d.addProperty("cmmdtyImageNum", "1");
        d.addProperty("deliverStoreCode", text(found, "storeCode"));
        d.addProperty("imgTextFlag", "0");
        d.addProperty("cmmdtyTips", "");
        d.addProperty("supplierCode", SUPPLIER);
        d.addProperty("shopId", text(found, "storeCode"));
        d.addProperty("webLink", "");
        d.addProperty("graphicDetailLink", "");
        d.addProperty("graphicInfoLink", "");
        d.addProperty("graphicSaleLink", "");
        d.addProperty("isReview", "1");
        d.addProperty("serviceDesc", text(found, "serviceDesc"));
        JsonArray images = new JsonArray();
        JsonObject img = new JsonObject();
        img.addProperty("imageUrl", image(found));
        images.add(img);
        d.add("imageUrlList", images);
        JsonObject o = head("0");
        o.add("resultData", d);
        return o.toString();
    }

    /** The size part of a goods name: "纯牛奶 250ml*12" gives "250ml*12". */
    private static String standard(String name) {
        int space = name.lastIndexOf(' ');
        return space < 0 ? "" : name.substring(space + 1);
    }

    /** ScanCodeTask: the goods whose bar code ends the path. */
    private static String scanCode(StandInServer server, StandInServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goods(server)) {
            String barCode = text(g, "barCode");
            if (!barCode.isEmpty() && r.path.contains("_" + barCode + "_")) {
                JsonObject m = new JsonObject();
                m.addProperty("cmmdtyCode", text(g, "cmmdtyCode"));
                m.addProperty("cmmdtyName", text(g, "cmmdtyName"));
                m.addProperty("supplierCode", SUPPLIER);
                m.addProperty("supplierName", storeName(server, text(g, "storeCode")));
                m.addProperty("price", text(g, "price"));
                m.addProperty("imageUrl", image(g));
                m.addProperty("cmmdtyUnit", unit(g));
                m.addProperty("cmmdtySpec", standard(text(g, "cmmdtyName")));
                m.addProperty("eanCode", barCode);
                list.add(m);
            }
        }
        JsonObject o = head("0");
        o.add("resultData", list);
        return o.toString();
    }

    /** LimitActListTask: one limited-time activity, running from the start of this hour for a day. */
    private static String limitActs() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        long start = now - now % 3600000L;
        JsonObject act = new JsonObject();
        act.addProperty("actId", "L1");
        act.addProperty("actCode", "LIMIT01");
        act.addProperty("actName", "限时抢购");
        act.addProperty("actStatus", "1");
        act.addProperty("starttime", format.format(new Date(start)));
        act.addProperty("endtime", format.format(new Date(start + 24 * 3600000L)));
        act.addProperty("currentTime", format.format(new Date(now)));
        JsonArray acts = new JsonArray();
        acts.add(act);
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", 0);
        o.add("result", acts);
        return o.toString();
    }

    /** LimitGoodsTask: every goods of data.json, at 90% of its price. */
    private static String limitGoods(StandInServer server) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goods(server)) {
            JsonObject item = new JsonObject();
            item.addProperty("cmmdtyCode", text(g, "cmmdtyCode"));
            item.addProperty("cmmdtyName", text(g, "cmmdtyName"));
            item.addProperty("displayName", text(g, "cmmdtyName"));
            item.addProperty("supplierCode", SUPPLIER);
            item.addProperty("imageUrl", image(g));
            item.addProperty("basePrice", text(g, "price"));
            item.addProperty("price", String.format(Locale.US, "%.2f", parseDouble(text(g, "price")) * 0.9));
            item.addProperty("availableQty", text(g, "stock"));
            item.addProperty("goodsCount", text(g, "stock"));
            item.addProperty("goodsLeftCount", text(g, "stock"));
            item.addProperty("priceType", "22");
            item.addProperty("saleType", "1");
            item.addProperty("cmmdtyType", "10");
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", 0);
        o.add("result", list);
        return o.toString();
    }

    /** ReviewListTask and ReviewInfoTask: no reviews yet. */
    private static String reviewSummary() {
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", "1");
        o.addProperty("reviewCount", 0);
        o.addProperty("goodRate", 100);
        o.addProperty("orderShowCount", 0);
        o.add("labelList", new JsonArray());
        o.add("reviewList", new JsonArray());
        return o.toString();
    }

    /** The one delivered order that waits for reviews: the first goods of data.json, from its store. */
    private static JsonObject reviewOrderItem(StandInServer server) {
        JsonObject goods = goods(server).get(0);
        JsonObject item = new JsonObject();
        item.addProperty("orderId", "9000000001");
        item.addProperty("omsorderId", "90000000011");
        item.addProperty("omsOrderId", "90000000011");
        item.addProperty("omsorderItemId", "900000000111");
        item.addProperty("omsOrderItemId", "900000000111");
        item.addProperty("orderItemId", "9000000001101");
        item.addProperty("partNumber", goods.get("cmmdtyCode").getAsString());
        item.addProperty("catentryName", goods.get("cmmdtyName").getAsString());
        item.addProperty("shopId", SUPPLIER);
        item.addProperty("supplierName", "");
        item.addProperty("reviewFlag", "0");
        item.addProperty("orderOnlineFlag", "0");
        item.addProperty("isActivity", "0");
        item.addProperty("leftReviewDay", "30");
        return item;
    }

    /** PendingReviewListTask: the online order above waits for its review. */
    private static String pendingReviews(StandInServer server) {
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "9000000001");
        order.addProperty("orderTime", "2026-12-14 10:20:00");
        JsonArray items = new JsonArray();
        items.add(reviewOrderItem(server));
        order.add("orderItemList", items);
        JsonArray orders = new JsonArray();
        orders.add(order);
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", "0");
        o.addProperty("onLinePendingCnt", 1);
        o.addProperty("offLinePendingCnt", 0);
        o.addProperty("pendingOrderCount", 1);
        o.add("orderList", orders);
        return o.toString();
    }

    /**
     * StoreActivityRequest (the goods detail's coupon row): one coupon activity (type "6") with
     * the online coupon rules of data.json's coupons that haven't ended; a rule named after a
     * category (水果...) is offered only for that category's goods.
     */
    private static String couponActivities(StandInServer server, StandInServer.Request r) {
        String code = r.param("productId", "");
        String category = "";
        for (JsonObject g : goods(server)) {
            if (text(g, "cmmdtyCode").replaceFirst("^0+", "").equals(code.replaceFirst("^0+", ""))) {
                category = categoryName(server, text(g, "categoryCode"));
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        List<String> rules = new ArrayList<>();
        JsonArray bonus = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            String name = text(c, "couponRuleName");
            boolean otherCategory = false;
            for (JsonObject cat : categories(server)) {
                otherCategory |= name.startsWith(text(cat, "categoryName")) && !text(cat, "categoryName").equals(category);
            }
            if (!"online".equals(text(c, "terminal")) || text(c, "endTime").compareTo(now) < 0
                    || otherCategory || rules.contains(text(c, "couponRuleId"))) {
                continue;
            }
            rules.add(text(c, "couponRuleId"));
            JsonObject b = new JsonObject();
            b.addProperty("activityId", text(c, "couponRuleId"));
            b.addProperty("couponValue", text(c, "couponValue"));
            b.addProperty("couponPromotionLabel", text(c, "promotionLabel"));
            b.addProperty("couponStartTime", text(c, "startTime"));
            b.addProperty("couponEndTime", text(c, "endTime"));
            bonus.add(b);
        }
        JsonArray list = new JsonArray();
        if (bonus.size() > 0) {
            JsonObject act = new JsonObject();
            act.addProperty("activityType", "6");
            act.addProperty("activityId", "A" + rules.get(0));
            act.addProperty("activityLabel", "领券");
            act.addProperty("promotionLabel", "");
            act.add("bonusList", bonus);
            list.add(act);
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.add("activityList", list);
        return o.toString();
    }

    /** WaitCourierEvaTask: the courier who delivered the order above waits for a review. */
    private static String courierReviews(StandInServer server) {
        JsonObject goods = goods(server).get(0);
        JsonObject courier = new JsonObject();
        courier.addProperty("courierId", "C7101001");
        courier.addProperty("courierName", "王师傅");
        courier.addProperty("dispatchCount", "1280");
        courier.addProperty("dispatchKilometer", "3560");
        courier.addProperty("level", "3");
        courier.addProperty("levelName", "金牌骑手");
        JsonObject commodity = new JsonObject();
        commodity.addProperty("commodityCode", goods.get("cmmdtyCode").getAsString());
        commodity.addProperty("commodityName", goods.get("cmmdtyName").getAsString());
        commodity.addProperty("payMoney", goods.get("price").getAsString());
        commodity.addProperty("quantity", 1);
        JsonObject shop = new JsonObject();
        shop.addProperty("shopId", SUPPLIER);
        JsonObject order = reviewOrderItem(server);
        order.addProperty("score", 0);
        order.add("commodityInfo", commodity);
        order.add("shopInfo", shop);
        JsonArray orders = new JsonArray();
        orders.add(order);
        JsonObject entry = new JsonObject();
        entry.add("courierInfo", courier);
        entry.add("orderInfo", orders);
        JsonArray couriers = new JsonArray();
        couriers.add(entry);
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", "0");
        o.add("courierList", couriers);
        return o.toString();
    }

    /** WaitEvaluateAdTask: one banner over the review lists, leading to the limited-time offers. */
    private static String reviewAds() {
        JsonObject ad = new JsonObject();
        ad.addProperty("imageUrl", "https://image.shop.example/review/ad1.jpg");
        ad.addProperty("activityUrl", "https://m.shop.example/limit.html");
        JsonArray ads = new JsonArray();
        ads.add(ad);
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", "1");
        o.add("adList", ads);
        return o.toString();
    }

    /** ReviewCountTask: the goods' one review, five stars, with a picture. */
    private static String reviewCounts() {
        JsonObject counts = new JsonObject();
        counts.addProperty("totalCount", 1);
        counts.addProperty("fiveStarCount", 1);
        counts.addProperty("picFlagCount", 1);
        counts.addProperty("qualityStar", 5.0);
        JsonArray list = new JsonArray();
        list.add(counts);
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", "1");
        o.add("reviewCounts", list);
        return o.toString();
    }

    /** EvaluateListTask: that review, by the second user of data.json, for the goods asked. */
    private static String reviews(StandInServer server) {
        JsonObject image = new JsonObject();
        image.addProperty("url", "r000000001");
        JsonArray images = new JsonArray();
        images.add(image);
        JsonObject pics = new JsonObject();
        pics.addProperty("imgCount", 1);
        pics.add("imageInfo", images);
        JsonObject user = new JsonObject();
        user.addProperty("nickName", server.data.getAsJsonArray("users").get(1).getAsJsonObject().get("nickName").getAsString());
        JsonObject commodity = new JsonObject();
        commodity.addProperty("commodityCode", goods(server).get(0).get("cmmdtyCode").getAsString());
        JsonObject review = new JsonObject();
        review.addProperty("commodityReviewId", 70000001);
        review.addProperty("content", "牛奶很新鲜，送货也快");
        review.addProperty("publishTime", "2026-12-10 18:30:00");
        review.addProperty("qualityStar", 5);
        review.addProperty("picVideoFlag", true);
        review.add("picVideInfo", pics);
        review.add("userInfo", user);
        review.add("commodityInfo", commodity);
        JsonArray list = new JsonArray();
        list.add(review);
        JsonObject o = new JsonObject();
        o.addProperty("returnCode", "1");
        o.add("commodityReviews", list);
        return o.toString();
    }

    /** LabelQueryTask: the goods carries no labels. */
    private static String label(StandInServer.Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("labelScene", "07");
        o.add("labelList", new JsonArray());
        return o.toString();
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double parseDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
