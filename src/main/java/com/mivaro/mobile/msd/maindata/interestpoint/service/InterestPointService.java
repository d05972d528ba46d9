/*
 * Keeps the current point of interest (a pickup point and its store) and the last device location,
 * and announces changes through the PoiSubject singleton. startLocation registers locationCallback
 * with PoiLocationService; a fix or a timeout then fires LocateTask, whose result sets locateDone
 * and, if locateRequested, posts POI_LOCATE_FINISHED once. The POI can be set from the home-config
 * response (loadHomeConfig to applyHomeConfigPoi), from user choices (applyPoi, changePoiFromJson,
 * selectReceiveAddress, the choice dialog) or from the SharedPreferences cache (useLastPoi).
 * Changes post a sync event (dispatch code 0) and/or an action event (code 1); POIs with an id and
 * store status "Y" are cached under "last_use_poi".
 */
package com.mivaro.mobile.msd.maindata.interestpoint.service;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.base.home.util.FloorRefreshListener;
import com.mivaro.mobile.msd.base.home.net.HomeConfigTask;
import com.mivaro.mobile.msd.common.router.RouterInitializer;
import com.mivaro.mobile.msd.common.statistics.StatisticsUtil;
import com.mivaro.mobile.msd.common.utils.SuningSPHelper;
import com.mivaro.mobile.msd.maindata.interestpoint.task.CommunityListTask;
import com.mivaro.mobile.msd.maindata.interestpoint.task.EnterAppTask;
import com.mivaro.mobile.msd.maindata.interestpoint.task.LocateTask;
import com.mivaro.mobile.msd.maindata.interestpoint.task.NearbyDeliveryTask;
import com.mivaro.mobile.msd.maindata.interestpoint.util.PoiConverter;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiAction;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiActionEvent;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiLocationService;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiNeedSyncAction;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiSubject;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiSyncEvent;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ChoosePoiInfoBean;
import com.mivaro.mobile.msd.maindata.interestpoint.model.HomeConfigPoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.model.LocateBean;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;
import com.mivaro.mobile.msd.maindata.interestpoint.ui.ChoosePoiDialog;
import com.mivaro.mobile.msd.member.address.task.CommunitySearchTask;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.List;

/**
 * 兴趣点/地址中心
 * 负责对外提供定位数据，管理POI地址
 */
public class InterestPointService implements RouterInitializer {
    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "InterestPointService";

    /**
     * Set in the constructor and reset at the start of each loadHomeConfig call, so getStartTime
     * reports whichever happened last.
     */
    private long startTime;

    /**
     * Empty strings until the first fix; updateLocation overwrites longitude, latitude and
     * cityCode together.
     */
    public String longitude = "";
    public String latitude = "";
    public String cityCode = "";
    // 百度地图定位结果
    private BDLocation bdLocation;

    /**
     * Current POI; null until one of the setters runs, which is why every getter below falls back
     * to "" on null.
     */
    private ChoosePoiInfoBean choosePoiInfo;
    /**
     * Last LocateTask response; on a failed request an existing or new bean is kept with show type
     * "12".
     */
    private LocateBean locateBean;

    // 定位成功或失败
    private boolean locateDone;
    // 当前poi是否被对用户主动选择过
    private boolean poiUpdated;
    // 是否有poi可用（获取到地址数据），为true代表程序可用
    private boolean hasPoi;
    // 定位是否完全初始化，包括获取到可用的poi数据都算
    private boolean locateFinished;
    /**
     * Set from outside; only while true does the LocateTask callback post POI_LOCATE_FINISHED
     * itself, otherwise finishLocateIfReady must do it later.
     */
    private boolean locateRequested;

    public boolean poiDialogShown = false;
    public boolean homeRefreshed = false;
    /** True while the address change list is open, so that the locate flow does not open it again. */
    public boolean addressChangeOpen = false;
    /** True while the address choice page is open, so that the locate flow does not open it again. */
    public boolean enabled = false;

