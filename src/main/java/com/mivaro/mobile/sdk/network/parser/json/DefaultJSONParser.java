package com.mivaro.mobile.sdk.network.parser.json;

import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.utils.FunctionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a JSON response into a map of {@link JSONDataHolder}s: objects become maps, arrays of
 * objects lists of maps, and everything else its string form.
 */
public class DefaultJSONParser extends JSONParser {

    public static final int ERROR_EMPTY = 1;
    public static final int ERROR_PARSE = 2;

    public DefaultJSONParser(IParseListener listener) {
        this.mListener = listener;
    }

    @Override
    public void parser(HttpEntity entity, Object... extra) {
        if (entity == null) {
            parserError(ERROR_EMPTY, "", extra);
            return;
        }
        try {
            String json;
            Header encoding = entity.getContentEncoding();
            if (encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())) {
                json = FunctionUtils.inputStream2String(new GZIPInputStream(entity.getContent()));
            } else {
                json = EntityUtils.toString(entity, "UTF-8");
            }
            if (json == null || json.trim().length() == 0) {
                parserError(ERROR_EMPTY, "", extra);
                return;
            }
            parseOver(parse(new JSONObject(json.trim())), extra);
        } catch (Exception e) {
            LogX.je(this, e);
            parserError(ERROR_PARSE, e.getMessage(), extra);
        }
    }

    protected void parseOver(Map<String, JSONDataHolder> jsonStream, Object... extra) {
        if (mListener instanceof IJSONParseListener) {
            ((IJSONParseListener) mListener).onParseOver(jsonStream, extra);
        }
    }

    @Override
    public void parserError(int errorType, String errorMsg, Object... extra) {
        if (mListener instanceof IJSONParseListener) {
            ((IJSONParseListener) mListener).parserJSONError(errorType, errorMsg, extra);
        }
    }

    public static Map<String, JSONDataHolder> parse(JSONObject json) throws JSONException {
        Map<String, JSONDataHolder> map = new HashMap<String, JSONDataHolder>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toHolder(json.get(key)));
        }
        return map;
    }

    private static JSONDataHolder toHolder(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return new JSONDataHolder(parse((JSONObject) value));
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Map<String, JSONDataHolder>> list = new ArrayList<Map<String, JSONDataHolder>>();
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                if (item instanceof JSONObject) {
                    list.add(parse((JSONObject) item));
                } else {
                    Map<String, JSONDataHolder> wrap = new HashMap<String, JSONDataHolder>();
                    wrap.put("value", toHolder(item));
                    list.add(wrap);
                }
            }
            return new JSONDataHolder(list, array.toString());
        }
        return new JSONDataHolder(value == null || value == JSONObject.NULL ? "" : String.valueOf(value));
    }

    /** One value of a parsed response. */
    public static class JSONDataHolder implements Serializable {

        private static final long serialVersionUID = 1L;

        private String string;
        private Map<String, JSONDataHolder> map;
        private List<Map<String, JSONDataHolder>> list;

        public JSONDataHolder(String value) {
            this.string = value;
        }

        public JSONDataHolder(Map<String, JSONDataHolder> map) {
            this.map = map;
        }

        public JSONDataHolder(List<Map<String, JSONDataHolder>> list, String text) {
            this.list = list;
            this.string = text;
        }

        public String getString() {
            return string == null ? "" : string;
        }

        public int getInt() {
            try {
                return Integer.parseInt(getString().trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public long getLong() {
            try {
                return Long.parseLong(getString().trim());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }

        public double getDouble() {
            try {
                return Double.parseDouble(getString().trim());
            } catch (NumberFormatException e) {
                return 0d;
            }
        }

        public boolean getbool() {
            return "true".equalsIgnoreCase(getString().trim()) || "1".equals(getString().trim());
        }

        public Map<String, JSONDataHolder> getJsonObjectMap() {
            return map;
        }

        public List<Map<String, JSONDataHolder>> getList() {
            return list;
        }

        @Override
        public String toString() {
            return map != null ? map.toString() : getString();
        }
    }
}
