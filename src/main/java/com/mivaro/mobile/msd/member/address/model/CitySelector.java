/*
 * Lazily created singleton that launches address-picking screens for a result, tagging each launch
 * with a fixed request code.
 */
package com.mivaro.mobile.msd.member.address.model;

import android.content.Intent;

import com.mivaro.mobile.msd.SuningActivity;

/**
 * 地址选择控制类
 */

public class CitySelector {

    /**
     * Distinct codes let the calling activity tell, in its result callback, which picker returned.
     */
    public static final int REQ_CODE_AREA = 0x1301;
    public static final int REQ_CODE_CITY = 0x1302;
    public static final int REQ_CODE_DISTRICT = 0x1303;

    private static CitySelector citySelector;

    private CitySelector() {

    }

    public static CitySelector getInstance() {
        if (citySelector == null) {
            citySelector = new CitySelector();
        }
        return citySelector;
    }

    /**
     * The result comes back to the activity's result callback with REQ_CODE_AREA; the intent
     * decides which screen opens.
     */
    public void selectArea(SuningActivity activity, Intent intent) {
        activity.startActivityForResult(intent, REQ_CODE_AREA);
    }

    public void selectCity(SuningActivity activity, Intent intent) {

    }

    public void selectDistrict(SuningActivity activity, Intent intent) {

    }

}
