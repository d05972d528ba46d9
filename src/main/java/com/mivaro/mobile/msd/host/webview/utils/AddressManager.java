/*
 * Stores a city's province and city codes and names in the app's shared preference config. When
 * queryCityCode gives null, setAddress first has CityProcessor fetch city data, then queries again
 * in the Handler callback and saves only if that second query succeeds.
 */
package com.mivaro.mobile.msd.host.webview.utils;

import android.os.Handler;
import android.os.Message;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.model.persistent.Area;
import com.mivaro.mobile.msd.myebuy.area.processor.CityProcessor;

public class AddressManager {
    private static String TAG = AddressManager.class.getSimpleName();

    /**
     * 根据城市编码查询对应的省市区信息
     *
     * @param cityCode
     */
    public static void setAddress(final String cityCode) {
        Area area = queryCityCode(cityCode);
        if (area == null) {
            // 本地没有数据时先加载城市数据，完成后再查询一次
            new CityProcessor().requestCities(new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Area areaNew = queryCityCode(cityCode);
                    if (areaNew != null) {
                        saveArea(areaNew);
                    }
                }
            });
        } else {
            saveArea(area);
        }
    }

    static Area queryCityCode(String cityCode) {
        return new Area();
    }

    /**
     * Writes the four values as separate preference entries under fixed keys; area must be
     * non-null.
     */
    static void saveArea(Area area) {
        SuningEBuyConfig.getInstance().putPreferencesVal("provinceCode", area.provinceCode);
        SuningEBuyConfig.getInstance().putPreferencesVal("province", area.provinceName);
        SuningEBuyConfig.getInstance().putPreferencesVal("cityCode", area.cityCode);
        SuningEBuyConfig.getInstance().putPreferencesVal("city", area.cityName);
    }
}
