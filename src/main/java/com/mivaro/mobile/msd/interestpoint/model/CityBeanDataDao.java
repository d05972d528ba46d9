package com.mivaro.mobile.msd.interestpoint.model;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.interestpoint.bean.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached city list (hot cities first, each marked by isCityInfoMap 1), kept as JSON in
 * SuningSP so that the city page shows at once before the network answers.
 */
public class CityBeanDataDao {

    private static final String KEY = "interest_point_city_list";

    public List<CityBean> queryCityData() {
        String json = SuningSP.getInstance().getPreferencesVal(KEY, "");
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, CityBean.class);
    }

    public void clearCityData() {
        SuningSP.getInstance().removePreferencesVal(KEY);
    }

    public void insertCityInfo(List<CityBean> cities) {
        List<CityBean> all = queryCityData();
        if (cities != null) {
            all.addAll(cities);
        }
        SuningSP.getInstance().putPreferencesVal(KEY, JSON.toJSONString(all));
    }
}
