package com.mivaro.mobile.msd.myebuy.area.processor;

import com.mivaro.mobile.msd.myebuy.area.ui.AreaActivity;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.model.Province;

import java.util.List;

/**
 * The provinces for the area picker: handed to the page's province list (level 0).
 */
public class ProvinceProcessor {

    private AreaActivity mActivity;

    public ProvinceProcessor(AreaActivity activity) {
        mActivity = activity;
    }

    public void loadProvinces() {
        AreaLists.service().queryProvinceList(false, new LocationService.QueryProvinceCallback() {
            @Override
            public void onQueryResult(List<Province> list) {
                mActivity.setAreaList(AreaLists.provinces(list), AreaLists.PROVINCE);
            }
        });
    }
}
