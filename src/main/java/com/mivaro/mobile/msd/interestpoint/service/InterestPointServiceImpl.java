package com.mivaro.mobile.msd.interestpoint.service;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.mivaro.mobile.common.data.PoiAction;
import com.mivaro.mobile.common.data.PoiChangeEvent;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.interestpoint.bean.LocateBean;
import com.mivaro.mobile.msd.interestpoint.bean.PickUpPointBean;
import com.mivaro.mobile.msd.interestpoint.bean.PoiInfoBean;
import com.mivaro.mobile.msd.interestpoint.bean.SNLocation;
import com.mivaro.mobile.msd.interestpoint.task.NearbyPoiTask;
import com.mivaro.mobile.msd.ipservice.IPInfo;
import com.mivaro.mobile.msd.ipservice.IPService;
import com.mivaro.mobile.msd.ipservice.IPSuningEvent;
import com.mivaro.mobile.msd.ipservice.LocInfo;
import com.mivaro.mobile.msd.ipservice.bean.CityInfo;
import com.mivaro.mobile.msd.ipservice.bean.PickUpInfo;
import com.mivaro.mobile.msd.ipservice.bean.PoiInfo;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.service.interestpoint.InterestPointService;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

/**
 * 兴趣点服务：当前兴趣点和自提点存在 SuningSP 里（PoiInfoBean、PickUpPointBean 的 JSON），
 * 定位取自应用的定位中心（SuningApplication.getPoiService()）。换兴趣点时同步给定位中心，并发
 * PoiChangeEvent。它也是购物车读地址的 IPService。
 */
@Route(path = "/interestpoint/poiService")
public class InterestPointServiceImpl implements InterestPointService, IPService {

    private static final String SP_CURRENT_POI = "interest_point_current_poi";
    private static final String SP_PICK_UP_STATION = "interest_point_pick_up_station";
    private static final String SP_CITY_LABEL = "interest_point_city_label";
    private static final String SP_LAST_POI_ID = "interest_point_last_poi_id";

    @Override
    public void init(Context context) {
    }

    @Override
    public String getPoiAttrValue(String key) {
        if ("lbsCityName".equals(key) || "gcjLng".equals(key) || "gcjLat".equals(key)) {
            BDLocation location = location();
            if (location == null) {
                return "";
            }
            if ("lbsCityName".equals(key)) {
                return nonNull(location.getCity());
            }
            return String.valueOf("gcjLng".equals(key) ? location.getLongitude() : location.getLatitude());
        }
        PoiInfoBean poi = getCurrentPoiFormSP();
        if (poi == null) {
            return "";
        }
        switch (key) {
            case "poiId":
                return nonNull(poi.getPoiId());
            case "poiName":
                return nonNull(poi.getPoiName());
            case "cityName":
                return nonNull(poi.getCityName());
            case "cityCode":
                return nonNull(poi.getCityCode());
            case "poiLng":
                return nonNull(poi.getLocLng());
            case "poiLat":
                return nonNull(poi.getLocLat());
            default:
                return "";
        }
    }

