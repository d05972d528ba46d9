/*
 * Stand-in server endpoints of the core-service part (see StandInServer): the passport sign-in
 * and sign-out of the user service, the member's information, receivers, sizes, baby info and
 * bound accounts, the places of the location service (provinces, cities, districts, towns, stores
 * and their distances), and the member pages' rewards, new-user coupons and wish list, as the
 * tasks of com.mivaro.service.ebuy and com.mivaro.mobile.ebuy.member parse them.
 *
 * The members are the users of data.json (and those the login endpoints add); the one signed in
 * last is the signed-in member (the stand-in sets no cookies). Places are the small table below;
 * stores are the stores of data.json. Receivers and sizes are in-memory state a member.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CoreServiceEndpoints {
    private static final String PASSPORT = "passport.shop.example";
    private static final String MY_API = "myapi.shop.example";
    private static final String IPSERVICE = "ipservice.shop.example";
    private static final String M = "m.shop.example";
    private static final String TUIJIAN = "tuijian.shop.example";
    private static final String MRS = "mrs.shop.example";

    /** state: logonId of the signed-in member */
    private static final String SIGNED_IN = "core.signedIn";

    /**
     * Places: province (name, b2c, pd, mdm), its cities (name, b2c, pd, mdm), each city's
     * districts (name, b2c, pd, les).
     */
    private static final String[][][] PLACES = {
        {{"江苏", "100", "32", "1000032"},
            {"南京市", "9173", "025", "1000173"},
            {"玄武区", "11365", "0250101", "0250101"}, {"鼓楼区", "11366", "0250102", "0250102"},
            {"建邺区", "11367", "0250103", "0250103"}},
        {{"江苏", "100", "32", "1000032"},
            {"苏州市", "9174", "512", "1000174"},
            {"姑苏区", "11380", "5120101", "5120101"}, {"吴中区", "11381", "5120102", "5120102"}},
        {{"北京", "10", "11", "1000011"},
            {"北京市", "9001", "010", "1000001"},
            {"东城区", "10101", "0100101", "0100101"}, {"西城区", "10102", "0100102", "0100102"},
            {"朝阳区", "10105", "0100105", "0100105"}},
        {{"上海", "20", "31", "1000031"},
            {"上海市", "9002", "021", "1000002"},
            {"黄浦区", "10201", "0210101", "0210101"}, {"浦东新区", "10215", "0210115", "0210115"}},
    };

    private CoreServiceEndpoints() {
    }

    static void register(StandInServer server) {
        // user service
        server.on(PASSPORT, "/ids/login", r -> passportLogin(server, r));
        server.on(PASSPORT, "/ids/logout", r -> {
            server.state.remove(SIGNED_IN);
            return passportAnswer(true, null);
        });
        server.on(MY_API, "/api/member/queryMemberBaseInfo.do", r -> memberInfo(server));
        server.on(MY_API, "/api/address/queryReceiverList.do", r -> receiverList(server));
        server.on(MY_API, "/api/address/queryReceiverList2.do", r -> receiverList(server));
        server.on(MY_API, "/api/address/correctReceiver.do", r -> correctReceiver(server, r));

        // member pages
        server.on(MY_API, "/api/member/queryPersonSizeList.do", r -> sizeList(server));
        server.on(MY_API, "/api/member/savePersonSize.do", r -> saveSize(server, r));
        server.on(MY_API, "/api/member/deletePersonSize.do", r -> deleteSize(server, r));
        server.on(MY_API, "/api/member/queryBabyInfo.do", r -> babyInfo(server));
        server.on(MY_API, "/api/member/getExtSysAcntBindInfo.do", r -> bindInfo(server));
        server.on(MY_API, "/api/member/saveWishList.do", r -> saveWishList(server, r));
        server.on(M, "/newRed/private/inviteFriend.do", r -> inviteFriend(server));
        server.on(M, "/newRed/private/queryNewReward.do", r -> queryReward(server));
        server.on(M, "/newRed/private/createToDimCode.do", r -> dimCode(server));
        server.on(M, "/mts-web/redpackpush/private/doCheckRegularMemAndPushRedPack.do", r -> checkRedPack(server));
        server.on(M, "/cms/app/newusercoupon.json", r -> newUserCoupon());
        server.on(M, "/cms/app/wishlistpic.json", r -> wishListPics(server));
        server.on(M, "/mts-web/switch/querySwitchConfig.do", r -> switchConfig(r));
        server.on(TUIJIAN, "/recommend-portal/wishlist/recommend.json", r -> wishListRecommend(server, r));
        server.on(MRS, "/mrs-web/identification/app/getStockHolderStatus.htm", r -> stockHolderStatus(server));
        server.on(MRS, "/mrs-web/identification/app/submitStockHolderInfo.htm", r -> submitStockHolder(server, r));

        // location service (the version part of the paths is empty until a version is known)
        server.on(IPSERVICE, "/provinceList.json", r -> provinces());
        server.on(IPSERVICE, "/app/getAllCityData_.htm", r -> allCities());
        for (String[][] place : PLACES) {
            String[] province = place[0];
            String[] city = place[1];
            server.on(IPSERVICE, "/app/getAllCityDataByCode_" + province[1] + "_.htm", r -> citiesOf(province[1]));
            server.on(IPSERVICE, "/app/getAllDistrict_" + city[1] + "_.htm", r -> districtsOf(city[1]));
            for (int i = 2; i < place.length; i++) {
                String[] district = place[i];
                server.on(IPSERVICE, "/app/getAllTown_" + district[1] + "_.htm", r -> townsOf(district));
            }
        }
        server.on(IPSERVICE, "/app/getStoreList.htm", r -> storeList(server, r));
        server.on(IPSERVICE, "/app/getStoreDistanceList.htm", r -> storeDistances(server, r));
    }

    // ------------------------------------------------------------------ passport

    /**
     * LoginTask (username, password), PhoneLoginTask (loginType smsLogin, phoneNumber),
     * UnionLoginTask (oauth_provider, code) and AutoLoginTask (none of these: the remembered
     * member signs in again).
     */
    static String passportLogin(StandInServer server, StandInServer.Request r) {
        String provider = r.param("oauth_provider", "");
        if (!provider.isEmpty()) {
            String unionId = provider + ":" + r.param("code", "");
            String alias = bindings(server).get(unionId);
            if (alias != null && member(server, alias) != null) {
                server.state.put(SIGNED_IN, alias);
                return passportAnswer(true, null);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", false);
            answer.addProperty("res_code", -1);
            answer.addProperty("msg", "该账号尚未绑定");
            answer.addProperty("unionId", unionId);
            answer.addProperty("providerType", provider);
            return answer.toString();
        }
        if ("smsLogin".equals(r.param("loginType", ""))) {
            String mobile = r.param("phoneNumber", "");
            if (member(server, mobile) == null) {
                return passportAnswer(false, "noSuchUser");
            }
            server.state.put(SIGNED_IN, mobile);
            return passportAnswer(true, null);
        }
        String username = r.param("username", "");
        if (username.isEmpty()) {
            // remember-me
            return passportAnswer(signedIn(server) != null, "needLogin");
        }
        JsonObject user = member(server, username);
        if (user == null) {
            return passportAnswer(false, "noSuchUser");
        }
        String password = user.has("password") ? user.get("password").getAsString() : "";
        if (password.isEmpty() || !password.equals(r.param("password", ""))) {
            int remain = Math.max(0, (Integer) server.state.getOrDefault("core.remain:" + username, 5) - 1);
            server.state.put("core.remain:" + username, remain);
            JsonObject answer = failure("badPassword.msg1");
            answer.addProperty("remainTimes", remain);
            return answer.toString();
        }
        server.state.remove("core.remain:" + username);
        server.state.put(SIGNED_IN, username);
        return passportAnswer(true, null);
    }

    private static String passportAnswer(boolean success, String errorCode) {
        if (success) {
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("res_code", 0);
            return answer.toString();
        }
        return failure(errorCode).toString();
    }

    private static JsonObject failure(String errorCode) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("res_code", -1);
        answer.addProperty("errorCode", errorCode);
        return answer;
    }

    // ------------------------------------------------------------------ member

    static JsonObject signedIn(StandInServer server) {
        Object logonId = server.state.get(SIGNED_IN);
        return logonId == null ? null : member(server, (String) logonId);
    }

    private static JsonObject member(StandInServer server, String logonId) {
        for (JsonElement user : server.data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("logonId").getAsString().equals(logonId)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> bindings(StandInServer server) {
        return (Map<String, String>) server.state.computeIfAbsent("unionBindings", k -> new LinkedHashMap<String, String>());
    }

    private static String notSignedIn() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("errorCode", "needLogin");
        answer.addProperty("errorMsg", "请先登录");
        answer.addProperty("successFlg", "0");
        return answer.toString();
    }

    /** QueryUserInfoTask and UserInfoRequest: the signed-in member's base information. */
    private static String memberInfo(StandInServer server) {
        JsonObject user = signedIn(server);
        if (user == null) {
            return notSignedIn();
        }
        JsonObject info = new JsonObject();
        info.addProperty("userName", user.get("logonId").getAsString());
        info.addProperty("nick", user.get("nickName").getAsString());
        info.addProperty("mobile", user.get("logonId").getAsString());
        info.addProperty("mobileStat", "173000000020");
        info.addProperty("email", "");
        info.addProperty("emailStat", "125000000000");
        info.addProperty("eppActiveStat", "1");
        info.addProperty("custNum", user.get("userId").getAsString());
        info.addProperty("custLevel", "161000000100");
        info.addProperty("custLevelNum", "普通会员");
        info.addProperty("gender", "124000000010");
        info.addProperty("birthDay", "");
        info.addProperty("sysHeadPicFlag", "100000000010");
        info.addProperty("sysHeadPicNum", "01");
        JsonObject answer = new JsonObject();
        answer.addProperty("memeberType", "person");
        answer.add("memberBaseInfo", info);
        answer.addProperty("eppAuthStat", "1");
        return answer.toString();
    }

    /** The member's receivers; a new member starts with one default receiver in Nanjing. */
    @SuppressWarnings("unchecked")
    private static JsonArray receivers(StandInServer server, JsonObject user) {
        String userId = user.get("userId").getAsString();
        return (JsonArray) server.state.computeIfAbsent("core.receivers:" + userId, k -> {
            JsonArray list = new JsonArray();
            list.add(receiver(userId + "01", user.get("nickName").getAsString(), user.get("logonId").getAsString(),
                    "中山路1号", true, PLACES[0], 2));
            return list;
        });
    }

    private static JsonObject receiver(String addressNo, String name, String mobile, String content,
                                       boolean isDefault, String[][] place, int districtIndex) {
        JsonObject receiver = new JsonObject();
        receiver.addProperty("addressNo", addressNo);
        receiver.addProperty("receiverName", name);
        receiver.addProperty("receiverMobile", mobile);
        receiver.addProperty("addressContent", content);
        receiver.addProperty("defaultFlag", isDefault ? "1" : "0");
        JsonObject address = new JsonObject();
        address.addProperty("provinceName", place[0][0]);
        address.addProperty("provinceB2CCode", place[0][1]);
        address.addProperty("provincePDCode", place[0][2]);
        address.addProperty("provinceMDMCode", place[0][3]);
        address.addProperty("cityName", place[1][0]);
        address.addProperty("cityB2CCode", place[1][1]);
        address.addProperty("cityPDCode", place[1][2]);
        address.addProperty("cityMDMCode", place[1][3]);
        address.addProperty("districtName", place[districtIndex][0]);
        address.addProperty("districtB2CCode", place[districtIndex][1]);
        address.addProperty("districtPDCode", place[districtIndex][2]);
        address.addProperty("districtlesCode", place[districtIndex][3]);
        receiver.add("address", address);
        return receiver;
    }

    private static String receiverList(StandInServer server) {
        JsonObject user = signedIn(server);
        if (user == null) {
            return notSignedIn();
        }
        JsonObject answer = new JsonObject();
        answer.add("receivers", receivers(server, user));
        return answer.toString();
    }

    /** CorrectReceiverTask: the receiver as kept here (its codes are the current ones). */
    private static String correctReceiver(StandInServer server, StandInServer.Request r) {
        JsonObject user = signedIn(server);
        if (user == null) {
            return notSignedIn();
        }
        for (JsonElement element : receivers(server, user)) {
            if (element.getAsJsonObject().get("addressNo").getAsString().equals(r.param("addressNo", ""))) {
                JsonObject answer = new JsonObject();
                answer.add("receiver", element);
                return answer.toString();
            }
        }
        return code("0");
    }

    @SuppressWarnings("unchecked")
    private static JsonArray sizes(StandInServer server, JsonObject user) {
        return (JsonArray) server.state.computeIfAbsent("core.sizes:" + user.get("userId").getAsString(),
                k -> new JsonArray());
    }

    private static String sizeList(StandInServer server) {
        JsonObject user = signedIn(server);
        if (user == null) {
            return notSignedIn();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.add("data", sizes(server, user));
        return answer.toString();
    }

    /**
     * AddBankCardRequests: adds a profile (no infoId) or changes the given fields of one; a
     * profile made default makes the others not default.
     */
    private static String saveSize(StandInServer server, StandInServer.Request r) {
        JsonObject user = signedIn(server);
        if (user == null) {
            return notSignedIn();
        }
        JsonArray sizes = sizes(server, user);
        String infoId = r.param("infoId", "");
        JsonObject size = null;
        for (JsonElement element : sizes) {
            if (element.getAsJsonObject().get("infoId").getAsString().equals(infoId)) {
                size = element.getAsJsonObject();
            }
        }
        if (size == null) {
            if (!infoId.isEmpty()) {
                return code("0");
            }
            infoId = "S" + System.nanoTime();
            size = new JsonObject();
            size.addProperty("infoId", infoId);
            sizes.add(size);
        }
        for (String field : new String[] {"realName", "sex", "height", "weight", "size", "shoeSize", "isDefault"}) {
            String value = r.param(field, "");
            if (!value.isEmpty() || !size.has(field)) {
                size.addProperty(field, value);
            }
        }
        if ("100000000010".equals(size.get("isDefault").getAsString())) {
            for (JsonElement element : sizes) {
                if (element != size) {
                    element.getAsJsonObject().addProperty("isDefault", "100000000020");
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("infoId", infoId);
        return answer.toString();
    }

    private static String deleteSize(StandInServer server, StandInServer.Request r) {
        JsonObject user = signedIn(server);
        if (user == null) {
            return notSignedIn();
        }
        JsonArray sizes = sizes(server, user);
        for (int i = 0; i < sizes.size(); i++) {
            if (sizes.get(i).getAsJsonObject().get("infoId").getAsString().equals(r.param("infoId", ""))) {
                sizes.remove(i);
                return code("1");
            }
        }
        return code("0");
    }

    private static String babyInfo(StandInServer server) {
        if (signedIn(server) == null) {
            return notSignedIn();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.addProperty("resultCode", "177000000000");
        answer.addProperty("babyInfo", "");
        return answer.toString();
    }

    /** AccountBindInfoTask: a union binding of the login endpoints counts as bound. */
    private static String bindInfo(StandInServer server) {
        JsonObject user = signedIn(server);
        if (user == null) {
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "fail");
            return answer.toString();
        }
        String logonId = user.get("logonId").getAsString();
        JsonObject result = new JsonObject();
        for (String provider : new String[] {"weChat", "qq", "pptv", "aliPay"}) {
            boolean bound = false;
            for (Map.Entry<String, String> binding : bindings(server).entrySet()) {
                if (binding.getValue().equals(logonId) && binding.getKey().toLowerCase().startsWith(provider.toLowerCase())) {
                    bound = true;
                }
            }
            result.addProperty(provider + "Bind", bound ? "1" : "0");
        }
        result.addProperty("eppBind", "1");
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("result", result);
        return answer.toString();
    }

    private static String inviteFriend(StandInServer server) {
        JsonObject user = signedIn(server);
        if (user == null) {
            return notSignedIn();
        }
        String cipher = "MV" + user.get("userId").getAsString();
        JsonObject answer = new JsonObject();
        answer.addProperty("successFlg", "1");
        answer.addProperty("actTitle", "邀请好友，双方得奖励");
        answer.addProperty("actContent", "好友注册并下单，双方各得10元券");
        answer.addProperty("actRuleURL", "https://" + M + "/newRed/rule.html");
        answer.addProperty("cipher", cipher);
        answer.addProperty("qrCodeUrl", "");
        answer.addProperty("rewardRule", "每邀请一位好友注册得5元");
        answer.addProperty("smsContent", "我在用这个购物应用，注册时输入口令" + cipher + "可得新人券");
        answer.addProperty("targetUrl", "https://" + M + "/newRed/invite.html?cipher=" + cipher);
        return answer.toString();
    }

    /** QueryRewardTask: no invited friend has registered here yet, so the list is empty. */
    private static String queryReward(StandInServer server) {
        if (signedIn(server) == null) {
            return notSignedIn();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("successFlg", "1");
        answer.addProperty("shareTitle", "我的奖励");
        answer.addProperty("shareContent", "邀请好友一起领奖励");
        answer.addProperty("linkUrl", "https://" + M + "/newRed/reward.html");
        answer.add("rewardList", new JsonArray());
        return answer.toString();
    }

    private static String dimCode(StandInServer server) {
        if (signedIn(server) == null) {
            return notSignedIn();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("successFlg", "1");
        answer.addProperty("codeImg", "");
        return answer.toString();
    }

    private static String checkRedPack(StandInServer server) {
        JsonObject user = signedIn(server);
        if (user == null) {
            return notSignedIn();
        }
        JsonObject data = new JsonObject();
        data.addProperty("memberId", user.get("userId").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.add("data", data);
        return answer.toString();
    }

    private static JsonObject tag(String name, String desc, String linkUrl, String picUrl, String trickPoint) {
        JsonObject tag = new JsonObject();
        tag.addProperty("elementName", name);
        tag.addProperty("elementDesc", desc);
        tag.addProperty("linkUrl", linkUrl);
        tag.addProperty("picUrl", picUrl);
        tag.addProperty("trickPoint", trickPoint);
        return tag;
    }

    private static JsonObject floor(String code, JsonObject... tags) {
        JsonObject floor = new JsonObject();
        floor.addProperty("modelFullCode", code);
        JsonArray array = new JsonArray();
        for (JsonObject tag : tags) {
            array.add(tag);
        }
        floor.add("tag", array);
        return floor;
    }

    private static String floors(JsonObject... floors) {
        JsonArray data = new JsonArray();
        for (JsonObject floor : floors) {
            data.add(floor);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer.toString();
    }

    private static String newUserCoupon() {
        String coupons = "https://" + M + "/coupon/newuser.html";
        return floors(
                floor("noobtitle", tag("新人专享", "", "", "", ""), tag("三张券等你拿", "", "", "", "")),
                floor("worksheet", tag("满39可用", "10元", coupons, "", "1391202"),
                        tag("满69可用", "20元", coupons, "", "1391203"),
                        tag("生鲜专享", "5元", coupons, "", "1391204")),
                floor("moresheet", tag("查看更多新人券", "", coupons, "", "1391205")));
    }

    private static String wishListPics(StandInServer server) {
        List<JsonObject> tags = new ArrayList<>();
        for (JsonElement category : server.data.getAsJsonArray("categories")) {
            String code = category.getAsJsonObject().get("categoryCode").getAsString();
            JsonObject tag = tag(code, category.getAsJsonObject().get("categoryName").getAsString(), "", "", "13913" + code);
            tag.addProperty("elementType", "category");
            tags.add(tag);
        }
        return floors(floor("wishlistpic", tags.toArray(new JsonObject[0])));
    }

    /**
     * StockHolderStatusTask: the member's audit state (4 not applied, 0 under review) and the
     * details the stockholder form shows.
     */
    private static String stockHolderStatus(StandInServer server) {
        JsonObject user = signedIn(server);
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.addProperty("errCode", "1");
            return answer.toString();
        }
        JsonObject data = new JsonObject();
        data.addProperty("custNum", user.get("userId").getAsString());
        data.addProperty("name", user.get("nickName").getAsString());
        data.addProperty("mobile", user.get("logonId").getAsString());
        data.addProperty("uuid", "stock-" + user.get("userId").getAsString());
        answer.addProperty("errCode", "0");
        answer.addProperty("auditState", (Integer) server.state.getOrDefault("stockHolder:" + user.get("userId").getAsString(), 4));
        answer.addProperty("stockMember", false);
        answer.add("data", data);
        return answer.toString();
    }

    /** SubmitStockHolderInfoTask: the shares given are taken for review. */
    private static String submitStockHolder(StandInServer server, StandInServer.Request r) {
        JsonObject user = signedIn(server);
        JsonObject answer = new JsonObject();
        if (user == null || r.param("stockNum", "").isEmpty()) {
            answer.addProperty("errCode", "1");
            answer.addProperty("errMessage", user == null ? "请先登录" : "请填写持股数量");
            return answer.toString();
        }
        server.state.put("stockHolder:" + user.get("userId").getAsString(), 0);
        answer.addProperty("errCode", "0");
        return answer.toString();
    }

    /** The signed-in member's wish list, kept as sent: labels, classes and brands. */
    private static String saveWishList(StandInServer server, StandInServer.Request r) {
        if (signedIn(server) == null) {
            return code("0");
        }
        server.state.put("wishList", r.param("labels", "") + "|" + r.param("classes", "") + "|" + r.param("brands", ""));
        return code("1");
    }

    /** Categories of the data file; with classes chosen, two brands of each chosen category. */
    private static String wishListRecommend(StandInServer server, StandInServer.Request r) {
        String classes = r.param("classes", "");
        JsonArray data = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            String code = category.get("categoryCode").getAsString();
            String name = category.get("categoryName").getAsString();
            if (classes.isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("recSceneCode", "wishlist");
                item.addProperty("categoryCode", code);
                item.addProperty("categoryName", name);
                data.add(item);
            } else if ((":" + classes + ":").contains(":" + code + ":")) {
                for (int i = 1; i <= 2; i++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("recSceneCode", "wishlist");
                    item.addProperty("categoryCode", code);
                    item.addProperty("categoryName", name);
                    item.addProperty("brandCode", code + "0" + i);
                    item.addProperty("brandId", code + "0" + i);
                    item.addProperty("brandName", name + "品牌" + i);
                    data.add(item);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "1");
        answer.add("data", data);
        return answer.toString();
    }

    /** SwitchConfigTask: the login screens' configuration; other keys have none here. */
    private static String switchConfig(StandInServer.Request r) {
        if ("LoginCMS".equals(r.param("switchKey", ""))) {
            JsonObject data = new JsonObject();
            data.addProperty("loginTitle", "欢迎登录");
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "1");
            answer.add("data", data);
            return answer.toString();
        }
        return code("0");
    }

    private static String code(String code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        return answer.toString();
    }

    // ------------------------------------------------------------------ places

    private static JsonObject provinceJson(String[] province) {
        JsonObject json = new JsonObject();
        json.addProperty("provinceName", province[0]);
        json.addProperty("provinceCode", province[1]);
        json.addProperty("provincePDCode", province[2]);
        json.addProperty("provinceMDMCode", province[3]);
        return json;
    }

    private static JsonObject cityJson(String[] city, JsonObject into) {
        into.addProperty("cityName", city[0]);
        into.addProperty("cityCode", city[1]);
        into.addProperty("cityPDCode", city[2]);
        into.addProperty("cityMDMCode", city[3]);
        return into;
    }

    private static String dataAnswer(JsonArray data) {
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer.toString();
    }

    private static String provinces() {
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (String[][] place : PLACES) {
            if (!seen.contains(place[0][1])) {
                seen.add(place[0][1]);
                list.add(provinceJson(place[0]));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("provinceList", list);
        return answer.toString();
    }

    private static String allCities() {
        JsonArray data = new JsonArray();
        for (String[][] place : PLACES) {
            data.add(cityJson(place[1], provinceJson(place[0])));
        }
        return dataAnswer(data);
    }

    private static String citiesOf(String provinceCode) {
        JsonArray data = new JsonArray();
        for (String[][] place : PLACES) {
            if (place[0][1].equals(provinceCode)) {
                data.add(cityJson(place[1], new JsonObject()));
            }
        }
        return dataAnswer(data);
    }

    private static String districtsOf(String cityCode) {
        JsonArray data = new JsonArray();
        for (String[][] place : PLACES) {
            if (place[1][1].equals(cityCode)) {
                for (int i = 2; i < place.length; i++) {
                    JsonObject json = new JsonObject();
                    json.addProperty("districtName", place[i][0]);
                    json.addProperty("districtCode", place[i][1]);
                    json.addProperty("districtPDCode", place[i][2]);
                    json.addProperty("districtLESCode", place[i][3]);
                    data.add(json);
                }
            }
        }
        return dataAnswer(data);
    }

    /** Two towns (streets) a district, named after it. */
    private static String townsOf(String[] district) {
        JsonArray data = new JsonArray();
        for (int i = 1; i <= 2; i++) {
            JsonObject json = new JsonObject();
            json.addProperty("townName", district[0] + "第" + i + "街道");
            json.addProperty("townCode", district[1] + "0" + i);
            data.add(json);
        }
        return dataAnswer(data);
    }

    /** The city (pd code) of a b2c city or district code, or "". */
    private static String cityPdCode(String cityB2c, String districtB2c) {
        for (String[][] place : PLACES) {
            if (place[1][1].equals(cityB2c)) {
                return place[1][2];
            }
            for (int i = 2; i < place.length; i++) {
                if (place[i][1].equals(districtB2c)) {
                    return place[1][2];
                }
            }
        }
        return "";
    }

    /** StoreTask: the data file's stores in the district's city. */
    private static String storeList(StandInServer server, StandInServer.Request r) {
        String pd = cityPdCode(r.param("cityCode", ""), r.param("districtCode", ""));
        JsonArray data = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (store.get("cityCode").getAsString().equals(pd)) {
                JsonObject json = new JsonObject();
                json.addProperty("storeCode", store.get("storeCode").getAsString());
                json.addProperty("storeName", store.get("storeName").getAsString());
                json.addProperty("storeAddress", store.get("address").getAsString());
                json.addProperty("telephone", "");
                data.add(json);
            }
        }
        return dataAnswer(data);
    }

    /** GetStoreDistanceListTask: the city's stores with their distance (meters), nearest first. */
    private static String storeDistances(StandInServer server, StandInServer.Request r) {
        String pd = cityPdCode(r.param("cityId", ""), "");
        double lat = Double.parseDouble(r.param("latitude", "0"));
        double lng = Double.parseDouble(r.param("longitude", "0"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            if (store.get("cityCode").getAsString().equals(pd)) {
                double meters = distance(lat, lng, Double.parseDouble(store.get("lat").getAsString()),
                        Double.parseDouble(store.get("lng").getAsString()));
                JsonObject json = new JsonObject();
                json.addProperty("storeId", store.get("storeCode").getAsString());
                json.addProperty("distance", String.valueOf(Math.round(meters)));
                items.add(json);
            }
        }
        items.sort((a, b) -> Long.compare(Long.parseLong(a.get("distance").getAsString()),
                Long.parseLong(b.get("distance").getAsString())));
        JsonArray data = new JsonArray();
        items.forEach(data::add);
        return dataAnswer(data);
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1 - lat2);
        double b = Math.toRadians(lng1 - lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(b / 2), 2)));
        return s * 6378137.0;
    }
}
