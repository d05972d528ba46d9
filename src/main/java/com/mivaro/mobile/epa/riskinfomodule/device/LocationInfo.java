/*
 * Caches the last known location in one lazily created, process-wide instance that callers fill
 * through setters. Coordinates read as 0.0 until set, and getAddress and getCity return "" instead
 * of null or empty.
 */
package com.mivaro.mobile.epa.riskinfomodule.device;

import android.text.TextUtils;

/**
 * 定位数据缓存类
 *
 */
public class LocationInfo {
    private double longitude;
    private double latitude;
    private String address;
    private String city;
    private static LocationInfo instance;

    private LocationInfo() {

    }

    /**
     * Double-checked locking builds the single instance, and the private constructor makes this
     * the only way to get one.
     */
    public static LocationInfo getInstance() {
        if (instance == null) {
            synchronized (LocationInfo.class) {
                if (instance == null) {
                    instance = new LocationInfo();
                }
            }
        }
        return instance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return TextUtils.isEmpty(city) ? "" : city;
    }
}
