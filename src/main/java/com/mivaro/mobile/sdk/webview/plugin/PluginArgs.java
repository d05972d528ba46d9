package com.mivaro.mobile.sdk.webview.plugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The arguments of a plugin call. */
public class PluginArgs {

    private final JSONArray baseArgs;

    public PluginArgs(JSONArray args) {
        this.baseArgs = args;
    }

    public Object get(int index) throws JSONException {
        return baseArgs.get(index);
    }

    public boolean getBoolean(int index) throws JSONException {
        return baseArgs.getBoolean(index);
    }

    public double getDouble(int index) throws JSONException {
        return baseArgs.getDouble(index);
    }

    public int getInt(int index) throws JSONException {
        return baseArgs.getInt(index);
    }

    public long getLong(int index) throws JSONException {
        return baseArgs.getLong(index);
    }

    public String getString(int index) throws JSONException {
        return baseArgs.getString(index);
    }

    public JSONArray getJSONArray(int index) throws JSONException {
        return baseArgs.getJSONArray(index);
    }

    public JSONObject getJSONObject(int index) throws JSONException {
        return baseArgs.getJSONObject(index);
    }

    public Object opt(int index) {
        return baseArgs.opt(index);
    }

    public boolean optBoolean(int index) {
        return baseArgs.optBoolean(index);
    }

    public int optInt(int index) {
        return baseArgs.optInt(index);
    }

    public String optString(int index) {
        return baseArgs.optString(index);
    }

    public JSONObject optJSONObject(int index) {
        return baseArgs.optJSONObject(index);
    }

    public boolean isNull(int index) {
        return baseArgs.isNull(index);
    }

    public int length() {
        return baseArgs.length();
    }
}
