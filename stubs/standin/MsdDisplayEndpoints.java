/*
 * Stand-in server endpoints of the msd-display part (see StandInServer): the address centre's
 * cities, city codes, stores, POIs, POI search and pick-up points, as the tasks of
 * com.mivaro.mobile.msd.interestpoint parse them ({"code":"1","msg":"","data":...}).
 *
 * Everything is built from data.json's stores: each store gives its city (cityCode, cityName,
 * cityInitial), itself as a store and a pick-up point (bizHours, contactTel, lat, lng) and the POIs
 * around it ("pois": poiId, poiName, poiType office/village/school, address, lat, lng). Distances
 * are the straight-line metres from the point the request names. The user's choices (the POI,
 * the pick-up store) are kept by the app; the server only acknowledges them.
 *
 * The health service (UrlConfig.iotUrl, com.mivaro.mobile.msd.serve.health.task, JSON bodies): the
 * family members are data.json's users; bound scales and recorded values are kept in the server
 * state ("health.devices", "health.records"); a report is computed by echoing the scale's
 * indicators as the body-measure category (C00002).
 *
 * The channel pages (EnvConfig.CMS_HOST's /scms/api/app/<code>.json, one page for every code, and
 * the store's cmwsmdm-web/channel, coupon and share services): floors of data.json's goods (at 80%
 * of their price, all in today's flash sale) and coupons; every store open, every coupon
 * receivable. The food market (cmwsmdm-web/search): data.json's categories as the second level,
 * each with one third-level category (code + "01") holding its goods; search by name or category;
 * the sub-code chooser (cmwsmdm-web/tcode) offers a goods itself.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MsdDisplayEndpoints {
    /** UrlConfig's store host (storeUrl in prd, and baseUrl), where the address centre is. */
    private static final String STORE = "store.shop.example";
    /** UrlConfig's device host (iotUrl in prd), where the health service is. */
    private static final String IOT = "iot.partner.example";
    /** EnvConfig.CMS_HOST, where the channel pages' CMS files are. */
    private static final String CMS = "res.m.shop.example";
    /** Where the stand-in's pictures are said to be (nothing answers; the pages show placeholders). */
    private static final String IMAGES = "https://img.shop.example";

    private MsdDisplayEndpoints() {
    }

    static void register(StandInServer server) {
        server.on(STORE, "/cmwsmdm-web/poi/queryCityList.do", r -> ok(cities(server)));
        server.on(STORE, "/cmwsmdm-web/poi/queryCityCode.do", r -> ok(cityCode(server, r.param("cityName", ""))));
        server.on(STORE, "/cmwsmdm-web/poi/locateCityByIp.do", r -> ok(cityByIp(server)));
        server.on(STORE, "/cmwsmdm-web/store/queryCityStoreList.do", r -> ok(storeList(server, r, false)));
        server.on(STORE, "/cmwsmdm-web/pickup/queryPickUpList.do", r -> ok(storeList(server, r, true)));
        server.on(STORE, "/cmwsmdm-web/pickup/saveStore.do", r -> ok(new JsonObject()));
        server.on(STORE, "/cmwsmdm-web/poi/queryNearbyPoi.do", r -> ok(nearbyPois(server, r)));
        server.on(STORE, "/cmwsmdm-web/poi/searchPoi.do", r -> ok(searchPois(server, r)));
        server.on(STORE, "/cmwsmdm-web/poi/queryPoiDetail.do", r -> ok(poiDetail(server, r.param("poiId", ""))));
        server.on(STORE, "/cmwsmdm-web/poi/locatePoi.do", r -> ok(locate(server, r)));
        server.on(STORE, "/cmwsmdm-web/poi/selectPoi.do", r -> ok(new JsonObject()));
        server.on(STORE, "/cmwsmdm-web/address/queryReceiveAddress.do", r -> ok(new JsonArray()));

        // the channel pages (com.mivaro.mobile.msd.display.channel): CMS page files and their floors
        server.on(CMS, "/scms/api/app/*", r -> cmsPage(server));
        server.on(STORE, "/cmwsmdm-web/channel/queryStoreStatus.do", r -> ok(storeStatus(server)));
        server.on(STORE, "/cmwsmdm-web/channel/queryProMember.do", r -> ok(object("memberFlag", "0")));
        server.on(STORE, "/cmwsmdm-web/channel/queryFloorGoods.do", r -> ok(floorGoods(server)));
        server.on(STORE, "/cmwsmdm-web/channel/queryGroupGoods.do", r -> ok(groupGoods(server, r.param("goodsCodes", ""))));
        server.on(STORE, "/cmwsmdm-web/channel/queryGoodsLabel.do", r -> ok(new JsonObject()));
        server.on(STORE, "/cmwsmdm-web/channel/queryPromotion.do", r -> ok(promotions(server, r.param("goodsCodes", ""))));
        server.on(STORE, "/cmwsmdm-web/coupon/queryCouponStatus.do", r -> ok(couponStatus(r.param("coupons", "[]"))));
        server.on(STORE, "/cmwsmdm-web/coupon/queryFinanceCouponStatus.do", r -> ok(financeStatus(r.param("activityCodes", "[]"))));
        server.on(STORE, "/cmwsmdm-web/coupon/receiveCoupon.do", r -> ok(received()));
        server.on(STORE, "/cmwsmdm-web/coupon/receiveFinanceCoupon.do", r -> ok(received()));
        server.on(STORE, "/cmwsmdm-web/coupon/sendVerifyCode.do", r -> ok(object("second", "60")));
        server.on(STORE, "/cmwsmdm-web/share/queryQrCode.do", r -> ok(object("qrCodeUrl", IMAGES + "/share/qrcode.png")));
        server.on(STORE, "/cmwsmdm-web/share/queryLeaderChain.do", r -> ok(object("unionCode", "")));

        // the food market's category and search pages (com.mivaro.mobile.msd.display.search)
        server.on(STORE, "/cmwsmdm-web/search/queryCategory.do", r -> ok(categories(server)));
        server.on(STORE, "/cmwsmdm-web/search/queryCategoryGoods.do", r -> ok(categoryGoods(server, r.param("categoryCodes", ""), r.param("sortType", ""))));
        server.on(STORE, "/cmwsmdm-web/search/findSource.do", r -> ok(foundSources(server, r.param("goods", "[]"))));
        server.on(STORE, "/cmwsmdm-web/search/queryGoodsLabel.do", r -> ok(new JsonArray()));
        server.on(STORE, "/cmwsmdm-web/search/queryBrandPromotion.do", r -> ok(new JsonArray()));
        server.on(STORE, "/cmwsmdm-web/search/querySwitch.do", r -> ok(switches()));
        server.on(STORE, "/cmwsmdm-web/search/queryHotWords.do", r -> ok(hotWords(server)));
        server.on(STORE, "/cmwsmdm-web/search/searchGoods.do", r -> ok(searchGoods(server, r.param("keyword", ""))));

        // the sub-code chooser (com.mivaro.mobile.msd.buscps.tcode): a goods' one sub-code, itself
        server.on(STORE, "/cmwsmdm-web/tcode/querySubCodes.do", r -> ok(subCodes(server, r.param("goodsCode", ""))));

        server.on(IOT, "/health-web/member/queryMembers.do", r -> ok(members(server)));
        server.on(IOT, "/health-web/device/queryDevices.do", r -> ok(devices(server)));
        server.on(IOT, "/health-web/device/operateDevice.do", r -> ok(operateDevice(server, r.json())));
        server.on(IOT, "/health-web/record/save.do", r -> ok(saveRecords(server, r.json())));
        server.on(IOT, "/health-web/report/save.do", r -> ok(saveRecords(server, r.json())));
        server.on(IOT, "/health-web/record/queryLatest.do", r -> ok(latestRecord(server, r.json())));
        server.on(IOT, "/health-web/record/queryHistory.do", r -> ok(history(server, r.json())));
        server.on(IOT, "/health-web/report/compute.do", r -> ok(computeReport(r.json())));
    }

    /** One family member a user of data.json. */
    private static JsonArray members(StandInServer server) {
        JsonArray members = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            JsonObject member = new JsonObject();
            member.addProperty("memberCode", "HM" + text(user, "userId"));
            member.addProperty("relativesCode", "00");
            member.addProperty("relativesName", text(user, "nickName"));
            member.addProperty("headerImage", "");
            member.addProperty("sex", "0");
            member.addProperty("birthday", "1990-01-01");
            member.addProperty("height", "172");
            members.add(member);
        }
        return members;
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> list(StandInServer server, String key) {
        return (List<JsonObject>) server.state.computeIfAbsent(key, k -> new ArrayList<JsonObject>());
    }

    private static synchronized JsonArray devices(StandInServer server) {
        JsonArray devices = new JsonArray();
        list(server, "health.devices").forEach(devices::add);
        return devices;
    }

    /** "00" binds the scale (once), "01" unbinds it. */
    private static synchronized JsonObject operateDevice(StandInServer server, JsonObject body) {
        List<JsonObject> devices = list(server, "health.devices");
        devices.removeIf(d -> text(d, "equipMac").equals(text(body, "equipMac")));
        if ("00".equals(text(body, "operateType"))) {
            JsonObject device = new JsonObject();
            for (String name : new String[]{"equipName", "equipType", "modelCode", "equipMac"}) {
                device.addProperty(name, text(body, name));
            }
            device.addProperty("equipBrand", "");
            devices.add(device);
        }
        return new JsonObject();
    }

    /** Keeps each recorded indicator with the member and the time. */
    private static synchronized JsonObject saveRecords(StandInServer server, JsonObject body) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        JsonArray categorys = body.getAsJsonArray("categorys");
        if (categorys != null) {
            for (JsonElement category : categorys) {
                JsonArray indicators = category.getAsJsonObject().getAsJsonArray("indicators");
                if (indicators == null) {
                    continue;
                }
                for (JsonElement indicator : indicators) {
                    JsonObject record = new JsonObject();
                    record.addProperty("memberCode", text(body, "memberCode"));
                    record.addProperty("categoryCode", text(category.getAsJsonObject(), "categoryCode"));
                    record.addProperty("indicatorCode", text(indicator.getAsJsonObject(), "code"));
                    record.addProperty("indicatorValue", text(indicator.getAsJsonObject(), "value"));
                    if (!text(indicator.getAsJsonObject(), "unit").isEmpty()) {
                        record.addProperty("indicatorUnit", text(indicator.getAsJsonObject(), "unit"));
                    }
                    record.addProperty("recordTime", time);
                    list(server, "health.records").add(0, record);
                }
            }
        }
        return new JsonObject();
    }

    private static synchronized JsonElement latestRecord(StandInServer server, JsonObject body) {
        for (JsonObject record : list(server, "health.records")) {
            if (text(record, "memberCode").equals(text(body, "memberCode"))
                    && text(record, "indicatorCode").equals(text(body, "indicatorCode"))) {
                return record;
            }
        }
        return com.google.gson.JsonNull.INSTANCE;
    }

    private static synchronized JsonArray history(StandInServer server, JsonObject body) {
        List<String> codes = new ArrayList<>();
        JsonArray indicators = body.getAsJsonArray("indicators");
        if (indicators != null) {
            for (JsonElement indicator : indicators) {
                codes.add(text(indicator.getAsJsonObject(), "indicatorCode"));
            }
        }
        JsonArray records = new JsonArray();
        for (JsonObject record : list(server, "health.records")) {
            if (text(record, "memberCode").equals(text(body, "memberCode")) && codes.contains(text(record, "indicatorCode"))) {
                records.add(record);
            }
        }
        return records;
    }

    /** The scale's indicators as the body-measure category of the report. */
    private static JsonObject computeReport(JsonObject body) {
        JsonArray indicators = new JsonArray();
        JsonArray measured = body.getAsJsonArray("indicators");
        if (measured != null) {
            for (JsonElement element : measured) {
                JsonObject in = element.getAsJsonObject();
                JsonObject indicator = new JsonObject();
                indicator.addProperty("indicatorCode", text(in, "code"));
                indicator.addProperty("indicatorName", text(in, "name"));
                indicator.addProperty("indicatorValue", text(in, "value").isEmpty() ? "--" : text(in, "value"));
                indicator.addProperty("indicatorUnit", text(in, "unit"));
                indicator.addProperty("indicatorResult", text(in, "result"));
                indicator.addProperty("indicatorNote", text(in, "note"));
                indicator.addProperty("indicatorDesc", text(in, "desc"));
                indicator.addProperty("indicatorLine", text(in, "line"));
                indicators.add(indicator);
            }
        }
        JsonObject category = new JsonObject();
        category.addProperty("categoryCode", "C00002");
        category.add("indicators", indicators);
        JsonArray categorys = new JsonArray();
        categorys.add(category);
        JsonObject report = new JsonObject();
        for (String name : new String[]{"modelCode", "equipCode", "equipName"}) {
            report.addProperty(name, text(body, name));
        }
        report.addProperty("caculateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        report.add("categorys", categorys);
        return report;
    }

    private static List<JsonObject> stores(StandInServer server) {
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement store : server.data.getAsJsonArray("stores")) {
            stores.add(store.getAsJsonObject());
        }
        return stores;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** Hot cities and the cities by initial: one city a distinct cityCode of the stores. */
    private static JsonObject cities(StandInServer server) {
        Map<String, JsonObject> cities = new LinkedHashMap<>();
        for (JsonObject store : stores(server)) {
            if (!cities.containsKey(text(store, "cityCode"))) {
                JsonObject city = new JsonObject();
                city.addProperty("arsCode", text(store, "cityCode"));
                city.addProperty("cityCode", text(store, "cityCode"));
                city.addProperty("arsName", text(store, "cityName"));
                city.addProperty("arsNameFirst", text(store, "cityInitial"));
                city.addProperty("arsLng", text(store, "lng"));
                city.addProperty("arsLat", text(store, "lat"));
                cities.put(text(store, "cityCode"), city);
            }
        }
        JsonArray hot = new JsonArray();
        Map<String, JsonArray> byInitial = new LinkedHashMap<>();
        for (JsonObject city : cities.values()) {
            hot.add(city);
            byInitial.computeIfAbsent(text(city, "arsNameFirst"), k -> new JsonArray()).add(city);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byInitial.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("initial", entry.getKey());
            group.add("cityList", entry.getValue());
            groups.add(group);
        }
        JsonObject data = new JsonObject();
        data.add("hotCityList", hot);
        data.add("cityInfoMapList", groups);
        return data;
    }

    private static JsonObject cityCode(StandInServer server, String cityName) {
        JsonObject data = new JsonObject();
        for (JsonObject store : stores(server)) {
            if (cityName.equals(text(store, "cityName")) || cityName.startsWith(text(store, "cityName"))) {
                data.addProperty("cityCode", text(store, "cityCode"));
                return data;
            }
        }
        data.addProperty("cityCode", "");
        return data;
    }

    /** The city of the first store. */
    private static JsonObject cityByIp(StandInServer server) {
        JsonObject store = stores(server).get(0);
        JsonObject data = new JsonObject();
        data.addProperty("cityName", text(store, "cityName"));
        data.addProperty("cityCode", text(store, "cityCode"));
        data.addProperty("locLng", text(store, "lng"));
        data.addProperty("locLat", text(store, "lat"));
        return data;
    }

    /** The city's stores nearest first, a page of them when offset/start and limit are given. */
    private static JsonObject storeList(StandInServer server, StandInServer.Request r, boolean pickUp) {
        String cityCode = r.param("cityCode", "");
        double lng = number(r.param("lng", ""));
        double lat = number(r.param("lat", ""));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject store : stores(server)) {
            if (cityCode.isEmpty() || cityCode.equals(text(store, "cityCode"))) {
                found.add(pickUp ? pickUpPoint(store, lng, lat) : cityStore(store, lng, lat));
            }
        }
        found.sort(Comparator.comparingDouble(o -> number(text(o, "distance"))));
        int offset = (int) number(r.param(pickUp ? "start" : "offset", "0"));
        int limit = (int) number(r.param("limit", String.valueOf(found.size())));
        JsonArray page = new JsonArray();
        for (int i = offset; i < found.size() && i < offset + limit; i++) {
            page.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.add("storeList", page);
        return data;
    }

    private static JsonObject cityStore(JsonObject store, double lng, double lat) {
        JsonObject bean = new JsonObject();
        bean.addProperty("storeCode", text(store, "storeCode"));
        bean.addProperty("storeName", text(store, "storeName"));
        bean.addProperty("address", text(store, "address"));
        bean.addProperty("bizHours", text(store, "bizHours"));
        bean.addProperty("contactTel", text(store, "contactTel"));
        bean.addProperty("locLng", number(text(store, "lng")));
        bean.addProperty("locLat", number(text(store, "lat")));
        bean.addProperty("distance", distance(store, lng, lat));
        return bean;
    }

    private static JsonObject pickUpPoint(JsonObject store, double lng, double lat) {
        JsonObject bean = new JsonObject();
        for (String name : new String[]{"storeCode", "storeName", "address", "bizHours", "cityCode", "cityName",
                "provCode", "provName", "districtCode", "districtName"}) {
            bean.addProperty(name, text(store, name));
        }
        bean.addProperty("locLng", text(store, "lng"));
        bean.addProperty("locLat", text(store, "lat"));
        bean.addProperty("distance", String.valueOf((int) distance(store, lng, lat)));
        return bean;
    }

    /** The POIs around the stores of a city (all cities when none is named), of a type, nearest first. */
    private static JsonArray nearbyPois(StandInServer server, StandInServer.Request r) {
        String cityName = r.param("cityName", "");
        String type = r.param("poiType", "");
        double lng = number(r.param("lng", ""));
        double lat = number(r.param("lat", ""));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject store : stores(server)) {
            if (!cityName.isEmpty() && !cityName.startsWith(text(store, "cityName"))) {
                continue;
            }
            for (JsonObject poi : pois(store)) {
                if (type.isEmpty() || type.equals(text(poi, "poiType"))) {
                    found.add(poiInfo(store, poi, lng, lat));
                }
            }
        }
        found.sort(Comparator.comparingDouble(o -> number(text(o, "distance"))));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return list;
    }

    /** The POIs whose name or address holds the keyword, as search results. */
    private static JsonArray searchPois(StandInServer server, StandInServer.Request r) {
        String keyword = r.param("keyword", "");
        double lng = number(r.param("lng", ""));
        double lat = number(r.param("lat", ""));
        JsonArray list = new JsonArray();
        for (JsonObject store : stores(server)) {
            for (JsonObject poi : pois(store)) {
                if (!keyword.isEmpty() && (text(poi, "poiName").contains(keyword) || text(poi, "address").contains(keyword))) {
                    JsonObject result = new JsonObject();
                    result.addProperty("baiduPoiId", text(poi, "poiId"));
                    result.addProperty("baiduPoiName", text(poi, "poiName"));
                    result.addProperty("address", text(poi, "address"));
                    result.addProperty("distance", String.valueOf((int) distance(poi, lng, lat)));
                    result.addProperty("cityName", text(store, "cityName"));
                    result.addProperty("districtName", text(store, "districtName"));
                    result.addProperty("locLng", text(poi, "lng"));
                    result.addProperty("locLat", text(poi, "lat"));
                    list.add(result);
                }
            }
        }
        return list;
    }

    /** A POI and the store it belongs to as its pick-up point. */
    private static JsonObject poiDetail(StandInServer server, String poiId) {
        JsonObject data = new JsonObject();
        for (JsonObject store : stores(server)) {
            for (JsonObject poi : pois(store)) {
                if (poiId.equals(text(poi, "poiId"))) {
                    double lng = number(text(poi, "lng"));
                    double lat = number(text(poi, "lat"));
                    data.add("poiInfo", poiInfo(store, poi, lng, lat));
                    data.add("pickUpPoint", pickUpPoint(store, lng, lat));
                }
            }
        }
        return data;
    }

    /** The POI nearest the point, the POIs around it and the nearest store as the pick-up point. */
    private static JsonObject locate(StandInServer server, StandInServer.Request r) {
        double lng = number(r.param("lng", ""));
        double lat = number(r.param("lat", ""));
        JsonArray pois = nearbyPois(server, r);
        JsonObject data = new JsonObject();
        if (pois.size() > 0) {
            data.add("poiInfo", pois.get(0));
        }
        data.add("poiInfoList", pois);
        JsonObject nearest = null;
        for (JsonObject store : stores(server)) {
            if (nearest == null || distance(store, lng, lat) < distance(nearest, lng, lat)) {
                nearest = store;
            }
        }
        if (nearest != null && "1".equals(r.param("needPickUp", "0"))) {
            data.add("pickUpPoint", pickUpPoint(nearest, lng, lat));
        }
        return data;
    }

    private static List<JsonObject> pois(JsonObject store) {
        List<JsonObject> pois = new ArrayList<>();
        JsonArray array = store.getAsJsonArray("pois");
        if (array != null) {
            for (JsonElement poi : array) {
                pois.add(poi.getAsJsonObject());
            }
        }
        return pois;
    }

    private static JsonObject poiInfo(JsonObject store, JsonObject poi, double lng, double lat) {
        JsonObject bean = new JsonObject();
        bean.addProperty("poiId", text(poi, "poiId"));
        bean.addProperty("poiName", text(poi, "poiName"));
        bean.addProperty("address", text(poi, "address"));
        bean.addProperty("distance", String.valueOf((int) distance(poi, lng, lat)));
        for (String name : new String[]{"cityCode", "cityName", "provCode", "provName", "districtCode", "districtName",
                "storeCode"}) {
            bean.addProperty(name, text(store, name));
        }
        bean.addProperty("locLng", text(poi, "lng"));
        bean.addProperty("locLat", text(poi, "lat"));
        return bean;
    }

    /** Straight-line metres from (lng, lat) to a place with "lng" and "lat"; 0 when no point is given. */
    private static double distance(JsonObject place, double lng, double lat) {
        if (lng == 0 && lat == 0) {
            return 0;
        }
        double placeLat = Math.toRadians(number(text(place, "lat")));
        double placeLng = Math.toRadians(number(text(place, "lng")));
        double dLat = placeLat - Math.toRadians(lat);
        double dLng = placeLng - Math.toRadians(lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(placeLat) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double number(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- channel pages ----

    private static JsonObject object(String name, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(name, value);
        return object;
    }

    private static JsonObject content(String... pairs) {
        JsonObject content = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            content.addProperty(pairs[i], pairs[i + 1]);
        }
        return content;
    }

    private static JsonObject floor(String code, String name, JsonObject... tags) {
        JsonObject floor = new JsonObject();
        floor.addProperty("modelFullCode", code);
        floor.addProperty("modelName", name);
        JsonArray tag = new JsonArray();
        for (JsonObject t : tags) {
            tag.add(t);
        }
        floor.add("tag", tag);
        return floor;
    }

    /** data.json's goods. */
    private static List<JsonObject> goods(StandInServer server) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("goods")) {
            goods.add(element.getAsJsonObject());
        }
        return goods;
    }

    private static String image(JsonObject goods) {
        return IMAGES + "/goods/" + text(goods, "cmmdtyCode") + ".jpg";
    }

    /**
     * One CMS page for every channel code: the flash sale's floors (background, focus pictures, a
     * goods floor) and the activity set's (background, share, carousel, a goods floor of data.json's
     * goods, a coupon floor of data.json's coupons). Each page skips the floors it doesn't know.
     */
    private static String cmsPage(StandInServer server) {
        JsonArray floors = new JsonArray();
        String store = stores(server).isEmpty() ? "" : text(stores(server).get(0), "storeCode");
        floors.add(floor("sbsn_pdy_bgc", "背景色", content("color", "#F2F2F2")));
        floors.add(floor("sbsn_pdy_focus", "焦点图",
                content("picUrl", IMAGES + "/cms/flash_focus_1.jpg", "linkUrl", "", "elementName", "限时抢购")));
        floors.add(floor("sbsn_pdy_eadv1", "今日特价", content("elementName", "今日特价", "storeCode", store)));
        floors.add(floor("pdy_bjs_1", "背景色", content("color", "#F2F2F2")));
        floors.add(floor("pdy_fx_1", "分享", content("elementName", "门店好物", "elementDesc", "新鲜到家",
                "picUrl", IMAGES + "/cms/share.jpg", "linkUrl", "")));
        floors.add(floor("pdy_lbgg1_1", "轮播", content("picUrl", IMAGES + "/cms/banner_1.jpg", "linkUrl", ""),
                content("picUrl", IMAGES + "/cms/banner_2.jpg", "linkUrl", "")));
        List<JsonObject> goodsTags = new ArrayList<>();
        for (JsonObject g : goods(server)) {
            goodsTags.add(content("ccGoodsType", "1", "ccPartNumber", text(g, "cmmdtyCode"),
                    "ccSupplierCode", "0000000000", "storeCode", text(g, "storeCode"), "elementName", text(g, "cmmdtyName"),
                    "picUrl", image(g)));
        }
        floors.add(floor("pdy_sp1h2_1", "商品", goodsTags.toArray(new JsonObject[0])));
        List<JsonObject> couponTags = new ArrayList<>();
        JsonArray coupons = server.data.getAsJsonArray("coupons");
        if (coupons != null) {
            for (JsonElement element : coupons) {
                JsonObject c = element.getAsJsonObject();
                couponTags.add(content("couponType", "1", "activityCode", text(c, "couponRuleId"),
                        "elementName", text(c, "couponRuleName"), "elementDesc", text(c, "promotionLabel"),
                        "xdwzms", text(c, "couponValue"), "pageCode", "ns282", "positionCode", text(c, "couponRuleId"),
                        "storeCode", store));
            }
        }
        if (!couponTags.isEmpty()) {
            floors.add(floor("pdy_ptyhq1h2_1", "优惠券", couponTags.toArray(new JsonObject[0])));
        }
        JsonObject page = new JsonObject();
        page.add("data", floors);
        return page.toString();
    }

    private static JsonArray storeStatus(StandInServer server) {
        JsonArray list = new JsonArray();
        for (JsonObject store : stores(server)) {
            JsonObject status = content("storeCode", text(store, "storeCode"), "openFlag", "1", "memberOpenFlag", "1");
            list.add(status);
        }
        return list;
    }

    private static JsonObject saleGoods(JsonObject g) {
        double price = number(text(g, "price"));
        return content("goodsCode", text(g, "cmmdtyCode"), "childCode", "", "goodsStoreCode", text(g, "storeCode"),
                "storeCode", text(g, "storeCode"), "goodsMerchantCode", "0000000000", "merchantCode", "0000000000",
                "goodsName", text(g, "cmmdtyName"), "goodsImgUrl", image(g),
                "salePrice", String.format(Locale.US, "%.2f", price * 0.8),
                "originalPrice", text(g, "price"), "vipPrice", "",
                "stockFlag", number(text(g, "stock")) > 0 ? "1" : "0", "childCodeFlag", "0", "specificationFlag", "0",
                "vipPriceFlag", "0", "flashSaleFlag", "1");
    }

    private static JsonObject labelMeta(JsonObject g) {
        return content("goodsCode", text(g, "cmmdtyCode"), "storeCode", text(g, "storeCode"), "merchantCode", "0000000000");
    }

    /** A goods floor: every goods of data.json at 80% of its price. */
    private static JsonObject floorGoods(StandInServer server) {
        JsonArray goodsList = new JsonArray();
        JsonArray tagList = new JsonArray();
        for (JsonObject g : goods(server)) {
            goodsList.add(saleGoods(g));
            tagList.add(labelMeta(g));
        }
        JsonObject result = new JsonObject();
        result.add("goodsList", goodsList);
        result.add("tagList", tagList);
        JsonObject answer = new JsonObject();
        answer.add("resultData", result);
        return answer;
    }

    private static JsonObject groupGoods(StandInServer server, String codes) {
        JsonArray goodsInfo = new JsonArray();
        JsonArray tagList = new JsonArray();
        for (JsonObject g : goods(server)) {
            if (codes.isEmpty() || codes.contains(text(g, "cmmdtyCode"))) {
                goodsInfo.add(saleGoods(g));
                tagList.add(labelMeta(g));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("codes", codes);
        answer.add("goodsInfo", goodsInfo);
        answer.add("tagList", tagList);
        answer.addProperty("invokeCardFlag", "0");
        return answer;
    }

    /** Every goods asked for is in today's flash sale (00:00 to 23:59). */
    private static JsonObject promotions(StandInServer server, String codes) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        JsonArray infos = new JsonArray();
        for (JsonObject g : goods(server)) {
            String code = text(g, "cmmdtyCode");
            if (codes.isEmpty() || codes.contains(code)) {
                infos.add(content("goodsCode", code, "activityCode", "FS" + code, "activityType", "1",
                        "activityDesc", "限时抢购", "startTime", day + " 00:00:00", "endTime", day + " 23:59:59"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("promotionInfos", infos);
        JsonObject answer = new JsonObject();
        answer.add("resultData", data);
        return answer;
    }

    /** Every coupon asked about can be received (status "1"). */
    private static JsonObject couponStatus(String coupons) {
        JsonArray asked = parseArray(coupons);
        JsonArray list = new JsonArray();
        for (JsonElement element : asked) {
            if (element.isJsonObject()) {
                JsonObject status = element.getAsJsonObject().deepCopy();
                status.addProperty("status", "1");
                list.add(status);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("activityList", list);
        return answer;
    }

    private static JsonObject financeStatus(String activityCodes) {
        JsonArray list = new JsonArray();
        for (JsonElement element : parseArray(activityCodes)) {
            list.add(content("activityCode", element.isJsonPrimitive() ? element.getAsString() : "", "status", "1"));
        }
        JsonObject answer = new JsonObject();
        answer.add("activityInfoList", list);
        return answer;
    }

    private static JsonObject received() {
        JsonObject answer = content("resultCode", "0", "resultMsg", "领取成功");
        answer.add("resultData", content("ticket", "", "chickCode", "0", "notifyId", "", "url", "", "backgroundUrl", ""));
        return answer;
    }

    private static JsonArray parseArray(String text) {
        try {
            JsonElement element = com.google.gson.JsonParser.parseString(text == null || text.isEmpty() ? "[]" : text);
            return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    // ---- the food market's category and search pages ----

    /**
     * The second-level categories are data.json's categories (the first one selected), each with one
     * third-level category of the same name (code + "01"), a banner and the delivery-time filters.
     */
    private static JsonObject categories(StandInServer server) {
        JsonArray second = new JsonArray();
        JsonArray categories = server.data.getAsJsonArray("categories");
        boolean first = true;
        for (JsonElement element : categories) {
            JsonObject c = element.getAsJsonObject();
            JsonObject model = content("categoryCode", text(c, "categoryCode"), "categoryName", text(c, "categoryName"),
                    "isSelected", first ? "1" : "0");
            JsonArray banner = new JsonArray();
            banner.add(content("imageUrl", IMAGES + "/category/" + text(c, "categoryCode") + ".jpg", "jumpUrl", ""));
            model.add("banner", banner);
            JsonArray filters = new JsonArray();
            filters.add(content("activityName", "30分钟达", "activityCode", "30"));
            filters.add(content("activityName", "1小时达", "activityCode", "60"));
            model.add("filterItems", filters);
            JsonArray third = new JsonArray();
            third.add(content("categoryCode", text(c, "categoryCode") + "01", "categoryName", text(c, "categoryName"),
                    "isSelected", "1"));
            model.add("nextCategoryList", third);
            second.add(model);
            first = false;
        }
        JsonObject answer = content("resultCode", "0", "resultMsg", "");
        answer.add("resultData", second);
        return answer;
    }

    private static JsonObject childGoods(JsonObject g, String categoryCode, String categoryName) {
        return content("categoryCode", categoryCode, "categoryName", categoryName, "goodsCode", text(g, "cmmdtyCode"),
                "goodsStoreCode", text(g, "storeCode"), "goodsMerchantCode", "0000000000",
                "goodsName", text(g, "cmmdtyName"), "goodsImgUrl", image(g), "price", text(g, "price"),
                "commonPrice", text(g, "price"), "vipPrice", "", "vipPriceType", "", "priceType", "1",
                "goodsSalePriceType", "", "goodType", "", "status", number(text(g, "stock")) > 0 ? "1" : "0",
                "existFlag", "1", "isServiceGoods", "0", "groupBuyFlag", "0", "isSpec", "0", "promotionDesc", "");
    }

    private static String categoryName(StandInServer server, String code) {
        for (JsonElement element : server.data.getAsJsonArray("categories")) {
            JsonObject c = element.getAsJsonObject();
            if (text(c, "categoryCode").equals(code)) {
                return text(c, "categoryName");
            }
        }
        return "";
    }

    /**
     * The goods of the third-level categories asked for (a goods of category C is in C + "01"), by
     * price when the sort type is "4" (up) or "5" (down), else as data.json lists them.
     */
    private static JsonObject categoryGoods(StandInServer server, String codes, String sortType) {
        List<JsonObject> found = new ArrayList<>();
        List<String> asked = new ArrayList<>();
        for (String code : codes.split(",")) {
            if (!code.trim().isEmpty()) {
                asked.add(code.trim());
            }
        }
        for (String code : asked) {
            for (JsonObject g : goods(server)) {
                if ((text(g, "categoryCode") + "01").equals(code)) {
                    found.add(childGoods(g, code, categoryName(server, text(g, "categoryCode"))));
                }
            }
        }
        if ("4".equals(sortType) || "5".equals(sortType)) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(o -> number(text(o, "price")));
            found.sort("4".equals(sortType) ? byPrice : byPrice.reversed());
        }
        JsonArray goodsList = new JsonArray();
        JsonArray searchInfo = new JsonArray();
        for (JsonObject g : found) {
            goodsList.add(g);
            searchInfo.add(text(g, "goodsCode") + "_" + text(g, "goodsStoreCode"));
        }
        String city = stores(server).isEmpty() ? "" : text(stores(server).get(0), "cityCode");
        String district = stores(server).isEmpty() ? "" : text(stores(server).get(0), "districtCode");
        JsonObject answer = content("traceId", "standin-" + System.currentTimeMillis(), "cityId", city,
                "districtCode", district, "invokeTagsFlag", "1");
        answer.add("goodsList", goodsList);
        answer.add("goodsSearchInfo", searchInfo);
        return answer;
    }

    /** The stock state and price of the goods asked for ("code_store" strings). */
    private static JsonObject foundSources(StandInServer server, String asked) {
        JsonArray list = new JsonArray();
        String askedText = asked == null ? "" : asked;
        for (JsonObject g : goods(server)) {
            if (askedText.contains(text(g, "cmmdtyCode"))) {
                list.add(childGoods(g, text(g, "categoryCode") + "01", categoryName(server, text(g, "categoryCode"))));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("goodsList", list);
        return answer;
    }

    private static JsonObject switches() {
        JsonObject answer = new JsonObject();
        answer.add("resultData", content("extContent", "0"));
        return answer;
    }

    /** The default word is the first goods' name; the hot words are the categories' names. */
    private static JsonObject hotWords(StandInServer server) {
        JsonArray defaults = new JsonArray();
        List<JsonObject> all = goods(server);
        if (!all.isEmpty()) {
            defaults.add(object("word", text(all.get(0), "cmmdtyName").split(" ")[0]));
        }
        JsonArray hot = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("categories")) {
            hot.add(object("word", text(element.getAsJsonObject(), "categoryName")));
        }
        JsonObject answer = new JsonObject();
        answer.add("defaultWord", defaults);
        answer.add("hotWord", hot);
        return answer;
    }

    /** The goods whose name or category holds the keyword. */
    private static JsonArray searchGoods(StandInServer server, String keyword) {
        JsonArray list = new JsonArray();
        String word = keyword == null ? "" : keyword.trim();
        if (word.isEmpty()) {
            return list;
        }
        for (JsonObject g : goods(server)) {
            String category = categoryName(server, text(g, "categoryCode"));
            if (text(g, "cmmdtyName").contains(word) || category.contains(word)) {
                list.add(childGoods(g, text(g, "categoryCode") + "01", category));
            }
        }
        return list;
    }

    // ---- sub-codes ----

    private static JsonArray subCodes(StandInServer server, String goodsCode) {
        JsonArray list = new JsonArray();
        for (JsonObject g : goods(server)) {
            if (text(g, "cmmdtyCode").equals(goodsCode)) {
                list.add(content("subCode", goodsCode, "subName", text(g, "cmmdtyName") + (text(g, "unit").isEmpty() ? "" : "/" + text(g, "unit")),
                        "price", text(g, "price"), "stockStatus", number(text(g, "stock")) > 0 ? "1" : "0"));
            }
        }
        return list;
    }


    private static String ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer.toString();
    }
}
