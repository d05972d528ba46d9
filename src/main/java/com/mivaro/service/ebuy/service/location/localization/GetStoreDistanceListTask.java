package com.mivaro.service.ebuy.service.location.localization;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 查询门店距离列表：the stores of a city with their distance from a position, nearest first.
 * The answer's "data" holds {"storeId", "distance"} items.
 */
class GetStoreDistanceListTask extends SuningJsonTask {

    private final String mCityId;
    private final double mLatitude;
    private final double mLongitude;

    GetStoreDistanceListTask(String cityId, double latitude, double longitude) {
        mCityId = cityId;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.IPSERVICE_SUNING_COM + "app/getStoreDistanceList.htm";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("cityId", mCityId));
        params.add(new BasicNameValuePair("latitude", String.valueOf(mLatitude)));
        params.add(new BasicNameValuePair("longitude", String.valueOf(mLongitude)));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        JSONArray array = response == null ? null : response.optJSONArray("data");
        if (array == null) {
            return new BasicNetResult(false);
        }
        ArrayList<StoreAndDistance> list = new ArrayList<StoreAndDistance>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                list.add(new StoreAndDistance(item.optString("storeId"), item.optString("distance")));
            }
        }
        return new BasicNetResult(true, list);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}
