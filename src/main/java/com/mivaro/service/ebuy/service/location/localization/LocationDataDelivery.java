package com.mivaro.service.ebuy.service.location.localization;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

import java.util.ArrayList;

/**
 * What the located data and the strategy's thresholds are, kept in the preferences: the last
 * location, when it was taken, its city codes and the stores' distances from it.
 */
class LocationDataDelivery {

    private static final String KEY_LOCATION = "location_last_data";
    private static final String KEY_LOCATE_TIME = "location_last_time";
    private static final String KEY_STORE_DISTANCE = "location_store_distance";
    private static final String KEY_TIME_THRESHOLD = "location_time_threshold";
    private static final String KEY_DISTANCE_THRESHOLD = "location_distance_threshold";
    private static final String KEY_TIME_INTERRUPT_THRESHOLD = "location_time_interrupt_threshold";

    /** 定位间隔：10分钟 */
    private static final int DEFAULT_TIME_THRESHOLD = 10 * 60 * 1000;
    /** 移动距离：1000米 */
    private static final int DEFAULT_DISTANCE_THRESHOLD = 1000;
    /** 定位超时：5秒 */
    private static final int DEFAULT_TIME_INTERRUPT_THRESHOLD = 5 * 1000;

    private final Context mContext;

    LocationDataDelivery(Context context) {
        mContext = context;
    }

    int getTimeThreshold() {
        return SuningSP.getInstance().getPreferencesVal(KEY_TIME_THRESHOLD, DEFAULT_TIME_THRESHOLD);
    }

    int getDistanceThreshold() {
        return SuningSP.getInstance().getPreferencesVal(KEY_DISTANCE_THRESHOLD, DEFAULT_DISTANCE_THRESHOLD);
    }

    int getTimeInterruptThreshold() {
        return SuningSP.getInstance().getPreferencesVal(KEY_TIME_INTERRUPT_THRESHOLD,
                DEFAULT_TIME_INTERRUPT_THRESHOLD);
    }

    /**
     * Takes the thresholds of the switch configuration (seconds, meters, seconds) for the next run.
     */
    void updateThreshold() {
        SwitchManager switches = SwitchManager.getInstance(mContext);
        SuningSP.getInstance().putPreferencesVal(KEY_TIME_THRESHOLD, 1000 * parse(
                switches.getSwitchValue("locTimeThreshold", ""), DEFAULT_TIME_THRESHOLD / 1000));
        SuningSP.getInstance().putPreferencesVal(KEY_DISTANCE_THRESHOLD, parse(
                switches.getSwitchValue("locDistanceThreshold", ""), DEFAULT_DISTANCE_THRESHOLD));
        SuningSP.getInstance().putPreferencesVal(KEY_TIME_INTERRUPT_THRESHOLD, 1000 * parse(
                switches.getSwitchValue("locTimeoutThreshold", ""), DEFAULT_TIME_INTERRUPT_THRESHOLD / 1000));
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    long getLastLocateTimeMillis() {
        return SuningSP.getInstance().getPreferencesVal(KEY_LOCATE_TIME, 0L);
    }

    void putLocateTimeMillis(long time) {
        SuningSP.getInstance().putPreferencesVal(KEY_LOCATE_TIME, time);
    }

    /**
     * The last location saved, or an empty one.
     */
    EBuyLocation getLastLocationData() {
        Object obj = SuningSP.getInstance().getPreferencesObj(KEY_LOCATION);
        return obj instanceof EBuyLocation ? (EBuyLocation) obj : new EBuyLocation();
    }

    double getLastLatitude() {
        return getLastLocationData().latitude;
    }

    double getLastLongitude() {
        return getLastLocationData().longitude;
    }

    void putLocationData(BDLocation location) {
        EBuyLocation data = new EBuyLocation();
        data.longitude = location.getLongitude();
        data.latitude = location.getLatitude();
        data.province = location.getProvince();
        data.cityName = location.getCity();
        data.district = location.getDistrict();
        data.street = location.getStreet();
        data.locateTimeMillion = System.currentTimeMillis();
        SuningSP.getInstance().putPreferencesObj(KEY_LOCATION, data);
    }

    String getLocateCityId() {
        return getLastLocationData().cityId;
    }

    void putLocateCityId(String cityId) {
        EBuyLocation data = getLastLocationData();
        data.cityId = cityId;
        SuningSP.getInstance().putPreferencesObj(KEY_LOCATION, data);
    }

    void putLocateCityCodePd(String cityCodePd) {
        EBuyLocation data = getLastLocationData();
        data.cityCodePd = cityCodePd;
        SuningSP.getInstance().putPreferencesObj(KEY_LOCATION, data);
    }

    /**
     * The stores' distances saved last, or an empty list.
     */
    @SuppressWarnings("unchecked")
    ArrayList<StoreAndDistance> getStoreDistanceList() {
        Object obj = SuningSP.getInstance().getPreferencesObj(KEY_STORE_DISTANCE);
        return obj instanceof ArrayList ? (ArrayList<StoreAndDistance>) obj : new ArrayList<StoreAndDistance>();
    }

    void putStoreDistanceList(ArrayList<StoreAndDistance> list) {
        SuningSP.getInstance().putPreferencesObj(KEY_STORE_DISTANCE, list);
    }
}
