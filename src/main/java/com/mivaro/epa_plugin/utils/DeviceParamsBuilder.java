/*
 * Adds device, network, location and account fields to a caller's JSONObject in place. Values come
 * from PluginHelper, DeviceUtils2, AccountUtils and the app context, and existing keys of the same
 * name are replaced.
 */
package com.mivaro.epa_plugin.utils;

import com.mivaro.epa_plugin.EPAFusionState;
import com.mivaro.epa_plugin.utils.custom_view.PluginHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceParamsBuilder {

    public static void putDeviceParams(JSONObject json) {
        // If one put throws, the fields after it are skipped while earlier ones stay. Per
        // org.json, a getter that returns null removes its key instead of storing null.
        try {
            //拼 设备相关参数
            json.put("city", PluginHelper.getCity());
            json.put("conType", PluginHelper.getNetType());
            json.put("devAlias", DeviceUtils2.getDeviceAlias());
            json.put("deviceId", DeviceUtils2.getDeviceId(EPAFusionState.getContext()));
            json.put("docNo", AccountUtils.getDocNo());
            json.put("docType", AccountUtils.getDocType());
            json.put("imei", DeviceUtils2.getImei(EPAFusionState.getContext()));
            json.put("imsi", PluginHelper.getImsi());
            json.put("isRoot", PluginHelper.isRooted());
            json.put("latitude", PluginHelper.getLatitude());
            json.put("longitude", PluginHelper.getLongitude());
            json.put("mobNum", PluginHelper.getPhoneNumber());
            json.put("province", PluginHelper.getProvince());
            json.put("resolutionH", PluginHelper.getScreenHeight());
            json.put("resolutionW", PluginHelper.getScreenWidth());
            json.put("ssid", PluginHelper.getWifiSsid());
            json.put("sysVersion", DeviceUtils2.getSysVersion());
            json.put("wmac", DeviceUtils2.getWifiMac());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
