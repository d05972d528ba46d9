/*
 * Stand-in server endpoints of the msd-member part (see StandInServer): receive addresses (list,
 * create, update, delete), the city list, the house-number levels of a place, the community
 * search and the nearby places, coupons (lists, count, detail, channels, the sign-in handout), the
 * member's base information and its changes, the switch list (and the shelf application page it
 * links), the paid-membership check, the my-store page configuration and its unfinished orders, as
 * the tasks of com.mivaro.mobile.msd.member parse them.
 *
 * The member is the one CoreServiceEndpoints signed in last (state "core.signedIn"). Places are
 * data.json's "pois" (each served by one of its stores); the cities are those of the places table
 * that CoreServiceEndpoints answers too. Addresses start from data.json's "addresses" and live in
 * the state under "member.addresses" (a member's own list, by logonId). Coupons are data.json's
 * "coupons" of the member; those marked "grant": "firstLogin" are handed out at a member's first
 * sign-in and then kept in the state under "member.coupons.granted". A nickname, sex or birthday
 * the member saves is written onto the member in the in-memory data, so every endpoint sees it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MsdMemberEndpoints {
    /** UrlConfig's hosts per environment (prd, pre, prexg, sit): storeUrl, shoppingUrl, libUrl. */
    private static final String[] STORE_HOSTS = {"store.shop.example", "storepre.shop-test.example",
            "storexgpre.shop-test.example", "storesit.shop-test.example"};
    private static final String[] SHOPPING_HOSTS = {"shopping-store.shop.example", "shoppingpre-store.shop-test.example",
            "shoppingxgpre-store.shop-test.example", "shoppingsit-store.shop-test.example"};
    private static final String[] LIB_HOSTS = {"lib.shop.example", "libpre.shop-test.example",
            "libprexg.shop-test.example", "libsit.shop-test.example"};
    /** The shelf application page that the switch shelfInstallUrl opens (申请货架 on the shelves tab). */
    private static final String SHELF_INSTALL_PAGE = "https://" + LIB_HOSTS[0] + "/app/shelves/apply.html";
    /** SuningUrl's API_M, MY_API and MESSAGE hosts per environment. */
    private static final String[] API_M_HOSTS = {"api.m.shop.example", "api.mpre.shop-test.example",
            "api.mprexg.shop-test.example", "api.msit.shop-test.example"};
    private static final String[] MY_API_HOSTS = {"myapi.shop.example", "myapipre.shop-test.example",
            "myapiprexg.shop-test.example", "myapisit.shop-test.example"};
    private static final String[] MESSAGE_HOSTS = {"message.shop.example", "messagepre.shop-test.example",
            "messageprexg.shop-test.example", "messagesit.shop-test.example"};

    /** state: logonId of the signed-in member (CoreServiceEndpoints). */
    private static final String SIGNED_IN = "core.signedIn";
    private static final String ADDRESSES = "member.addresses";
    private static final String GRANTED = "member.coupons.granted";
    private static final String SIGNED_IN_ONCE = "member.signedInOnce";

    /** Cities: province b2c code and name, city name, mdm, les and b2c code, position. */
    private static final String[][] CITIES = {
        {"100", "江苏", "南京市", "1000173", "025", "9173", "118.898702", "32.094472"},
        {"100", "江苏", "苏州市", "1000174", "512", "9174", "120.585316", "31.298886"},
        {"10", "北京", "北京市", "1000001", "010", "9001", "116.407526", "39.904030"},
        {"20", "上海", "上海市", "1000002", "021", "9002", "121.473701", "31.230416"},
    };

    private MsdMemberEndpoints() {
    }

    static void register(StandInServer server) {
        for (String host : STORE_HOSTS) {
            String mdm = "/cmwsmdm-web/";
            server.on(host, mdm + "address/query.do", r -> addressList(server));
            server.on(host, mdm + "address/create.do", r -> createAddress(server, r));
            server.on(host, mdm + "address/update.do", r -> updateAddress(server, r));
            server.on(host, mdm + "address/delete.do", r -> deleteAddress(server, r));
            server.on(host, mdm + "city/getCitys.html", r -> cities());
            server.on(host, mdm + "poiLevel/poiLevelList_*", r -> poiLevels(server, r));
            server.on(host, mdm + "poiLevel/poiDetailList_*", r -> poiDetails(server, r));
            server.on(host, mdm + "poi/searchCommunity.do", r -> searchCommunity(server, r));
            server.on(host, mdm + "poi/getNearbyDeliveryCommunity.do", r -> nearbyCommunities(server, r));
            server.on(host, mdm + "poi/getCommunityListByCityCode_*", r -> communityList(server, r));
            server.on(host, mdm + "switch/switchList.do", r -> switchList());
            server.on(host, mdm + "login/saveUserInfo.do", r -> signInHandout(server));
            server.on(host, "/nsmfs-web/member/checkSuperMemberExist.do", r -> superMember(server));
        }
        for (String host : SHOPPING_HOSTS) {
            server.on(host, "/cmwsps-web/app/coupon/queryAccountCouponCount.do", r -> couponCount(server));
            server.on(host, "/app/coupon/queryCategoryCouponListInfo.do", r -> couponList(server, r));
            server.on(host, "/app/coupon/querySnCouponListInfo.do", r -> couponList(server, r));
            server.on(host, "/app/coupon/queryAccountCouponInfo.do", r -> couponDetail(server, r));
            server.on(host, "/app/coupon/queryTerminalName.do", r -> couponTerminals(server, r));
            server.on(host, "/app/orderCenter/queryIncompleteOrderList.do", r -> incompleteOrders(server));
        }
        for (String host : LIB_HOSTS) {
            server.on(host, "/app/home/xdmyhomenew.json", r -> myStoreConfig(false));
            server.on(host, "/app/home/xdmyhome.json", r -> myStoreConfig(false));
            server.on(host, "/app/home/sxsmyhome.json", r -> myStoreConfig(true));
        }
        server.on(LIB_HOSTS[0], "/app/shelves/apply.html", r -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>申请货架</title></head><body><h1>申请货架</h1><p>留下门店和联系方式，我们会尽快联系您安装货架。</p></body></html>");
        for (String host : API_M_HOSTS) {
            server.on(host, "/mts-web/memberbaseinfo/private/memberbsinfotm.do", r -> memberBaseInfo(server));
        }
        for (String host : MY_API_HOSTS) {
            server.on(host, "/api/member/saveMemberBaseInfo.do", r -> saveMemberBaseInfo(server, r));
            server.on(host, "/api/member/uploadCustHead.do", r -> uploadHead(server));
        }
        for (String host : MESSAGE_HOSTS) {
            server.on(host, "/mmcs-web/mmcs/private/addAndroidToken.do", r -> ok(new JsonObject()));
            server.on(host, "/mmcs-web/mmcs/public/addAndroidToken.do", r -> ok(new JsonObject()));
        }
    }

    // ------------------------------------------------------------------ answers

    private static String ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("msg", "");
        answer.add("data", data);
        return answer.toString();
    }

    private static String fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", msg);
        return answer.toString();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ------------------------------------------------------------------ members, places

    private static JsonObject member(StandInServer server) {
        Object logonId = server.state.get(SIGNED_IN);
        if (logonId == null) {
            return null;
        }
        for (JsonElement user : server.data.getAsJsonArray("users")) {
            if (logonId.equals(str(user.getAsJsonObject(), "logonId"))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray array(StandInServer server, String key) {
        JsonArray array = server.data.getAsJsonArray(key);
        return array == null ? new JsonArray() : array;
    }

    private static JsonObject poi(StandInServer server, String poiId) {
        for (JsonElement e : array(server, "pois")) {
            if (str(e.getAsJsonObject(), "poiId").equals(poiId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject store(StandInServer server, String storeCode) {
        for (JsonElement e : array(server, "stores")) {
            if (str(e.getAsJsonObject(), "storeCode").equals(storeCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The city of a les code (the stores' and places' cityCode) or of an mdm code. */
    private static String[] city(String code) {
        for (String[] city : CITIES) {
            if (city[3].equals(code) || city[4].equals(code)) {
                return city;
            }
        }
        return CITIES[0];
    }

    /** A place as PoiBean reads it, with its store. */
    private static JsonObject poiBean(StandInServer server, JsonObject poi) {
        JsonObject store = store(server, str(poi, "storeCode"));
        String[] city = city(str(poi, "cityCode"));
        JsonObject bean = new JsonObject();
        bean.addProperty("poiId", str(poi, "poiId"));
        bean.addProperty("poiName", str(poi, "poiName"));
        bean.addProperty("firstSpell", firstSpell(str(poi, "poiName")));
        bean.addProperty("address", str(poi, "address"));
        bean.addProperty("provCode", city[0]);
        bean.addProperty("provName", city[1]);
        bean.addProperty("cityName", city[2]);
        bean.addProperty("mdmCityCode", city[3]);
        bean.addProperty("lesCityCode", city[4]);
        bean.addProperty("distName", str(poi, "distName"));
        bean.addProperty("storeStatus", store == null ? "N" : "Y");
        bean.addProperty("storeCode", str(store, "storeCode"));
        bean.addProperty("storeName", str(store, "storeName"));
        bean.addProperty("storeLocation", str(store, "storeCode"));
        bean.addProperty("storeMold", "");
        bean.addProperty("retailFormatTypes", "");
        return bean;
    }

    /** The capital of the name's first sound, by which the place lists sort and index ("#" for none). */
    private static String firstSpell(String name) {
        if (name.isEmpty()) {
            return "#";
        }
        String[] sounds = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
        String first = sounds != null && sounds.length > 0 ? sounds[0] : name;
        char c = Character.toUpperCase(first.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    // ------------------------------------------------------------------ addresses

    /** The signed-in member's addresses: data.json's ones at first, then what the member changed. */
    @SuppressWarnings("unchecked")
    private static List<JsonObject> addresses(StandInServer server, JsonObject member) {
        Map<String, List<JsonObject>> all = (Map<String, List<JsonObject>>) server.state
                .computeIfAbsent(ADDRESSES, k -> new LinkedHashMap<String, List<JsonObject>>());
        String logonId = str(member, "logonId");
        List<JsonObject> list = all.get(logonId);
        if (list == null) {
            list = new ArrayList<>();
            for (JsonElement e : array(server, "addresses")) {
                if (logonId.equals(str(e.getAsJsonObject(), "logonId"))) {
                    list.add(e.getAsJsonObject().deepCopy());
                }
            }
            all.put(logonId, list);
        }
        return list;
    }

    /** An address as ReceiveAddressBean reads it: what the member entered, and its place and store. */
    private static JsonObject addressBean(StandInServer server, JsonObject address) {
        JsonObject poi = poi(server, str(address, "poiId"));
        JsonObject bean = poi == null ? new JsonObject() : poiBean(server, poi);
        if (poi == null) {
            // a place this stand-in doesn't know: kept as entered, with no store serving it
            String[] city = city(str(address, "cityCode"));
            bean.addProperty("poiId", str(address, "poiId"));
            bean.addProperty("poiName", str(address, "poiId"));
            bean.addProperty("provCode", city[0]);
            bean.addProperty("provName", city[1]);
            bean.addProperty("cityName", city[2]);
            bean.addProperty("mdmCityCode", city[3]);
            bean.addProperty("lesCityCode", city[4]);
            bean.addProperty("storeStatus", "N");
        }
        bean.remove("address");
        bean.addProperty("addressId", str(address, "addressId"));
        bean.addProperty("userName", str(address, "userName"));
        bean.addProperty("phone", str(address, "phone"));
        bean.addProperty("poiPath", str(address, "poiPath"));
        bean.addProperty("pathName", str(address, "pathName"));
        bean.addProperty("houseNumber", str(address, "houseNumber"));
        bean.addProperty("isDefault", "0");
        bean.addProperty("isInvalid", poi == null ? "1" : "0");
        return bean;
    }

    private static String notSignedIn() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("errorCode", "needLogin");
        answer.addProperty("msg", "请先登录");
        return answer.toString();
    }

    /** AddressQueryTask: data.addressList. */
    private static String addressList(StandInServer server) {
        JsonObject member = member(server);
        if (member == null) {
            return notSignedIn();
        }
        JsonArray list = new JsonArray();
        for (JsonObject address : addresses(server, member)) {
            list.add(addressBean(server, address));
        }
        JsonObject data = new JsonObject();
        data.add("addressList", list);
        return ok(data);
    }

    private static void fill(JsonObject address, StandInServer.Request r) {
        for (String key : new String[] {"userName", "phone", "provCode", "cityCode", "poiId", "poiPath", "pathName", "houseNumber"}) {
            address.addProperty(key, r.param(key, ""));
        }
    }

    /** AddressCreateTask: data.isSuccess and the new addressId, or data.errorMsg. */
    private static String createAddress(StandInServer server, StandInServer.Request r) {
        JsonObject member = member(server);
        if (member == null) {
            return notSignedIn();
        }
        JsonObject data = new JsonObject();
        if (r.param("userName", "").isEmpty() || r.param("phone", "").isEmpty() || r.param("poiId", "").isEmpty()) {
            data.addProperty("isSuccess", false);
            data.addProperty("errorMsg", "请填写完整的收货地址");
            return ok(data);
        }
        List<JsonObject> list = addresses(server, member);
        if (list.size() >= 20) {
            data.addProperty("isSuccess", false);
            data.addProperty("errorMsg", "最多只能保存20个收货地址");
            return ok(data);
        }
        long next = 5000000001L;
        for (JsonElement e : array(server, "addresses")) {
            next = Math.max(next, Long.parseLong(str(e.getAsJsonObject(), "addressId")) + 1);
        }
        for (List<JsonObject> any : allAddresses(server)) {
            for (JsonObject a : any) {
                next = Math.max(next, Long.parseLong(str(a, "addressId")) + 1);
            }
        }
        JsonObject address = new JsonObject();
        address.addProperty("logonId", str(member, "logonId"));
        address.addProperty("addressId", String.valueOf(next));
        fill(address, r);
        list.add(0, address);
        data.addProperty("isSuccess", true);
        data.addProperty("addressId", String.valueOf(next));
        return ok(data);
    }

    @SuppressWarnings("unchecked")
    private static List<List<JsonObject>> allAddresses(StandInServer server) {
        Map<String, List<JsonObject>> all = (Map<String, List<JsonObject>>) server.state.get(ADDRESSES);
        return all == null ? new ArrayList<>() : new ArrayList<>(all.values());
    }

    private static JsonObject ownAddress(StandInServer server, JsonObject member, String addressId) {
        for (JsonObject address : addresses(server, member)) {
            if (str(address, "addressId").equals(addressId.trim())) {
                return address;
            }
        }
        return null;
    }

    /** AddressUpdateTask: any data object means saved. */
    private static String updateAddress(StandInServer server, StandInServer.Request r) {
        JsonObject member = member(server);
        if (member == null) {
            return notSignedIn();
        }
        JsonObject address = ownAddress(server, member, r.param("addressId", ""));
        if (address == null) {
            return fail("收货地址不存在");
        }
        fill(address, r);
        return ok(addressBean(server, address));
    }

    /** AddressDeleteTask: a non-empty data object means deleted. */
    private static String deleteAddress(StandInServer server, StandInServer.Request r) {
        JsonObject member = member(server);
        if (member == null) {
            return notSignedIn();
        }
        JsonObject address = ownAddress(server, member, r.param("addressId", ""));
        if (address == null) {
            return fail("收货地址不存在");
        }
        addresses(server, member).remove(address);
        JsonObject data = new JsonObject();
        data.addProperty("addressId", str(address, "addressId"));
        return ok(data);
    }

    /** CityListTask: provinces, each with its citys. */
    private static String cities() {
        Map<String, JsonObject> provinces = new LinkedHashMap<>();
        for (String[] city : CITIES) {
            JsonObject province = provinces.get(city[0]);
            if (province == null) {
                province = new JsonObject();
                province.addProperty("provCode", city[0]);
                province.addProperty("provName", city[1]);
                province.add("citys", new JsonArray());
                provinces.put(city[0], province);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("cityName", city[2]);
            bean.addProperty("mdmCityCode", city[3]);
            bean.addProperty("lesCityCode", city[4]);
            bean.addProperty("b2cCityCode", city[5]);
            bean.addProperty("x", city[6]);
            bean.addProperty("y", city[7]);
            province.getAsJsonArray("citys").add(bean);
        }
        JsonArray data = new JsonArray();
        for (JsonObject province : provinces.values()) {
            data.add(province);
        }
        return ok(data);
    }

    /** The key in ..._KEY.do. */
    private static String key(StandInServer.Request r) {
        String path = r.path;
        int start = path.lastIndexOf('_') + 1;
        int end = path.lastIndexOf('.');
        return end > start ? path.substring(start, end) : "";
    }

    /** PoiLevelListTask: the place's house-number levels (none for a place without them). */
    private static String poiLevels(StandInServer server, StandInServer.Request r) {
        JsonObject poi = poi(server, key(r));
        JsonArray data = new JsonArray();
        if (poi != null && poi.has("levels")) {
            int num = 1;
            for (JsonElement level : poi.getAsJsonArray("levels")) {
                JsonObject bean = new JsonObject();
                bean.addProperty("poiId", str(poi, "poiId"));
                bean.addProperty("levelNum", String.valueOf(num++));
                bean.addProperty("levelName", level.getAsString());
                data.add(bean);
            }
        }
        return ok(data);
    }

    /**
     * PoiLevelDetailTask: the place's house-number tree, one level a name of "levels": three
     * buildings, two units each ("1栋" / "1单元" ...).
     */
    private static String poiDetails(StandInServer server, StandInServer.Request r) {
        JsonObject poi = poi(server, key(r));
        List<String> levels = new ArrayList<>();
        if (poi != null && poi.has("levels")) {
            for (JsonElement level : poi.getAsJsonArray("levels")) {
                levels.add(level.getAsString());
            }
        }
        return ok(levelDetails(str(poi, "poiId"), levels, 0, "", ""));
    }

    private static JsonArray levelDetails(String poiId, List<String> levels, int depth, String parentId, String index) {
        JsonArray list = new JsonArray();
        if (depth >= levels.size()) {
            return list;
        }
        String unit = levels.get(depth).contains("单元") ? "单元" : levels.get(depth).contains("楼") ? "栋" : "号";
        int count = depth == 0 ? 3 : 2;
        for (int i = 1; i <= count; i++) {
            String id = parentId + (parentId.isEmpty() ? "" : "-") + i;
            JsonObject bean = new JsonObject();
            bean.addProperty("detailId", poiId + "-" + id);
            bean.addProperty("poiId", poiId);
            bean.addProperty("levelNum", String.valueOf(depth + 1));
            bean.addProperty("levelCode", id);
            bean.addProperty("value", i + unit);
            bean.addProperty("parentId", parentId.isEmpty() ? "" : poiId + "-" + parentId);
            bean.addProperty("poiIndex", index + i);
            bean.add("levelDetailList", levelDetails(poiId, levels, depth + 1, id, index + i));
            list.add(bean);
        }
        return list;
    }

    /** CommunitySearchTask: the places whose name holds the words, in the city asked (else all). */
    private static String searchCommunity(StandInServer server, StandInServer.Request r) {
        String words = r.param("searchPoiName", "").trim();
        String cityCode = r.param("cityCode", "");
        JsonArray data = new JsonArray();
        for (JsonElement e : array(server, "pois")) {
            JsonObject poi = e.getAsJsonObject();
            String[] city = city(str(poi, "cityCode"));
            boolean inCity = cityCode.isEmpty() || cityCode.equals(city[3]) || cityCode.equals(city[4])
                    || cityCode.startsWith(city[4]);
            if (inCity && !words.isEmpty() && (str(poi, "poiName").contains(words) || str(poi, "address").contains(words))) {
                data.add(poiBean(server, poi));
            }
        }
        return ok(data);
    }

    /** NearbyDeliveryTask (the nearby tab of the address change): the city's places within about 5 km. */
    private static String nearbyCommunities(StandInServer server, StandInServer.Request r) {
        String cityCode = r.param("cityCode", "");
        double lat = Double.parseDouble(r.param("lat", "0"));
        double lng = Double.parseDouble(r.param("lng", "0"));
        JsonArray data = new JsonArray();
        for (JsonElement e : array(server, "pois")) {
            JsonObject poi = e.getAsJsonObject();
            String[] city = city(str(poi, "cityCode"));
            if ((cityCode.equals(city[3]) || cityCode.equals(city[4]))
                    && Math.abs(Double.parseDouble(str(poi, "lat")) - lat) < 0.05
                    && Math.abs(Double.parseDouble(str(poi, "lng")) - lng) < 0.05) {
                data.add(poiBean(server, poi));
            }
        }
        return ok(data);
    }

    /** CommunityListTask (choosing a place): the city's places, in one group, by the code ending the path. */
    private static String communityList(StandInServer server, StandInServer.Request r) {
        String code = r.path.substring(r.path.lastIndexOf('_') + 1).replace(".html", "");
        JsonArray places = new JsonArray();
        for (JsonElement e : array(server, "pois")) {
            JsonObject poi = e.getAsJsonObject();
            String[] city = city(str(poi, "cityCode"));
            if (code.equals(city[3]) || code.equals(city[4])) {
                places.add(poiBean(server, poi));
            }
        }
        JsonObject group = new JsonObject();
        group.add("poiList", places);
        JsonArray data = new JsonArray();
        data.add(group);
        return ok(data);
    }

    // ------------------------------------------------------------------ coupons

    @SuppressWarnings("unchecked")
    private static List<String> granted(StandInServer server, JsonObject member) {
        Map<String, List<String>> all = (Map<String, List<String>>) server.state
                .computeIfAbsent(GRANTED, k -> new LinkedHashMap<String, List<String>>());
        return all.computeIfAbsent(str(member, "logonId"), k -> new ArrayList<>());
    }

    /** The member's coupons: their own of data.json and the ones handed out to them. */
    private static List<JsonObject> coupons(StandInServer server, JsonObject member) {
        List<JsonObject> list = new ArrayList<>();
        if (member == null) {
            return list;
        }
        List<String> granted = granted(server, member);
        for (JsonElement e : array(server, "coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (str(coupon, "logonId").equals(str(member, "logonId")) || granted.contains(str(coupon, "couponId"))) {
                list.add(coupon);
            }
        }
        return list;
    }

    /** A coupon as CouponInfo reads it. */
    private static JsonObject couponInfo(JsonObject coupon) {
        JsonObject info = new JsonObject();
        for (String key : new String[] {"couponId", "couponRuleId", "couponRuleName", "couponType", "couponValue",
                "remainValue", "promotionLabel", "couponRulesShowMsg", "startTime", "endTime", "couponStatus",
                "isWillExpire", "sourceChannel"}) {
            info.addProperty(key, str(coupon, key));
        }
        return info;
    }

    private static JsonObject coupon(StandInServer server, JsonObject member, String couponId) {
        for (JsonObject coupon : coupons(server, member)) {
            if (str(coupon, "couponId").equals(couponId)) {
                return coupon;
            }
        }
        return null;
    }

    /**
     * CouponCategoryTask: data.couponList of the remark (1 usable, 2 used, 3 expired or void) and
     * the channel (terminalId 44 online, 38 store).
     */
    private static String couponList(StandInServer server, StandInServer.Request r) {
        JsonObject member = member(server);
        if (member == null) {
            return notSignedIn();
        }
        String remark = r.param("couponRemark", "1");
        String terminal = "38".equals(r.param("terminalId", "44")) ? "store" : "online";
        JsonArray list = new JsonArray();
        for (JsonObject coupon : coupons(server, member)) {
            String status = str(coupon, "couponStatus");
            boolean inRemark = "1".equals(remark) ? "2".equals(status)
                    : "2".equals(remark) ? "4".equals(status)
                    : "3".equals(status) || "5".equals(status);
            if (inRemark && terminal.equals(str(coupon, "terminal"))) {
                list.add(couponInfo(coupon));
            }
        }
        JsonObject data = new JsonObject();
        data.add("couponList", list);
        return ok(data);
    }

    /** CouponCountTask: resultCode 0 and the count of usable coupons. */
    private static String couponCount(StandInServer server) {
        JsonObject member = member(server);
        JsonObject answer = new JsonObject();
        if (member == null) {
            answer.addProperty("resultCode", 1);
            answer.addProperty("resultMsg", "请先登录");
            return answer.toString();
        }
        int count = 0;
        for (JsonObject coupon : coupons(server, member)) {
            if ("2".equals(str(coupon, "couponStatus"))) {
                count++;
            }
        }
        answer.addProperty("resultCode", 0);
        answer.addProperty("count", String.valueOf(count));
        return answer.toString();
    }

    private static JsonArray terminalList(JsonObject coupon) {
        JsonArray list = new JsonArray();
        if (coupon != null && coupon.has("terminals")) {
            for (JsonElement name : coupon.getAsJsonArray("terminals")) {
                JsonObject terminal = new JsonObject();
                terminal.addProperty("couponRulesTerminalName", name.getAsString());
                list.add(terminal);
            }
        }
        return list;
    }

    /** AccountCouponInfoTask: the channels and cities the coupon is good for. */
    private static String couponDetail(StandInServer server, StandInServer.Request r) {
        JsonObject coupon = coupon(server, member(server), r.param("couponNo", ""));
        if (coupon == null) {
            return fail("优惠券不存在");
        }
        JsonArray cities = new JsonArray();
        if (coupon.has("cities")) {
            for (JsonElement name : coupon.getAsJsonArray("cities")) {
                JsonObject city = new JsonObject();
                city.addProperty("cityName", name.getAsString());
                cities.add(city);
            }
        }
        JsonObject data = new JsonObject();
        data.add("couponRulesTerminalList", terminalList(coupon));
        data.add("cityList", cities);
        return ok(data);
    }

    /** CouponTerminalNameTask: data is the list of channel names. */
    private static String couponTerminals(StandInServer server, StandInServer.Request r) {
        JsonObject coupon = coupon(server, member(server), r.param("couponNo", ""));
        if (coupon == null) {
            return fail("优惠券不存在");
        }
        return ok(terminalList(coupon));
    }

    /**
     * ReceiveCouponTask (saveUserInfo after a sign-in): the member's first sign-in here hands out
     * the coupons marked "grant": "firstLogin"; later sign-ins hand out nothing.
     */
    @SuppressWarnings("unchecked")
    private static String signInHandout(StandInServer server) {
        JsonObject member = member(server);
        if (member == null) {
            return notSignedIn();
        }
        List<String> once = (List<String>) server.state.computeIfAbsent(SIGNED_IN_ONCE, k -> new ArrayList<String>());
        boolean first = !once.contains(str(member, "logonId"));
        JsonArray handed = new JsonArray();
        if (first) {
            once.add(str(member, "logonId"));
            List<String> granted = granted(server, member);
            for (JsonElement e : array(server, "coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if ("firstLogin".equals(str(coupon, "grant")) && !granted.contains(str(coupon, "couponId"))) {
                    granted.add(str(coupon, "couponId"));
                    JsonObject simple = new JsonObject();
                    simple.addProperty("couponName", str(coupon, "couponValue") + "元" + str(coupon, "couponRuleName"));
                    handed.add(simple);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("firstLogin", String.valueOf(first));
        data.addProperty("receiveCouponSuccess", String.valueOf(handed.size() > 0));
        data.addProperty("isBought", "false");
        data.add("couponList", handed);
        return ok(data);
    }

    // ------------------------------------------------------------------ member information

    /** MemberBaseInfoTask: data with the member's names, head picture, points, level, sex and birthday (set once). */
    private static String memberBaseInfo(StandInServer server) {
        JsonObject member = member(server);
        if (member == null) {
            return notSignedIn();
        }
        JsonObject data = new JsonObject();
        data.addProperty("nickName", str(member, "nickName"));
        data.addProperty("userName", str(member, "logonId"));
        data.addProperty("logonId", str(member, "logonId"));
        data.addProperty("sysHeadPicFlag", member.has("headPicNum") ? "100000000010" : "");
        data.addProperty("sysHeadPicNum", str(member, "headPicNum"));
        data.addProperty("basicValue", member.has("points") ? str(member, "points") : "120");
        data.addProperty("custLevelNum", "161000000110");
        data.addProperty("gender", str(member, "gender"));
        data.addProperty("birthday", str(member, "birthday"));
        data.addProperty("canModifyBirthday", str(member, "birthday").isEmpty());
        return ok(data);
    }

    /**
     * SaveMemberInfoTask: one of nick, gender or birthDay; status "success", or a code the app
     * explains (WRR_NICK_EXIST for a nickname another member has, WRR_BIRTHDAY_CANNOT_MODIFY once a
     * birthday is set).
     */
    private static String saveMemberBaseInfo(StandInServer server, StandInServer.Request r) {
        JsonObject member = member(server);
        JsonObject answer = new JsonObject();
        if (member == null) {
            answer.addProperty("status", "fail");
            answer.addProperty("code", "WRONG_CUSTNUM");
            return answer.toString();
        }
        String nick = r.params.get("nick");
        String gender = r.params.get("gender");
        String birthDay = r.params.get("birthDay");
        if (nick != null) {
            for (JsonElement user : server.data.getAsJsonArray("users")) {
                if (user.getAsJsonObject() != member && nick.equals(str(user.getAsJsonObject(), "nickName"))) {
                    answer.addProperty("status", "fail");
                    answer.addProperty("code", "WRR_NICK_EXIST");
                    return answer.toString();
                }
            }
            member.addProperty("nickName", nick);
        } else if (gender != null) {
            if (!"124000000010".equals(gender) && !"124000000020".equals(gender)) {
                answer.addProperty("status", "fail");
                answer.addProperty("code", "WRR_GENDER");
                return answer.toString();
            }
            member.addProperty("gender", gender);
        } else if (birthDay != null) {
            if (!str(member, "birthday").isEmpty()) {
                answer.addProperty("status", "fail");
                answer.addProperty("code", "WRR_BIRTHDAY_CANNOT_MODIFY");
                return answer.toString();
            }
            member.addProperty("birthday", birthDay);
        } else {
            answer.addProperty("status", "fail");
            answer.addProperty("code", "COMMON_ERROR");
            return answer.toString();
        }
        answer.addProperty("status", "success");
        return answer.toString();
    }

    /** AvatarUploader: the picture is taken (not kept); the member's head picture number moves on. */
    private static String uploadHead(StandInServer server) {
        JsonObject member = member(server);
        if (member == null) {
            return notSignedIn();
        }
        int num = member.has("headPicNum") ? Integer.parseInt(str(member, "headPicNum")) + 1 : 1;
        member.addProperty("headPicNum", String.format("%02d", num));
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("code", "UPLOAD_CUSTHEAD_SUCCESS");
        return answer.toString();
    }

    /** VipInfoTask: resultCode 0; no member here is a paid member. */
    private static String superMember(StandInServer server) {
        JsonObject answer = new JsonObject();
        if (member(server) == null) {
            answer.addProperty("resultCode", "1");
            answer.addProperty("resultMsg", "请先登录");
            return answer.toString();
        }
        JsonObject data = new JsonObject();
        data.addProperty("paidMemberFlag", "1");
        data.addProperty("endDate", "");
        data.addProperty("willEndDateFlag", "0");
        answer.addProperty("resultCode", "0");
        answer.add("resultData", data);
        return answer.toString();
    }

    /**
     * SwitchListTask: data.switchList; the message centre and the member-card entry are open, and
     * shelfInstallUrl opens the shelf application page.
     */
    private static String switchList() {
        JsonArray list = new JsonArray();
        String[][] switches = {{"MY_MessageCenterNew", "1", ""}, {"logintabmes", "0", ""}, {"MY_VIP", "0", ""},
            {"shelfInstallUrl", "1", SHELF_INSTALL_PAGE}};
        for (String[] s : switches) {
            JsonObject info = new JsonObject();
            info.addProperty("switchName", s[0]);
            info.addProperty("isOpen", s[1]);
            info.addProperty("directUrl", s[2]);
            list.add(info);
        }
        JsonObject data = new JsonObject();
        data.add("switchList", list);
        return ok(data);
    }

    // ------------------------------------------------------------------ my store page

    private static JsonObject button(String name, String link) {
        JsonObject content = new JsonObject();
        content.addProperty("elementName", name);
        content.addProperty("elementType", "");
        content.addProperty("picUrl", "");
        content.addProperty("linkUrl", link);
        return content;
    }

    private static JsonObject model(String code, JsonObject... contents) {
        JsonObject model = new JsonObject();
        model.addProperty("modelFullCode", code);
        JsonArray tag = new JsonArray();
        for (JsonObject content : contents) {
            tag.add(content);
        }
        model.add("tag", tag);
        return model;
    }

    /**
     * MyHomeModulesTask and NewMyHomeModulesTask: the modules of the my page; the buttons lead
     * through the page router (snstoreTypeCode 1017 addresses, 1006 orders, 1016 settings).
     */
    private static String myStoreConfig(boolean fresh) {
        String route = "https://m.shop.example/route?snstoreTypeCode=";
        JsonObject addresses = button("收货地址", route + "1017");
        JsonObject orders = button("我的订单", route + "1006");
        JsonObject settings = button("设置", route + "1016");
        JsonArray data = new JsonArray();
        if (fresh) {
            data.add(model("btn_fun", orders, addresses, settings, button("消息", "")));
            data.add(model("btn_tools", addresses, orders));
            data.add(model("btn_mag", settings));
        } else {
            data.add(model("btn_fun", button("会员卡", "")));
            data.add(model("btn_new", addresses, orders, settings));
        }
        return ok(data);
    }

    /**
     * IncompleteOrderListTask: data.orderList of the orders not finished (all of them here stay
     * unpaid, status "10"; a cancelled one is left out).
     */
    @SuppressWarnings("unchecked")
    private static String incompleteOrders(StandInServer server) {
        if (member(server) == null) {
            return notSignedIn();
        }
        JsonArray list = new JsonArray();
        List<JsonObject> orders = (List<JsonObject>) server.state.get("orders");
        if (orders != null) {
            synchronized (orders) {
                for (JsonObject order : orders) {
                    String status = order.has("status") ? str(order, "status") : "10";
                    if ("01".equals(status) || "1".equals(str(order, "deleted"))) {
                        continue;
                    }
                    JsonObject bean = new JsonObject();
                    bean.addProperty("orderId", str(order, "orderId"));
                    bean.addProperty("b2cOrderId", str(order, "orderId"));
                    bean.addProperty("status", status);
                    bean.addProperty("showReminder", "0");
                    JsonArray items = new JsonArray();
                    int count = 0;
                    if (order.has("items")) {
                        for (JsonElement e : order.getAsJsonArray("items")) {
                            JsonObject line = e.getAsJsonObject();
                            JsonObject item = new JsonObject();
                            item.addProperty("commdtyCode", str(line, "cmmdtyCode"));
                            item.addProperty("commdtyName", str(line, "cmmdtyName"));
                            item.addProperty("quantity", str(line, "cmmdtyQty"));
                            item.addProperty("imageUrl", "");
                            items.add(item);
                            count++;
                        }
                    }
                    bean.add("orderItems", items);
                    bean.addProperty("totalCount", String.valueOf(count));
                    list.add(bean);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("orderList", list);
        data.addProperty("totalPage", 1);
        return ok(data);
    }
}
