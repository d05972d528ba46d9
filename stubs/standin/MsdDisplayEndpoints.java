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
                    record.addProperty("indicatorUnit", text(indicator.getAsJsonObject(), "unit"));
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

    private static String ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer.toString();
    }
}
