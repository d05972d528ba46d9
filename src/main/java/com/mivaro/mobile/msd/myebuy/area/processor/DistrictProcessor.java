package com.mivaro.mobile.msd.myebuy.area.processor;

import com.mivaro.mobile.msd.myebuy.area.ui.AreaActivity;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.District;

import java.util.List;

/**
 * The districts of a city: for the area picker's district list (level 2), or, built with an area
 * type, fetched ahead for a city just picked so that the location service holds them.
 */
public class DistrictProcessor {

    private AreaActivity mActivity;
    private String mAreaType;

    public DistrictProcessor(AreaActivity activity) {
        mActivity = activity;
    }

    public DistrictProcessor(String areaType) {
        mAreaType = areaType;
    }

    public void loadDistricts(final String cityCode) {
        AreaLists.service().queryDistrictList(AreaLists.city(cityCode), false,
                new LocationService.QueryDistrictCallback() {
                    @Override
                    public void onQueryResult(List<District> list) {
                        mActivity.setAreaList(AreaLists.districts(cityCode, list), AreaLists.DISTRICT);
                    }
                });
    }

    public void requestDistricts(String cityCode) {
        AreaLists.service().queryDistrictList(AreaLists.city(cityCode), false, null);
    }
}
