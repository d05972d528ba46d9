/*
 * Stand-in server endpoints of the msd-base part (see StandInServer): what the start and the home
 * tab fetch, as the tasks of com.mivaro.mobile.msd.base and .maindata parse them.
 * - poi/choose.do: the place nearest to the device among data.json's "pois" (each served by one of
 *   its stores); within 5 km it is used at once (showType "00"), else the user chooses an address
 *   ("11"); the store location comes with the home config;
 * - home/getPoiInfoHomePageNew.do: the place with its store, and the home page's address: the
 *   tab list (app/home/xd_index_nav.json) on the resource host of the same environment;
 * - app/home/xd_index.json: the home tab's floors, one of all data.json's goods ("goods_1h2g");
 *   homePage/getCmmdtysV2: those goods with price and stock, as the floor asks for them;
 * - userAction/enterApp.do (a visit count) answers done; channelpack/queryClientPackNew (the
 *   upgrade check) has no newer package;
 * - member/notice.htm: the quick menu of the notification (QuickManuTask, code "0"): home, cart,
 *   coupons and the member's page, each a route of the page router (snstoreTypeCode).
 * - dm/getEffectDM_AndroidPhone_SNXD_<version>_<city>.html (DmDataTask of the splash's service on
 *   the store host, DmTask of HomeFloorService on the API host): the city's DM pages: none now;
 * - with -Dstub.home.ads set, xd_index.json also holds the top advert ("ad_top", AdTopDialog) and
 *   the newcomer float ("new_float", NewerDialog) that home shows over its floors once.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class MsdBaseEndpoints {
    /** UrlConfig's store host per environment: prd, pre, prexg, sit. */
    private static final String[] STORE_HOSTS = {"store.shop.example", "storepre.shop-test.example",
            "storexgpre.shop-test.example", "storesit.shop-test.example"};
    /** UrlConfig's resource host (libUrl) per environment, in the same order. */
    private static final String[] LIB_HOSTS = {"lib.shop.example", "libpre.shop-test.example",
            "libprexg.shop-test.example", "libsit.shop-test.example"};
    /** SuningUrl's API_M host per environment, in the same order. */
    private static final String[] API_M_HOSTS = {"api.m.shop.example", "api.mpre.shop-test.example",
            "api.mprexg.shop-test.example", "api.msit.shop-test.example"};
    /** The supplier of every goods here (as MsdCommodityEndpoints). */
    private static final String SUPPLIER = "0000000000";
    /** Cities of the places' cityCode (les): province code and name, city name, mdm and les code. */
    private static final String[][] CITIES = {
        {"100", "江苏", "南京市", "1000173", "025"},
        {"100", "江苏", "苏州市", "1000174", "512"},
        {"10", "北京", "北京市", "1000001", "010"},
        {"20", "上海", "上海市", "1000002", "021"},
    };
    /** The farthest a place is used without asking, in metres. */
    private static final double NEAR = 5000;

    private MsdBaseEndpoints() {
    }

    static void register(StandInServer server) {
        for (int i = 0; i < STORE_HOSTS.length; i++) {
            String host = STORE_HOSTS[i];
            String lib = LIB_HOSTS[i];
            server.on(host, "/cmwsmdm-web/poi/choose.do", r -> choose(server, r));
            server.on(host, "/cmwsmdm-web/home/getPoiInfoHomePageNew.do", r -> homeConfig(server, r, lib));
            server.on(host, "/cmwsmdm-web/userAction/enterApp.do", r -> ok(new JsonObject()));
            server.on(host, "/cmwsmdm-web/member/notice.htm", r -> quickMenu());
            server.on(host, "/mts-web/channelpack/queryClientPackNew*", r -> ok(new JsonObject()));
            server.on(host, "/cmwspds-web/homePage/getCmmdtysV2/*", r -> homeGoods(server, r));
            server.on(lib, "/app/home/xd_index_nav.json", r -> indexNav());
            server.on(lib, "/app/home/xd_index.json", r -> floors(server));
            server.on(host, "/dm/getEffectDM_AndroidPhone_SNXD_*", r -> ok(new JsonArray()));
        }
        for (String host : API_M_HOSTS) {
            server.on(host, "/dm/getEffectDM_AndroidPhone_SNXD_*", r -> ok(new JsonArray()));
        }
    }

    // ---- data.json

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject find(StandInServer server, String list, String key, String value) {
        for (JsonElement e : server.data.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String[] city(String lesCode) {
        for (String[] city : CITIES) {
            if (city[4].equals(lesCode)) {
                return city;
            }
        }
        return CITIES[0];
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** Metres between two positions. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /**
     * A place and its store as ChoosePoiInfoBean reads them; the store's location (the key the
     * home config gives) is left to getPoiInfoHomePageNew.do.
     */
    private static JsonObject poiInfo(StandInServer server, JsonObject poi, double metres) {
        JsonObject store = find(server, "stores", "storeCode", str(poi, "storeCode"));
        String[] city = city(str(poi, "cityCode"));
        String[] storeCity = city(str(store, "cityCode"));
        JsonObject bean = new JsonObject();
        bean.addProperty("poiId", str(poi, "poiId"));
        bean.addProperty("distance", String.valueOf(Math.round(metres)));
        bean.addProperty("poiStatus", store == null ? "N" : "Y");
        bean.addProperty("poiName", str(poi, "poiName"));
        bean.addProperty("poiAddress", str(poi, "address"));
        bean.addProperty("poiProvCode", city[0]);
        bean.addProperty("poiProvName", city[1]);
        bean.addProperty("poiCityName", city[2]);
        bean.addProperty("poiMdmCityCode", city[3]);
        bean.addProperty("poiLesCityCode", city[4]);
        bean.addProperty("poiDistName", str(poi, "distName"));
        bean.addProperty("storeCode", str(store, "storeCode"));
        bean.addProperty("storeName", str(store, "storeName"));
        bean.addProperty("storeStatus", store == null ? "N" : "Y");
        bean.addProperty("storeAddress", str(store, "address"));
        bean.addProperty("storeProvCode", storeCity[0]);
        bean.addProperty("storeProvName", storeCity[1]);
        bean.addProperty("storeCityName", storeCity[2]);
        bean.addProperty("storeMdmCityCode", storeCity[3]);
        bean.addProperty("storeLesCityCode", storeCity[4]);
        bean.addProperty("storeDistCode", str(store, "districtCode"));
        bean.addProperty("storeDistName", str(store, "districtName"));
        bean.addProperty("storePhone", str(store, "contactTel"));
        bean.addProperty("retailFormatTypes", "");
        bean.addProperty("storeMold", "");
        return bean;
    }

    // ---- answers

    private static String ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer.toString();
    }

    /** QuickManuTask: data.quickManuVos, the notification's entries with their router links. */
    private static String quickMenu() {
        String[][] entries = {{"首页", "1001"}, {"购物车", "1009"}, {"优惠券", "1005"}, {"我的", "1010"}};
        JsonArray list = new JsonArray();
        for (String[] e : entries) {
            JsonObject vo = new JsonObject();
            vo.addProperty("manuName", e[0]);
            vo.addProperty("manuLink", "snstoreTypeCode=" + e[1]);
            vo.addProperty("manuPath", "http://image1.shopcdn.example/uimg/msd/quickmenu/" + e[1] + ".png");
            list.add(vo);
        }
        JsonObject data = new JsonObject();
        data.add("quickManuVos", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.add("data", data);
        return answer.toString();
    }

    /** HomeConfigTask: data (HomeConfigPoiBean) with the place, its store and the pages' addresses. */
    private static String homeConfig(StandInServer server, StandInServer.Request r, String lib) {
        JsonObject poi = find(server, "pois", "poiId", r.param("poiId", ""));
        if (poi == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "0");
            answer.addProperty("msg", "该地址暂无服务门店");
            return answer.toString();
        }
        JsonObject store = find(server, "stores", "storeCode", str(poi, "storeCode"));
        String[] city = city(str(poi, "cityCode"));
        JsonObject bean = new JsonObject();
        bean.addProperty("poiId", str(poi, "poiId"));
        bean.addProperty("poiName", str(poi, "poiName"));
        bean.addProperty("address", str(poi, "address"));
        bean.addProperty("storeStatus", store == null ? "N" : "Y");
        bean.addProperty("storeCode", str(store, "storeCode"));
        bean.addProperty("storeName", str(store, "storeName"));
        bean.addProperty("storeLocation", str(store, "storeCode"));
        bean.addProperty("provCode", city[0]);
        bean.addProperty("provName", city[1]);
        bean.addProperty("cityName", city[2]);
        bean.addProperty("mdmCityCode", city[3]);
        bean.addProperty("lesCityCode", city[4]);
        bean.addProperty("distName", str(poi, "distName"));
        bean.addProperty("retailFormatTypes", "");
        bean.addProperty("storeMold", "");
        bean.addProperty("homePageUrl", "http://" + lib + "/app/home/xd_index_nav.json");
        bean.addProperty("bulletinUrl", "");
        bean.addProperty("deliveredFoodUrl", "");
        bean.addProperty("currTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return ok(bean);
    }

    private static JsonObject content(String name, String desc) {
        JsonObject tag = new JsonObject();
        tag.addProperty("elementName", name);
        tag.addProperty("elementDesc", desc);
        tag.addProperty("elementType", "1");
        tag.addProperty("picUrl", "");
        tag.addProperty("linkUrl", "");
        return tag;
    }

    /** HomeNavTask: data[0].tag, the home page's tabs (HomeModelContent): one, whose floors are xd_index. */
    private static String indexNav() {
        JsonArray tags = new JsonArray();
        tags.add(content("首页", "xd_index"));
        JsonObject nav = new JsonObject();
        nav.add("tag", tags);
        JsonArray data = new JsonArray();
        data.add(nav);
        return ok(data);
    }

    /** FloorDataTask: data, the floors (HomeModels): one goods floor of every data.json goods. */
    private static String floors(StandInServer server) {
        JsonArray tags = new JsonArray();
        for (JsonElement e : server.data.getAsJsonArray("goods")) {
            tags.add(content(str(e.getAsJsonObject(), "cmmdtyCode"), SUPPLIER));
        }
        JsonObject floor = new JsonObject();
        floor.addProperty("modelFullCode", "goods_1h2g");
        floor.addProperty("modelId", "1");
        floor.addProperty("sequence", "1");
        floor.add("tag", tags);
        JsonArray data = new JsonArray();
        data.add(floor);
        if (System.getProperty("stub.home.ads") != null) {
            data.add(adFloor("ad_top", "新鲜水果 限时特惠", "ad/top_fruit.jpg"));
            data.add(adFloor("new_float", "新人专享 领取5元券", "ad/newer_coupon.jpg"));
        }
        return ok(data);
    }

    /** An advert floor: one picture (HomeModelContent) of the home page. */
    private static JsonObject adFloor(String code, String name, String picUrl) {
        JsonObject tag = content(name, "");
        tag.addProperty("picUrl", picUrl);
        return MsdStoreEndpoints.floor(code, tag);
    }

    /**
     * GoodsWithLabelTask: resultData, the goods (HomeGoodsWithLabelBaseInfo) named in the path
     * (city_store_supplier-code,..._android_version.htm) that the store sells; resultCode "1" is
     * the failure here.
     */
    private static String homeGoods(StandInServer server, StandInServer.Request r) {
        String[] parts = r.path.substring(r.path.lastIndexOf('/') + 1).split("_");
        String storeCode = parts.length > 1 ? parts[1] : "";
        String items = parts.length > 2 ? parts[2] : "";
        JsonArray list = new JsonArray();
        for (String item : items.split(",")) {
            String code = item.substring(item.indexOf('-') + 1);
            JsonObject g = find(server, "goods", "cmmdtyCode", code);
            if (g == null || !str(g, "storeCode").equals(storeCode)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("cmmdtyCode", code);
            row.addProperty("cmmdtyName", str(g, "cmmdtyName"));
            row.addProperty("displayName", str(g, "cmmdtyName"));
            row.addProperty("supplierCode", SUPPLIER);
            row.addProperty("cmmdtyUnit", str(g, "unit"));
            row.addProperty("cmmdtyType", "10");
            row.addProperty("imageUrl", "http://image1.shopcdn.example/uimg/b2c/newcatentries/" + code + "_1_400x400.jpg");
            row.addProperty("price", str(g, "price"));
            row.addProperty("availableQty", str(g, "stock"));
            row.addProperty("saleType", "0");
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", list.size() > 0 ? "0" : "1");
        answer.addProperty("resultMsg", "");
        answer.add("resultData", list);
        return answer.toString();
    }

    /** LocateTask: code "1" and data (LocateBean) with the place to use, or none near. */
    private static String choose(StandInServer server, StandInServer.Request r) {
        double lat = number(r.param("lat", ""));
        double lng = number(r.param("lng", ""));
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : server.data.getAsJsonArray("pois")) {
            JsonObject poi = e.getAsJsonObject();
            double metres = distance(lat, lng, number(str(poi, "lat")), number(str(poi, "lng")));
            if (metres < best) {
                best = metres;
                nearest = poi;
            }
        }
        JsonObject data = new JsonObject();
        if (nearest != null && best <= NEAR) {
            data.addProperty("showType", "00");
            data.add("thisPoiInfo", poiInfo(server, nearest, best));
            data.addProperty("cityCode", str(nearest, "cityCode"));
        } else {
            data.addProperty("showType", "11");
            data.addProperty("cityCode", r.param("cityCode", ""));
        }
        JsonObject lastPoi = find(server, "pois", "poiId", r.param("lastPoiId", ""));
        if (lastPoi != null) {
            data.add("lastPoiInfo", poiInfo(server, lastPoi, 0));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer.toString();
    }
}
