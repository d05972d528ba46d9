package com.mivaro.epa_plugin.utils;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The payment code service's requests and answers: request data goes as encrypted JSON, answers
 * are read without failing on a missing key.
 */
public class JsonUtils2 {

    /** The parameters as the service's "data": their JSON, encrypted. */
    public static String toJson(Map<String, String> params) {
        return CryptoUtils.encrypt(new JSONObject(params).toString());
    }

    /** base + path (which ends in "?") + the encoded pairs. */
    public static String buildRequestUrl(String baseUrl, String path, List<NameValuePair> pairs) {
        return baseUrl + path + URLEncodedUtils.format(pairs, "UTF-8");
    }

    public static String getString(JSONObject json, String key) {
        return JsonUtils.getString(json, key);
    }

    /** true for a JSON true or the text "true" or "1". */
    public static boolean getBoolean(JSONObject json, String key) {
        String value = getString(json, key);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public static void logException(Exception e) {
        Logger.logException(e);
    }
}
