package com.mivaro.dnscache.f;

import com.mivaro.dnscache.model.MAAConfigReqeust;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * JSON of the config exchange.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /**
     * The config request body: [{"appId":"..."}].
     */
    public static String toJson(List<MAAConfigReqeust> requests) throws JSONException {
        JSONArray array = new JSONArray();
        for (MAAConfigReqeust request : requests) {
            JSONObject object = new JSONObject();
            object.put("appId", request.appId);
            array.put(object);
        }
        return array.toString();
    }

    /**
     * A JSON array of objects as maps. Arrays of values become String[], numbers and booleans keep
     * their boxed types.
     */
    public static List<Map<String, Object>> parseList(String json) throws JSONException {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object == null) {
                continue;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                if (value instanceof JSONArray) {
                    JSONArray values = (JSONArray) value;
                    String[] strings = new String[values.length()];
                    for (int j = 0; j < strings.length; j++) {
                        strings[j] = values.optString(j);
                    }
                    value = strings;
                } else if (value == JSONObject.NULL) {
                    value = null;
                }
                map.put(key, value);
            }
            list.add(map);
        }
        return list;
    }
}
