package com.mivaro.mobile.msd.myebuy.area;

import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;

/**
 * The area the pickers last saved, in the preferences ("provinceCode", "province", "cityCode",
 * "city", "districtCode", "district"), and whether a picker can open on it.
 */
public class AreaDataManager {

    private static String pref(String key) {
        return SuningEBuyConfig.getInstance().getPreferencesVal(key, "");
    }

    /**
     * A city given by the caller, or else the saved one, with its saved province: fills the state
     * with them and tells whether both province and city are known.
     */
    public boolean hasDefaultArea(AreaSelectionState state) {
        if (TextUtils.isEmpty(state.cityCode)) {
            state.cityCode = pref("cityCode");
            state.cityName = pref("city");
        }
        if (TextUtils.isEmpty(state.cityName) && state.cityCode.equals(pref("cityCode"))) {
            state.cityName = pref("city");
        }
        if (TextUtils.isEmpty(state.cityCode)) {
            state.cityCode = null;
            state.cityName = null;
            return false;
        }
        state.provinceCode = pref("provinceCode");
        state.provinceName = pref("province");
        if (TextUtils.isEmpty(state.provinceCode)) {
            state.provinceCode = null;
            state.provinceName = null;
            return false;
        }
        return true;
    }

    /** Province and city known, and a district given: then the picker can open at its streets. */
    public boolean hasStreetArea(AreaSelectionState state) {
        if (state.provinceCode == null || state.cityCode == null || TextUtils.isEmpty(state.districtCode)) {
            return false;
        }
        if (state.districtCode.equals(pref("districtCode"))) {
            state.districtName = pref("district");
        }
        return true;
    }

    public void saveSelectedCity(String provinceCode, String province, String cityCode, String city) {
        saveArea(provinceCode, province, cityCode, city);
    }

    public void saveArea(String provinceCode, String province, String cityCode, String city) {
        SuningEBuyConfig config = SuningEBuyConfig.getInstance();
        config.putPreferencesVal("provinceCode", provinceCode);
        config.putPreferencesVal("province", province);
        config.putPreferencesVal("cityCode", cityCode);
        config.putPreferencesVal("city", city);
    }

    /** Whether addressName is the saved name of level type (0 province, 1 city, 2 district). */
    public boolean hasArea(int type, String addressName) {
        String[] keys = {"province", "city", "district"};
        if (type < 0 || type >= keys.length || TextUtils.isEmpty(addressName)) {
            return false;
        }
        return addressName.equals(pref(keys[type]));
    }
}