    /** 当前兴趣点，没有选过时为 null。 */
    public PoiInfoBean getCurrentPoiFormSP() {
        String json = SuningSP.getInstance().getPreferencesVal(SP_CURRENT_POI, "");
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, PoiInfoBean.class);
    }

    /** 当前自提点的一项值，"$all" 为整个自提点的 JSON；没有时为 ""。 */
    public String getPickUpStationAttrValue(String key) {
        String json = SuningSP.getInstance().getPreferencesVal(SP_PICK_UP_STATION, "");
        if (TextUtils.isEmpty(json) || "$all".equals(key)) {
            return json;
        }
        JSONObject station = JSON.parseObject(json);
        return station == null ? "" : nonNull(station.getString(key));
    }

    public void savePickUpStationInfoToSp(PickUpPointBean pickUpPoint) {
        setCurrentPickUpPoint(pickUpPoint);
    }

    /** 记下用户的自提点；null 为清掉。 */
    public void setCurrentPickUpPoint(PickUpPointBean pickUpPoint) {
        if (pickUpPoint == null) {
            SuningSP.getInstance().removePreferencesVal(SP_PICK_UP_STATION);
        } else {
            SuningSP.getInstance().putPreferencesVal(SP_PICK_UP_STATION, JSON.toJSONString(pickUpPoint));
        }
    }

    @Override
    public void setCityLabel(String cityLabel) {
        SuningSP.getInstance().putPreferencesVal(SP_CITY_LABEL, cityLabel == null ? "" : cityLabel);
    }

    @Override
    public String getCityLabel() {
        return SuningSP.getInstance().getPreferencesVal(SP_CITY_LABEL, "");
    }

    @Override
    public String getLastSelectAndLocatePoiId() {
        return SuningSP.getInstance().getPreferencesVal(SP_LAST_POI_ID, "");
    }

    @Override
    public void getCityInfoByLoc(String lng, String lat, final OnResultCallback callback) {
        NearbyPoiTask task = new NearbyPoiTask(false, "2", "", lng, lat, "");
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                LocateBean locate = result.isSuccess() ? (LocateBean) result.getData() : null;
                PoiInfoBean poi = locate == null ? null : locate.getPoiInfo();
                if (poi == null) {
                    callback.onResult("");
                    return;
                }
                JSONObject city = new JSONObject();
                city.put("cityName", poi.getCityName());
                city.put("cityCode", poi.getCityCode());
                callback.onResult(city.toJSONString());
            }
        });
        task.execute();
    }

    /** 定位一次，结果是 SNLocation 的 JSON（定位不到时为 ""）。 */
    public void requestBaiduLocatation(OnResultCallback callback) {
        BDLocation location = location();
        if (location == null) {
            callback.onResult("");
            return;
        }
        SNLocation snLocation = new SNLocation();
        snLocation.cityName = location.getCity();
        snLocation.cityCode = location.getCityCode();
        snLocation.gcj02lng = location.getLongitude();
        snLocation.gcj02lat = location.getLatitude();
        callback.onResult(JSON.toJSONString(snLocation));
    }

    @Override
    public void updatePoiManually(String poiJson, boolean needFindStore) {
        updatePoiManually(poiJson, needFindStore, "");
    }

    @Override
    public void updatePoiManually(String poiJson, boolean needFindStore, String switchSource) {
        PoiInfoBean poi = TextUtils.isEmpty(poiJson) ? null : JSON.parseObject(poiJson, PoiInfoBean.class);
        if (poi == null) {
            return;
        }
        PoiInfoBean last = getCurrentPoiFormSP();
        if (last != null && !TextUtils.isEmpty(last.getPoiId())) {
            SuningSP.getInstance().putPreferencesVal(SP_LAST_POI_ID, last.getPoiId());
        }
        SuningSP.getInstance().putPreferencesVal(SP_CURRENT_POI, JSON.toJSONString(poi));
        SuningApplication application = SuningApplication.getInstance();
        if (application != null && application.getPoiService() != null) {
            application.getPoiService().applyPoi(toPoiBean(poi));
        }
        poiNormalNotify(needFindStore ? PoiAction.POI_CHANGED_NEED_FIND_STORE : null, false);
    }

    /** 收货地址（ReceiveAddressBean 的 JSON）的兴趣点成为当前兴趣点。 */
    public void updatePoiByAddress(String addressJson, String switchSource) {
        JSONObject address = TextUtils.isEmpty(addressJson) ? null : JSON.parseObject(addressJson);
        if (address == null) {
            return;
        }
        PoiInfoBean poi = new PoiInfoBean();
        poi.setPoiId(address.getString("poiId"));
        poi.setPoiName(address.getString("poiName"));
        poi.setCityCode(address.getString("cityCode"));
        poi.setCityName(address.getString("cityName"));
        poi.setAddress(address.getString("detailAddress"));
        poi.setLocLng(address.getString("locLng"));
        poi.setLocLat(address.getString("locLat"));
        updatePoiManually(JSON.toJSONString(poi), true, switchSource);
    }

    /**
     * 告诉各页兴趣点变了：PoiChangeEvent 带当前兴趣点的 JSON，IPSuningEvent 带新的 IPInfo。
     */
    public void poiNormalNotify(PoiAction action, boolean silent) {
        if (!silent) {
            EventBusProvider.postEvent(new PoiChangeEvent(SuningSP.getInstance().getPreferencesVal(SP_CURRENT_POI, "")));
            EventBusProvider.postEvent(new IPSuningEvent(requestIPInfo()));
        }
    }

    /** 找当前兴趣点附近的自提点，记下最近的一个，然后回调（结果为它的 JSON，没有时为 ""）。 */
    public void requestAndSavePickUpStationInfo(final OnResultCallback callback) {
        NearbyPoiTask task = new NearbyPoiTask(true, "1", getPoiAttrValue("cityName"),
                getPoiAttrValue("poiLng"), getPoiAttrValue("poiLat"), getPoiAttrValue("poiId"));
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                LocateBean locate = result.isSuccess() ? (LocateBean) result.getData() : null;
                PickUpPointBean pickUpPoint = locate == null ? null : locate.getPickUpPoint();
                if (result.isSuccess()) {
                    setCurrentPickUpPoint(pickUpPoint);
                }
                if (callback != null) {
                    callback.onResult(pickUpPoint == null ? "" : JSON.toJSONString(pickUpPoint));
                }
            }
        });
        task.execute();
    }

    @Override
    public IPInfo requestIPInfo() {
        PoiInfoBean poi = getCurrentPoiFormSP();
        PoiInfo poiInfo = poi == null ? null : JSON.parseObject(JSON.toJSONString(poi), PoiInfo.class);
        String station = getPickUpStationAttrValue("$all");
        PickUpInfo pickUpInfo = TextUtils.isEmpty(station) ? null : JSON.parseObject(station, PickUpInfo.class);
        CityInfo cityInfo = null;
        if (poi != null) {
            cityInfo = new CityInfo();
            cityInfo.setCityCode(poi.getCityCode());
            cityInfo.setCityName(poi.getCityName());
            cityInfo.setIsPrivateCity("1");
        }
        String modelCityCode = pickUpInfo != null && !TextUtils.isEmpty(pickUpInfo.getCityCode())
                ? pickUpInfo.getCityCode() : (poi == null ? "" : poi.getCityCode());
        return new IPInfo(poiInfo, pickUpInfo, cityInfo, modelCityCode);
    }

    @Override
    public LocInfo requestLocInfo() {
        PoiInfoBean poi = getCurrentPoiFormSP();
        PoiInfo poiInfo = poi == null ? null : JSON.parseObject(JSON.toJSONString(poi), PoiInfo.class);
        return new LocInfo(getPoiAttrValue("gcjLng"), getPoiAttrValue("gcjLat"), poiInfo);
    }

    private static BDLocation location() {
        SuningApplication application = SuningApplication.getInstance();
        return application == null || application.getPoiService() == null ? null
                : application.getPoiService().getBdLocation();
    }

    private static PoiBean toPoiBean(PoiInfoBean poi) {
        PoiBean bean = new PoiBean();
        bean.setPoiId(poi.getPoiId());
        bean.setPoiName(poi.getPoiName());
        bean.setAddress(poi.getAddress());
        bean.setProvCode(poi.getProvCode());
        bean.setProvName(poi.getProvName());
        bean.setMdmCityCode(poi.getCityCode());
        bean.setLesCityCode(poi.getCityCode());
        bean.setCityName(poi.getCityName());
        bean.setTownCode(poi.getTownCode());
        bean.setTownName(poi.getTownName());
        bean.setStoreCode(poi.getStoreCode());
        return bean;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
