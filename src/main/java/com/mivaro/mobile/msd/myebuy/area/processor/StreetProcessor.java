package com.mivaro.mobile.msd.myebuy.area.processor;

import com.mivaro.mobile.msd.myebuy.area.ui.AreaActivity;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.Town;

import java.util.List;

/**
 * The streets (towns) of a district for the area picker's street list (level 3).
 */
public class StreetProcessor {

    private AreaActivity mActivity;

    public StreetProcessor(AreaActivity activity) {
        mActivity = activity;
    }

    public void loadStreets(final String districtCode) {
        AreaLists.service().queryTownList(AreaLists.district(null, districtCode),
                new LocationService.QueryTownCallback() {
                    @Override
                    public void onQueryResult(List<Town> list) {
                        mActivity.setAreaList(AreaLists.streets(districtCode, list), AreaLists.STREET);
                    }
                });
    }
}
