package com.mivaro.mobile.msd.service.interestpoint;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 兴趣点服务（路由 "/interestpoint/poiService"）：当前兴趣点和定位的各项值、用户选的城市、
 * 按经纬度查城市，以及换兴趣点。
 */
public interface InterestPointService extends IProvider {

    /**
     * 当前兴趣点或定位的一项值：poiId、poiName、cityName、cityCode、poiLng、poiLat（兴趣点），
     * lbsCityName、gcjLng、gcjLat（定位）；没有时为 ""。
     */
    String getPoiAttrValue(String key);

    /** 记下用户在城市页选的城市（CityLabelFormatter 的格式），"" 为清掉。 */
    void setCityLabel(String cityLabel);

    String getCityLabel();

    /** 查一点所在的城市，结果是 {"cityName":..,"cityCode":..} 的 JSON，查不到为 ""。 */
    void getCityInfoByLoc(String lng, String lat, OnResultCallback callback);

    /** 用户手动换了兴趣点（PoiInfoBean 的 JSON）；needFindStore 为 true 时再找它的门店。 */
    void updatePoiManually(String poiJson, boolean needFindStore);

    void updatePoiManually(String poiJson, boolean needFindStore, String switchSource);

    /** 上次选的或定位到的兴趣点 id，报换兴趣点时带上。 */
    String getLastSelectAndLocatePoiId();

    /** 异步的结果，一个字符串（多为 JSON）。 */
    interface OnResultCallback {
        void onResult(String result);
    }
}
