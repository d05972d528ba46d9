package com.mivaro.statistics.config;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sampling settings the server sends in answer to the sampling request, as JSON:
 * {"switch":1,"customSampleRate":100,"normalLogRate":0,"urgentLogRate":0,"logSetting":"",
 * "wifiOnly":false,"https":false,"noResUrlSamplingRate":100,"resUrlSamplingRate":100}.
 * Missing keys keep these defaults.
 */
public final class SampleSetting {

    private int switchValue = 1;
    private int customSampleRate = 100;
    private int normalLogRate = 0;
    private int urgentLogRate = 0;
    private String logSetting = "";
    private boolean wifiOnly = false;
    private boolean https = false;
    private int noResUrlSamplingRate = 100;
    private int resUrlSamplingRate = 100;

    public static SampleSetting parse(String json) {
        SampleSetting setting = new SampleSetting();
        setting.update(json, false);
        return setting;
    }

    /**
     * Takes the values of json; false when it is empty or not a JSON object, leaving this setting
     * as it was. With keepMissing false, keys the JSON lacks go back to their defaults.
     */
    public boolean update(String json, boolean keepMissing) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        JSONObject object;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            return false;
        }
        SampleSetting base = keepMissing ? this : new SampleSetting();
        switchValue = object.optInt("switch", base.switchValue);
        customSampleRate = object.optInt("customSampleRate", base.customSampleRate);
        normalLogRate = object.optInt("normalLogRate", base.normalLogRate);
        urgentLogRate = object.optInt("urgentLogRate", base.urgentLogRate);
        logSetting = object.optString("logSetting", base.logSetting);
        wifiOnly = object.optBoolean("wifiOnly", base.wifiOnly);
        https = object.optBoolean("https", base.https);
        noResUrlSamplingRate = object.optInt("noResUrlSamplingRate", base.noResUrlSamplingRate);
        resUrlSamplingRate = object.optInt("resUrlSamplingRate", base.resUrlSamplingRate);
        return true;
    }

    /** 1 collects, anything else collects nothing. */
    public int getSwitch() {
        return switchValue;
    }

    public int getCustomSampleRate() {
        return customSampleRate;
    }

    public int getNormalLogRate() {
        return normalLogRate;
    }

    public int getUrgentLogRate() {
        return urgentLogRate;
    }

    public String getLogSetting() {
        return logSetting;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    /** Whether reports go over HTTPS. */
    public boolean isHttps() {
        return https;
    }

    public void setNoResUrlSamplingRate(int rate) {
        this.noResUrlSamplingRate = rate;
    }

    public void setResUrlSamplingRate(int rate) {
        this.resUrlSamplingRate = rate;
    }
}
