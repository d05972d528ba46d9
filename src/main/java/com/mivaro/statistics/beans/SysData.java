package com.mivaro.statistics.beans;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device and app facts sent with every report. toString joins them with "|" in constructor
 * order; toMap keys them by name.
 */
public final class SysData {

    private final String appKey;
    private final String versionName;
    private final String saCellPhoneType;
    private final String factory;
    private final String sdk;
    private final String model;
    private final String deviceId;
    private final String ip;
    private final String province;
    private final String city;
    private final String connectType;
    private final String providersName;
    private final String userId;
    private final String channel;
    private final String sdkVersion;
    private final String styCode;
    private final String resolution;
    private final String packageName;
    private final String isroot;
    private final String pid;
    private final String rom;
    private final String isFirstIn;
    private final String remark;

    public SysData(String appKey, String versionName, String saCellPhoneType, String factory, String sdk, String model, String deviceId, String ip, String province, String city, String connectType, String providersName, String userId, String channel, String sdkVersion, String styCode, String resolution, String packageName, String isroot, String pid, String rom, String isFirstIn, String remark) {
        this.appKey = appKey == null ? "" : appKey;
        this.versionName = versionName == null ? "" : versionName;
        this.saCellPhoneType = saCellPhoneType == null ? "" : saCellPhoneType;
        this.factory = factory == null ? "" : factory;
        this.sdk = sdk == null ? "" : sdk;
        this.model = model == null ? "" : model;
        this.deviceId = deviceId == null ? "" : deviceId;
        this.ip = ip == null ? "" : ip;
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.connectType = connectType == null ? "" : connectType;
        this.providersName = providersName == null ? "" : providersName;
        this.userId = userId == null ? "" : userId;
        this.channel = channel == null ? "" : channel;
        this.sdkVersion = sdkVersion == null ? "" : sdkVersion;
        this.styCode = styCode == null ? "" : styCode;
        this.resolution = resolution == null ? "" : resolution;
        this.packageName = packageName == null ? "" : packageName;
        this.isroot = isroot == null ? "" : isroot;
        this.pid = pid == null ? "" : pid;
        this.rom = rom == null ? "" : rom;
        this.isFirstIn = isFirstIn == null ? "" : isFirstIn;
        this.remark = remark == null ? "" : remark;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * What identifies this installation in file names: the device id, or the package name without one.
     */
    public String getIdentifier() {
        return deviceId.length() > 0 ? deviceId : packageName;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("appKey", appKey);
        map.put("versionName", versionName);
        map.put("saCellPhoneType", saCellPhoneType);
        map.put("factory", factory);
        map.put("sdk", sdk);
        map.put("model", model);
        map.put("deviceId", deviceId);
        map.put("ip", ip);
        map.put("province", province);
        map.put("city", city);
        map.put("connectType", connectType);
        map.put("providersName", providersName);
        map.put("userId", userId);
        map.put("channel", channel);
        map.put("sdkVersion", sdkVersion);
        map.put("styCode", styCode);
        map.put("resolution", resolution);
        map.put("packageName", packageName);
        map.put("isroot", isroot);
        map.put("pid", pid);
        map.put("rom", rom);
        map.put("isFirstIn", isFirstIn);
        map.put("remark", remark);
        return map;
    }

    @Override
    public String toString() {
        return appKey + "|" + versionName + "|" + saCellPhoneType + "|" + factory + "|" + sdk + "|" + model + "|" + deviceId + "|" + ip + "|" + province + "|" + city + "|" + connectType + "|" + providersName + "|" + userId + "|" + channel + "|" + sdkVersion + "|" + styCode + "|" + resolution + "|" + packageName + "|" + isroot + "|" + pid + "|" + rom + "|" + isFirstIn + "|" + remark;
    }
}
