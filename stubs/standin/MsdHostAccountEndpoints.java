/*
 * Stand-in server endpoints of the msd-host part's older add-address page
 * (com.mivaro.mobile.msd.myebuy.addressmanager, see StandInServer): the cities the shop delivers
 * to (the cities of the data file's stores), the places near the device or named like the typed
 * words (the stores' places in the data file) and a new address of the member signed in through the
 * passport ("core.signedIn"), kept in the server state ("msdhostaccount.addresses").
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MsdHostAccountEndpoints {
    /** SuningEBuyConfig.mUrl in prd. */
    private static final String M = "m.shop.example";
    private static final String ADDRESSES = "msdhostaccount.addresses";

    private MsdHostAccountEndpoints() {
    }

    static void register(StandInServer server) {
        server.on(M, "/msd/address/cityList.do", r -> cityList(server));
        server.on(M, "/msd/address/add.do", r -> add(server, r));
        server.on(M, "/msd/address/nearby.do", r -> places(server, ""));
        server.on(M, "/msd/address/suggest.do", r -> places(server, r.param("keyword", "")));
    }

    /** AddressSearchTask / AddressQueryTask (SuggestionParser): the stores' places, those named like the keyword. */
    private static String places(StandInServer server, String keyword) {
        JsonArray poiList = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            for (JsonElement p : store.getAsJsonArray("pois")) {
                JsonObject poi = p.getAsJsonObject();
                String name = poi.get("poiName").getAsString();
                if (!name.contains(keyword) && !poi.get("address").getAsString().contains(keyword)) {
                    continue;
                }
                JsonObject place = new JsonObject();
                place.addProperty("name", name);
                place.addProperty("city", store.get("cityName").getAsString());
                place.addProperty("address", poi.get("address").getAsString());
                place.addProperty("lng", poi.get("lng").getAsString());
                place.addProperty("lat", poi.get("lat").getAsString());
                poiList.add(place);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.add("poiList", poiList);
        return answer.toString();
    }

    /** AddressInitLoader: the stores' cities with the province and the city codes of each system. */
    private static String cityList(StandInServer server) {
        JsonArray cities = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement element : server.data.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            String les = store.get("cityCode").getAsString();
            if (!"025".equals(les) || !seen.add(les)) {
                continue;
            }
            // Nanjing, with the codes that the add page also takes as its default city
            JsonObject city = new JsonObject();
            city.addProperty("provCode", "100");
            city.addProperty("provName", "江苏");
            city.addProperty("cityName", "南京市");
            city.addProperty("cityCode", "1000173");
            city.addProperty("lesCityCode", les);
            city.addProperty("b2cCityCode", "9173");
            cities.add(city);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.add("cityList", cities);
        return answer.toString();
    }

    /** AddressDeleteRequest (the add): the address's fields, kept; its new id in addId. */
    @SuppressWarnings("unchecked")
    private static String add(StandInServer server, StandInServer.Request r) {
        JsonObject answer = new JsonObject();
        Object logonId = server.state.get("core.signedIn");
        if (logonId == null) {
            answer.addProperty("code", "needLogin");
            answer.addProperty("msg", "请先登录");
            return answer.toString();
        }
        List<Map<String, String>> kept = (List<Map<String, String>>) server.state.computeIfAbsent(ADDRESSES,
                k -> new ArrayList<Map<String, String>>());
        String addId = String.valueOf(6000000001L + kept.size());
        Map<String, String> address = new java.util.LinkedHashMap<>(r.params);
        address.put("addId", addId);
        address.put("logonId", logonId.toString());
        kept.add(address);
        answer.addProperty("code", "0");
        answer.addProperty("addId", addId);
        return answer.toString();
    }
}