    /**
     * Registered by startLocation; reacts to the first fix or timeout, unless a POI has already
     * been chosen by the user.
     */
    private PoiLocationService.LocationCallback locationCallback = new PoiLocationService.LocationCallback() {
        @Override
        public void onLocated(BDLocation location) {
            SuningLog.d(TAG, "lbs---localSuccess");
            // When the user already chose a POI (poiUpdated), the fix is ignored and this callback
            // stays registered.
            if (!isPoiUpdated()) {
                // Unregistering first means later fixes do not start another LocateTask.
                locationManager.removeCallback(locationCallback);
                // The fix is stored before the locate report is requested.
                updateLocation(location);
                requestLocate();
                // Coordinates are reported to statistics as decimal strings.
                StatisticsTools.location(location.getProvince(), location.getCity(),
                        location.getDistrict(), location.getStreet(),
                        String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
            }
        }

        @Override
        public void onLocateTimeout() {
            SuningLog.d(TAG, "lbs---localOverTime");
            // On timeout the callback is removed in every case; bdLocation keeps any earlier fix,
            // or null if there was none.
            locationManager.removeCallback(locationCallback);
            if (!isPoiUpdated()) {
                // A locate report is still requested without a new fix, so locateDone eventually
                // becomes true.
                requestLocate();
            }
        }
    };

    private PoiLocationService locationManager;

    public InterestPointService() {
        startTime = System.currentTimeMillis();
        // Built with the application context, so the location service is not tied to any screen.
        locationManager = new PoiLocationService(SuningApplication.getInstance()
                .getApplicationContext());
    }

    public PoiLocationService getLocationManager() {
        return locationManager;
    }

    /**
     * 选择的POI信息
     *
     * @param choosePoiInfo poi信息实体
     */
    public void setChoosePoiInfo(ChoosePoiInfoBean choosePoiInfo) {
        // Replaces the POI without comparing it to the current one and posts no events; callers
        // post their own. poiUpdated is left unchanged, and saveCurrentPoi persists the bean only
        // if it is valid.
        this.choosePoiInfo = choosePoiInfo;
        hasPoi = true;
        saveCurrentPoi();
    }

    public ChoosePoiInfoBean getChoosePoiInfo() {
        return choosePoiInfo;
    }

    /**
     * 获取当前选择的POI的les城市编码
     * 注意：很多地方的POI还未设置，不存在POI时，码值为空缺省值
     *
     * @return 城市编码
     */
    public String getLesCityCode() {
        // When the POI exists the returned code may itself be null; only a missing POI yields "".
        return choosePoiInfo != null ? choosePoiInfo.getPoiLesCityCode() : "";
    }

    /**
     * 获取提供省code
     *
     * @return 省code
     */
    public String getProvCode() {
        return choosePoiInfo != null ? choosePoiInfo.getPoiProvCode() : "";
    }

    /**
     * 获取提供区code
     *
     * @return 区code
     */
    public String getDistCode() {
        return choosePoiInfo != null ? choosePoiInfo.getPoiDistCode() : "";
    }

    /**
     * 获取开始时间（创建时或最近一次请求首页配置时）。
     *
     * @return 开始时间毫秒数
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 获取当前选择的门店经纬度
     * 注意：很多地方的门店经纬度还未设置，不存在POI时，经纬度为空字符串缺省值
     *
     * @return 门店经纬度
     */
    public String getStoreLocation() {
        return choosePoiInfo != null ? choosePoiInfo.getStoreLocation() : "";
    }

    public String getStoreCode() {
        return choosePoiInfo != null ? choosePoiInfo.getStoreCode() : "";
    }

    public String getAreaId() {
        return choosePoiInfo != null ? choosePoiInfo.getAreaId() : "";
    }

    /**
     * 获取当前选择的POI的门店名称
     * 注意：除了门店，其他地方的门店名称还未设置，不存在POI时，名称为空字符串缺省值
     *
     * @return 门店名称
     */
    public String getStoreName() {
        return choosePoiInfo != null ? choosePoiInfo.getStoreName() : "";
    }

    public String getPoiId() {
        return choosePoiInfo != null ? choosePoiInfo.getPoiId() : "";
    }

    public String getPoiName() {
        return choosePoiInfo != null ? choosePoiInfo.getPoiName() : "";
    }

    public String getStoreMold() {
        // Unlike the plain getters, null POI and a null or empty mold both become "", so the
        // result is never null.
        return choosePoiInfo == null
                ? "" : TextUtils.isEmpty(choosePoiInfo.getStoreMold())
                ? "" : choosePoiInfo.getStoreMold();
    }

    public String getStorePhone() {
        return choosePoiInfo == null
                ? "" : TextUtils.isEmpty(choosePoiInfo.getStorePhone())
                ? "" : choosePoiInfo.getStorePhone();
    }

    private String getLocatePoiName(LocateBean bean) {
        // Name of the POI returned by the locate report; "" when no report has arrived or it
        // carries no POI.
        return bean == null || bean.getThisPoiInfo() == null ? ""
                : bean.getThisPoiInfo().getPoiName();
    }

    public String getCachedPoiName() {
        ChoosePoiInfoBean info = readCachedPoi();
        return info == null ? "" : info.getPoiName();
    }

    // 获取SP中保存的最后使用的poi
    private ChoosePoiInfoBean readCachedPoi() {
        ChoosePoiInfoBean bean = null;
        // Anything stored under the key that is not a ChoosePoiInfoBean is treated as no cache and
        // null is returned.
        Object cache = SuningSP.getInstance().getPreferencesObj("last_use_poi");
        if (cache != null && cache instanceof ChoosePoiInfoBean) {
            SuningLog.d(TAG, "getCachePoi--" + cache.toString());
            bean = (ChoosePoiInfoBean) cache;
        }
        return bean;
    }

    // 保存最后使用的poi至SP
    private void saveCurrentPoi() {
        // Same rule as isAvailable: only a non-empty id with store status "Y" is saved, so an
        // invalid POI leaves the previous cache in place.
        if (choosePoiInfo != null && !TextUtils.isEmpty(choosePoiInfo.getPoiId())
                && "Y".equals(choosePoiInfo.getStoreStatus())) {
            SuningSP.getInstance().putPreferencesObj("last_use_poi", choosePoiInfo);
            SuningLog.d(TAG, "---savePoiToSP succ");
        }
    }

    public String getCachedPoiId() {
        ChoosePoiInfoBean bean = readCachedPoi();
        return bean == null ? "" : bean.getPoiId();
    }

    // 获取最近一次定位的所有信息
    public LocateBean getLocateBean() {
        return locateBean;
    }

    /* 【外部】区域选择、地址选择设置使用的POI */
    public void changePoiFromJson(String poiJson) {
        if (poiJson != null) {
            try {
                // Any exception, from parsing or from applying the POI, is logged and dropped.
                PoiBean poiBean = new GsonBuilder().create().fromJson(poiJson, PoiBean.class);
                applyPoi(poiBean);
            } catch (Exception e) {
                SuningLog.e(TAG, "changePOI Exception");
            }
        }
    }

    /* 【内部】首页接口获取到POI后设置使用的POI */
    private void applyHomeConfigPoi(HomeConfigPoiBean poi) {
        // hasPoi becomes true even when the response POI is null or invalid.
        hasPoi = true;
        // Three outcomes: valid with a home page URL, valid without one
        // (POI_HOME_CONFIG_GET_FAILED), or null/invalid (POI_INVALID).
        if (poi != null && "Y".equals(poi.getStoreStatus())) {
            if (!TextUtils.isEmpty(poi.getHomePageUrl())) {
                ChoosePoiInfoBean newPoi = PoiConverter.toChoosePoiInfoBean(poi);
                // Change is judged by store location, not POI id.
                boolean isSameStore = isSameStoreLocation(choosePoiInfo, newPoi);
                // A new store location (or an empty old one) counts as a change: city codes and
                // cache are saved, then sync POI_SAME_STORE_CHANGED and action POI_CHANGED are
                // posted.
                if (!isSameStore) {
                    choosePoiInfo = newPoi;
                    saveCityCodes(newPoi);
                    saveCurrentPoi();
                    postSyncAction(PoiNeedSyncAction.POI_SAME_STORE_CHANGED);
                    postAction(PoiAction.POI_CHANGED);
                } else {
                    // Same store: the bean is still replaced, but nothing is persisted and only
                    // POI_AND_STORE_NO_CHANGE is posted.
                    choosePoiInfo = newPoi;
                    postAction(PoiAction.POI_AND_STORE_NO_CHANGE);
                }
            } else {
                // Stored as current but not cached, even though it passed the status check.
                choosePoiInfo = PoiConverter.toChoosePoiInfoBean(poi);
                postAction(PoiAction.POI_HOME_CONFIG_GET_FAILED);
            }
        } else {
            // The invalid POI still replaces the current one and is not cached.
            choosePoiInfo = PoiConverter.toChoosePoiInfoBean(poi);
            postAction(PoiAction.POI_INVALID);
        }
    }

    // 发出同步事件
    public void postSyncAction(PoiNeedSyncAction syncAction) {
        // The subject holds one pending sync event, set immediately before dispatch code 0
        // delivers it.
        PoiSyncEvent syncEvent = new PoiSyncEvent();
        syncEvent.setSyncAction(syncAction);
        PoiSubject.getInstance().setSyncEvent(syncEvent);
        PoiSubject.getInstance().dispatchEvent(0);
    }

    // 发出POI动作通知
    public synchronized void postAction(PoiAction action) {
        PoiActionEvent actionEvent = new PoiActionEvent();
        actionEvent.setAction(action);
        PoiSubject subject = PoiSubject.getInstance();
        subject.setActionEvent(actionEvent);
        subject.dispatchEvent(1);
    }

    // 判断当前POI是否有效
    public boolean isAvailable() {
        /* Poi判定是否有效的标准，由poiid及storeStatus决定：
         * poiid为空，无效
         * storeStatus != "Y"，无效；==Y，有效
         */
        if (choosePoiInfo != null) {
            SuningLog.d(TAG, "---Available--" + choosePoiInfo.toString());
            // Example: id "p1" with status "N" is unavailable; id "" with "Y" is unavailable; id
            // "p1" with "Y" is available.
            if (!TextUtils.isEmpty(choosePoiInfo.getPoiId()) && "Y".equals(choosePoiInfo.getStoreStatus())) {
                return true;
            }
        }
        return false;
    }

    public String getMdmCityCode() {
        return choosePoiInfo != null ? choosePoiInfo.getPoiMdmCityCode() : "";
    }

    public String getCityName() {
        return choosePoiInfo != null ? choosePoiInfo.getPoiCityName() : "";
    }

    // The values above under the names the screens and requests read them by.

    public String getCityCode() {
        return getMdmCityCode();
    }

    public String getProvinceCode() {
        return getProvCode();
    }

    public String getDistrictCode() {
        return getDistCode();
    }

    public String getLesCityName() {
        return getCityName();
    }

    public String getPoiCode() {
        return getPoiId();
    }

    public String getStoreId() {
        return getStoreCode();
    }

    /**
     * getStoreId, getShopCode and getCurrentStoreCode all return the same store code.
     */
    public String getShopCode() {
        return getStoreCode();
    }

    public String getCurrentStoreCode() {
        return getStoreCode();
    }

    /**
     * Both type getters return the normalized store mold, never null.
     */
    public String getStoreType() {
        return getStoreMold();
    }

    public String getStoreTypeCode() {
        return getStoreMold();
    }

    public ChoosePoiInfoBean getCurrentPoi() {
        return getChoosePoiInfo();
    }

    public boolean isPoiAvailable() {
        return isAvailable();
    }

    /**
     * Null until the first successful fix.
     */
    public BDLocation getBdLocation() {
        return bdLocation;
    }

    // 更新最新的定位信息
    private void updateLocation(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
        // Stored as strings, e.g. longitude 118.78 becomes "118.78".
        longitude = String.valueOf(bdLocation.getLongitude());
        latitude = String.valueOf(bdLocation.getLatitude());

        LocationService locationService = SuningApplication.getInstance()
                .getLocationService();
        // The global location service may be absent; then the fix is kept only in this class.
        if (locationService != null) {
            EBuyLocation eBuyLocation = new EBuyLocation();
            eBuyLocation.longitude = bdLocation.getLongitude();
            eBuyLocation.latitude = bdLocation.getLatitude();
            locationService.updateLocation(eBuyLocation);
        }

        // 保存上一次定位的城市码
        cityCode = bdLocation.getCityCode();
        // Same key that saveCityCodes writes, so the last writer, a fix or a POI change, wins.
        SuningSP.getInstance().putPreferencesVal("lesCityCode", cityCode);
    }

    /* 【外部】区域选择、地址选择设置使用的POI */
    public void applyPoi(PoiBean poi) {
        // A null POI is ignored without touching any flag.
        if (poi != null) {
            // Flags are set even when nothing turns out to change, so later location fixes are
            // ignored from here on.
            poiUpdated = true;
            hasPoi = true;
            ChoosePoiInfoBean newPoi = PoiConverter.toChoosePoiInfoBean(poi);
            // Applied when either the POI id or the store location differs; same id and same
            // non-empty store location posts nothing.
            if (!isSamePoi(choosePoiInfo, newPoi) || !isSameStoreLocation(choosePoiInfo, newPoi)) {
                applyPoiAndNotify(newPoi);
            }
        }
    }

    /**
     * Order: update fields and city codes, persist if valid, then notify.
     */
    private void applyPoiAndNotify(ChoosePoiInfoBean poi) {
        updateCurrentPoi(poi);
        saveCurrentPoi();
        String status = poi.getStoreStatus();
        notifyStoreStatus(status);
    }

    private void notifyStoreStatus(String status) {
        // The sync event always precedes the action, and it is POI_CHANGED_ONLY whatever the
        // status.
        postSyncAction(PoiNeedSyncAction.POI_CHANGED_ONLY);
        // Only status "Y" counts as a change; null or anything else posts POI_INVALID.
        if ("Y".equals(status)) {
            postAction(PoiAction.POI_CHANGED);
        } else {
            postAction(PoiAction.POI_INVALID);
        }
    }

    private PoiBean convertAddressToPoi(ReceiveAddressBean addr) {
        PoiBean poi = new PoiBean();
        poi.setPoiId(addr.getPoiId());
        poi.setPoiName(addr.getPoiName());
        poi.setAreaId(addr.getAreaId());
        // Address is the POI name followed directly by the path name, e.g. "A" and "B" give "AB".
        poi.setAddress(addr.getPoiName() + addr.getPathName());
        poi.setStoreLocation(addr.getStoreLocation());
        poi.setStoreCode(addr.getStoreCode());
        poi.setStoreName(addr.getStoreName());
        poi.setStoreStatus(addr.getStoreStatus());
        poi.setMdmCityCode(addr.getMdmCityCode());
        poi.setLesCityCode(addr.getLesCityCode());
        poi.setCityName(addr.getCityName());

        // Town, retail formats, store mold and phone are copied too, so the store getters have
        // values after the switch.
        poi.setTownCode(addr.getTownCode());
        poi.setTownName(addr.getTownName());
        poi.setRetailFormatTypes(addr.getRetailFormatTypes());
        poi.setStoreMold(addr.getStoreMold());
        //店铺电话
        poi.setStorePhone(addr.getStorePhone());
        return poi;
    }

    // 处理最新的POI信息
    private void updateCurrentPoi(ChoosePoiInfoBean poi) {
        // Does not persist; callers follow with saveCurrentPoi.
        choosePoiInfo = poi;
        saveCityCodes(poi);
        poiUpdated = true;
        hasPoi = true;
    }

    public void selectReceiveAddress(ReceiveAddressBean addr) {
        if (addr != null) {
            // Goes through applyPoi, so the same id/store-location change check applies.
            applyPoi(convertAddressToPoi(addr));
        }
    }

    private void saveCityCodes(ChoosePoiInfoBean addr) {
        if (addr != null) {
            // Writes both city codes; the LES key is shared with updateLocation.
            SuningSP.getInstance().putPreferencesVal("mdmCityCode", addr.getPoiMdmCityCode());
            SuningSP.getInstance().putPreferencesVal("lesCityCode", addr.getPoiLesCityCode());
        }
    }

    public ChoosePoiDialog createPoiDialog() {
        ChoosePoiDialog dialog = new ChoosePoiDialog();
        // The dialog is given the current POI name and the located POI name to choose between.
        dialog.setData(SuningApplication.getInstance().getApplicationContext(),
                getPoiName(), getLocatePoiName(locateBean),
                new ChoosePoiDialog.PoiChooseListener() {
                    @Override
                    public void onPoiTypeSelected(ChoosePoiDialog.PoiChooseType type) {
                        switch (type) {
                            case POI_TYPE_LAST:
                                // Keeping the last POI reloads home config with no listener; the
                                // response sets the POI via applyHomeConfigPoi while the sync
                                // event is posted right away.
                                loadDefaultHomeConfig();
                                postSyncAction(PoiNeedSyncAction.POI_USE_LAST);
                                sendStatistic("06");
                                // Counts how often the user kept the last POI from this dialog.
                                SuningSPHelper.addPopupCountUseLastPoi();
                                break;
                            case POI_TYPE_CURRENT:
                                // Requires locateBean to be set; since setChoosePoiInfo posts
                                // nothing, the sync and action events are posted explicitly here.
                                setChoosePoiInfo(locateBean.getThisPoiInfo());
                                postSyncAction(PoiNeedSyncAction.POI_USE_LBS);
                                postAction(PoiAction.POI_CHANGED);
                                sendStatistic("05");
                                PoiBean poiBean = PoiConverter.toPoiBean(getChoosePoiInfo());
                                // The address service is then updated from the newly chosen POI.
                                SuningApplication.getInstance().getAddressService().updateFromPoi(poiBean, false);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onPoiNamesSelected(String[] poiNames) {
                        // Selected names go straight to event tracking.
                        StatisticsUtil.trackEventWithParams(poiNames);
                    }
                });
        return dialog;
    }

    public void startLocation() {
        // The fix or timeout is delivered through locationCallback.
        locationManager.addCallback(locationCallback);
        locationManager.requestLocation();
    }

    private void requestLocate() {
        // 请求定位上报数据
        LocateTask locateTask = new LocateTask();
        // Each task type in this class gets its own fixed id (2, 3, 4, 5, 10, 20).
        locateTask.setId(2);
        locateTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    // A success whose data is not a LocateBean keeps the previous bean.
                    if (result.getData() instanceof LocateBean) {
                        locateBean = (LocateBean) result.getData();
                        SuningLog.d(TAG, "---LocateTask---isSuccess");
                    }
                } else {
                    SuningLog.d(TAG, "---LocateTask---fail");
                    // On failure a bean is guaranteed to exist, so later readers of locateBean get
                    // a show type instead of null.
                    if (locateBean == null) {
                        locateBean = new LocateBean();
                    }
                    locateBean.setShowType("12");
                }
                // Set for success and failure alike, which finishLocateIfReady relies on.
                locateDone = true;
                // Posted at most once: locateFinished is set right after, and the same check
                // guards finishLocateIfReady.
                if (locateRequested && !locateFinished) {
                    postAction(PoiAction.POI_LOCATE_FINISHED);
                    locateFinished = true;
                }
            }
        });
        locateTask.execute();
    }

    @Override
    public void init(Context context) {
        // do nothing
    }

    // 基于经纬度查询周边自提点
    public void queryPoiList(String longitude, String latitude, String cityCode,
                             final PoiSearchCallback callback) {
        NearbyDeliveryTask listTask = new NearbyDeliveryTask();
        // The callback must be non-null; it receives exactly one of empty, success or failure.
        listTask.setLocation(longitude, latitude, cityCode);
        listTask.setId(3);

        listTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @SuppressWarnings({"ConstantConditions", "unchecked"})
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    // Unchecked cast: the task is expected to deliver a List of PoiBean.
                    List<PoiBean> res = (List<PoiBean>) result.getData();
                    if (res == null || res.isEmpty()) {
                        // Null and empty lists are reported alike as onEmpty(0, "").
                        callback.onEmpty(0, "");
                    } else {
                        callback.onSuccess(res);
                    }
                } else {
                    // Failure details are not passed on; the callback always gets 0 and "".
                    callback.onFailure(0, "");
                }
            }
        });
        listTask.execute();
    }

    // 基于区县查询自提点分组查询
    public void queryAreaAddress(String districtCode, final AreaAddressCallback callback) {
        CommunityListTask listTask = new CommunityListTask(districtCode);
        listTask.setId(4);
        listTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @SuppressWarnings({"ConstantConditions", "unchecked"})
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                SuningLog.d(TAG, "---AreaAddressQueryTask---" + result.isSuccess());
                if (result.isSuccess()) {
                    List<PoiBean> resCheck = (List<PoiBean>) result.getData();
                    if (resCheck == null || resCheck.isEmpty()) {
                        callback.onEmpty(0, "");
                    } else {
                        callback.onSuccess(resCheck);
                    }
                } else {
                    // Unlike the other two queries, the server error code and message are passed
                    // through.
                    callback.onFailure(result.getErrorCode(), result.getErrorMessage());
                }
            }
        });
        listTask.execute();
    }

    // 小区地址查询
    public void queryAddressList(String districtCode, String address,
                                 final PoiListCallback callback) {
        CommunitySearchTask searchTask = new CommunitySearchTask(districtCode, address);
        searchTask.setId(5);
        searchTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @SuppressWarnings({"ConstantConditions", "unchecked"})
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                if (result.isSuccess()) {
                    List<PoiBean> resCheck = (List<PoiBean>) result.getData();
                    // A search with no matches reaches onEmpty, not onFailure.
                    if (resCheck == null || resCheck.isEmpty()) {
                        callback.onEmpty(0, "");
                    } else {
                        callback.onSuccess(resCheck);
                    }
                } else {
                    callback.onFailure(0, "");
                }
            }
        });
        searchTask.execute();
    }

    private boolean isSameStoreLocation(ChoosePoiInfoBean oldBean, ChoosePoiInfoBean newBean) {
        boolean isSame = false;
        if (oldBean != null && newBean != null) {
            String originGPS = oldBean.getStoreLocation();
            String newGPS = newBean.getStoreLocation();
            // Case-sensitive string match; false when either bean is null or the old location is
            // empty, e.g. "" and "" is not the same store.
            isSame = !TextUtils.isEmpty(originGPS) && originGPS.equals(newGPS);
            SuningLog.d(TAG, "---chkSameStoreLocation---" + isSame);
        }
        return isSame;
    }

    private boolean isSamePoi(ChoosePoiInfoBean oldBean, ChoosePoiInfoBean newBean) {
        boolean isSame = false;
        if (oldBean != null && newBean != null) {
            String oldPoiId = oldBean.getPoiId();
            String newPoiId = newBean.getPoiId();
            // A null old id becomes "", so old null with new "" is the same POI, while new null
            // never matches.
            oldPoiId = TextUtils.isEmpty(oldPoiId) ? "" : oldPoiId;
            isSame = oldPoiId.equals(newPoiId);
        }
        return isSame;
    }

    public void useLastPoi() {
        // Does nothing without a cached POI; otherwise switches to it without comparing and
        // without setting poiUpdated.
        ChoosePoiInfoBean cache = readCachedPoi();
        if (cache != null) {
            choosePoiInfo = cache;
            hasPoi = true;
            // 需要同步POI至页面
            postSyncAction(PoiNeedSyncAction.POI_USE_LAST);
            postAction(PoiAction.POI_USE_LAST);
            // Enter type "07" marks this cached-POI path, distinct from "05" and "06" in the
            // dialog.
            sendStatistic("07");
        }
    }

    public void finishLocateIfReady() {
        // Completes the locate flow when the LocateTask result arrived while locateRequested was
        // false; does nothing before that result.
        if (locateDone && !locateFinished) {
            postAction(PoiAction.POI_LOCATE_FINISHED);
            setLocateFinished(true);
        }
    }

    private void loadDefaultHomeConfig() {
        // Home-config load whose completion notifies no listener.
        loadHomeConfig(null);
    }

    // 调用首页接口
    public void loadHomeConfig(final FloorRefreshListener listener) {
        // Reset at request time, not when the result arrives.
        startTime = System.currentTimeMillis();
        final HomeConfigTask homeConfigTask = new HomeConfigTask();
        homeConfigTask.setId(10);
        homeConfigTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                boolean isSuccess = result.isSuccess();
                if (isSuccess) {
                    // Null data from a successful response reaches applyHomeConfigPoi and ends in
                    // POI_INVALID.
                    HomeConfigPoiBean poi = (HomeConfigPoiBean) result.getData();
                    applyHomeConfigPoi(poi);
                } else {
                    postAction(PoiAction.POI_HOME_CONFIG_GET_FAILED);
                }
                // The listener hears after the POI has been handled, with the request's success
                // flag.
                if (listener != null) {
                    listener.onRefreshFinished(isSuccess);
                }
            }
        });
        homeConfigTask.execute();
    }

    // 发送统计
    public void sendStatistic(String enterType) {
        EnterAppTask enterAppTask = new EnterAppTask();
        enterAppTask.setId(20);
        enterAppTask.setOnLineEnterType(enterType);
        // Sent without a result listener; the outcome is not checked.
        enterAppTask.execute();
    }

    public boolean isPoiReady() {
        // Never reset to false in this class once any POI has been set.
        return hasPoi;
    }

    public boolean isPoiUpdated() {
        return poiUpdated;
    }

    public boolean isLocateDone() {
        return locateDone;
    }

    public void setLocateRequested(boolean requested) {
        // Must be set before the LocateTask result arrives for that callback to post the finish
        // action itself.
        locateRequested = requested;
    }

    public void setLocateFinished(boolean locateFinished) {
        // Resetting to false lets the finish action be posted again on the next check.
        this.locateFinished = locateFinished;
    }

    /* POI查询结果分组回调接口 */
    public interface AreaAddressCallback {
        /**
         * The three callback interfaces share this shape; the queries pass 0 and "" on empty
         * results.
         */
        void onEmpty(int errorCode, String errorMsg);

        void onSuccess(List<PoiBean> addrList);

        void onFailure(int errorCode, String errorMsg);
    }

    /* POI查询结果回调接口 */
    public interface PoiListCallback {
        void onEmpty(int errorCode, String errorMsg);

        void onSuccess(List<PoiBean> addrList);

        void onFailure(int errorCode, String errorMsg);
    }

    /* 基于经纬度的POI查询回调接口 */
    public interface PoiSearchCallback {
        void onEmpty(int errorCode, String errorMsg);

        void onSuccess(List<PoiBean> addrList);

        void onFailure(int errorCode, String errorMsg);
    }
}
