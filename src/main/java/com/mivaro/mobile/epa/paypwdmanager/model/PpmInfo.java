package com.mivaro.mobile.epa.paypwdmanager.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The risk facts sent with a pay password change: the risk token, two detection values the host
 * supplies (environment check and device fingerprint, or city and province), the location and
 * the device id.
 */
public class PpmInfo {
    public final String riskToken;
    public final String detectInfo;
    public final String fingerprintToken;
    public final String latitude;
    public final String longitude;
    public final String deviceId;

    public PpmInfo(String riskToken, String detectInfo, String fingerprintToken, String latitude, String longitude, String deviceId) {
        this.riskToken = riskToken;
        this.detectInfo = detectInfo;
        this.fingerprintToken = fingerprintToken;
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceId = deviceId;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("riskToken", riskToken == null ? "" : riskToken);
        json.put("detectInfo", detectInfo == null ? "" : detectInfo);
        json.put("fingerprintToken", fingerprintToken == null ? "" : fingerprintToken);
        json.put("latitude", latitude == null ? "" : latitude);
        json.put("longitude", longitude == null ? "" : longitude);
        json.put("deviceId", deviceId == null ? "" : deviceId);
        return json;
    }
}
