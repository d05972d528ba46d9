package com.mivaro.mobile.msd.interestpoint.model;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.msd.interestpoint.bean.BaiduPoiInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The places the user picked from the search, newest first, kept as JSON in SuningSP.
 */
public class SearchPoiHistoryDataDao {

    private static final String KEY = "interest_point_search_history";

    public List<BaiduPoiInfo> queryHistoryData() {
        String json = SuningSP.getInstance().getPreferencesVal(KEY, "");
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, BaiduPoiInfo.class);
    }

    public void insertPoiHistory(BaiduPoiInfo poi) {
        List<BaiduPoiInfo> history = queryHistoryData();
        history.add(0, poi);
        save(history);
    }

    public void deletePoiData(String baiduPoiId) {
        List<BaiduPoiInfo> history = queryHistoryData();
        for (Iterator<BaiduPoiInfo> it = history.iterator(); it.hasNext(); ) {
            BaiduPoiInfo poi = it.next();
            if (poi != null && baiduPoiId != null && baiduPoiId.equals(poi.getBaiduPoiId())) {
                it.remove();
            }
        }
        save(history);
    }

    public void clearCartData() {
        SuningSP.getInstance().removePreferencesVal(KEY);
    }

    private static void save(List<BaiduPoiInfo> history) {
        SuningSP.getInstance().putPreferencesVal(KEY, JSON.toJSONString(history));
    }
}
