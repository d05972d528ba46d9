package com.mivaro.mobile.msd.myebuy.area.processor;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.model.persistent.Area;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.City;
import com.mivaro.service.ebuy.service.location.model.Province;
import com.mivaro.service.ebuy.service.location.model.SNAddress;

import java.util.List;

/**
 * Cities: the cities of a province for the area picker (to its handler as message 1, obj the
 * List of Area rows), the city code of a located province and city ("gpsCityCode", then message
 * 0), and the city data of every province (message 0 once all is loaded).
 */
public class CityProcessor {

    private Context mContext;
    private Handler mHandler;

    public CityProcessor() {
    }

    public CityProcessor(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void loadCities(final String provinceCode) {
        Province province = new Province("", provinceCode, "", "", 0);
        AreaLists.service().queryCityList(province, false, new LocationService.QueryCityCallback() {
            @Override
            public void onQueryResult(List<City> list) {
                List<Area> areas = AreaLists.cities(provinceCode, list);
                AreaLists.send(mHandler, AreaLists.CITY, areas);
            }
        });
    }

    /**
     * Looks the city up by its name and keeps its code as "gpsCityCode" (empty when it isn't
     * known), then tells handler with message 0.
     */
    public void requestCityId(String province, String city, final Handler handler) {
        AreaLists.service().queryAddressByCityName(city, new LocationService.QueryAddressCallback() {
            @Override
            public void onQueryResult(SNAddress address) {
                String cityCode = address == null ? "" : address.getCityB2CCode();
                SuningEBuyConfig.getInstance().putPreferencesVal("gpsCityCode",
                        TextUtils.isEmpty(cityCode) ? "" : cityCode);
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    /** Loads the cities of every province into the local tables, then tells handler (message 0). */
    public void requestCities(final Handler handler) {
        final LocationService service = AreaLists.service();
        service.queryProvinceList(false, new LocationService.QueryProvinceCallback() {
            @Override
            public void onQueryResult(List<Province> provinces) {
                if (provinces == null || provinces.isEmpty()) {
                    if (handler != null) {
                        handler.sendEmptyMessage(0);
                    }
                    return;
                }
                final int[] left = {provinces.size()};
                for (Province province : provinces) {
                    service.queryCityList(province, false, new LocationService.QueryCityCallback() {
                        @Override
                        public void onQueryResult(List<City> list) {
                            if (--left[0] == 0 && handler != null) {
                                handler.sendEmptyMessage(0);
                            }
                        }
                    });
                }
            }
        });
    }
}
