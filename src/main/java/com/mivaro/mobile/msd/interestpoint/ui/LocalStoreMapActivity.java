/*
 * Shows the local store nearest a given point on an embedded map, with a panel for the selected
 * store, a count of all stores, a call button and a hand-off to an external navigation app.
 * Control runs in a chain: onCreate reads the source and store coordinates, loadCityName finds a
 * city name, requestCityCode sends task 8, and onNetResult uses the returned key to send task 9
 * for stores near a position. A successful task 9 response fills storeList, and refreshMarkers
 * redraws every marker and, on first show, centres the camera on one store. After that, tapping a
 * marker reselects a store, and panning the map (unless ignoreCameraChange is set) requests stores
 * around the new map centre. isFirstShow, ignoreCameraChange, selectedIndex and
 * storeLngStr/storeLatStr are shared across these methods and steer which store is highlighted and
 * whether the map is hidden when no stores come back.
 */
package com.mivaro.mobile.msd.interestpoint.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.bean.CityStoreBean;
import com.mivaro.mobile.msd.interestpoint.bean.GetCityStoreListBean;
import com.mivaro.mobile.msd.interestpoint.task.CityCodeTask;
import com.mivaro.mobile.msd.interestpoint.task.StoreListTask;
import com.mivaro.mobile.msd.interestpoint.interfaces.IMapDialogCallBack;
import com.mivaro.mobile.msd.interestpoint.interfaces.StsCfg;
import com.mivaro.mobile.msd.interestpoint.util.CityLabelFormatter;
import com.mivaro.mobile.msd.interestpoint.util.MapAppUtil;
import com.mivaro.mobile.msd.interestpoint.util.StatUtil;
import com.mivaro.mobile.msd.interestpoint.widget.dialog.ChooseMapDialog;
import com.mivaro.mobile.msd.interestpoint.widget.dialog.InterestPointStorePhoneDialog;
import com.mivaro.mobile.msd.service.interestpoint.InterestPointService;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地门店地图页面
 * 展示当前门店
 */

@Route(path = "/interestpoint/localStoreMap")
public class LocalStoreMapActivity extends SuningCBaseActivity implements View.OnClickListener, IMapDialogCallBack {
    /**
     * Passed to the PatchProxy.proxy call at the top of most methods; when that call reports
     * isSupported, the method returns at once (with the proxy's result if it returns a value) and
     * its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag used for the camera and first-show debug messages.
     */
    private static final String TAG = "LocalStoreMap";
    /**
     * 返回按钮
     */
    private ImageView backButton;

    /**
     * 地图、导航
     */
    private MapView storeMapView;
    /**
     * Its tag holds the CityStoreBean last passed to showStoreInfo; showMapChooser and
     * onClickMapCallBack read it, and a null tag means no store has been shown, so navigation does
     * nothing.
     */
    private ImageView guideButton;

    /**
     * 当前门店信息
     */
    private RelativeLayout storeInfoLayout;
    private TextView storeNameText;
    /**
     * Its tag holds the raw contact phone string of the shown store, set in showStoreInfo and read
     * in onClick.
     */
    private ImageView phoneButton;
    private TextView distanceText;
    /**
     * Divider shown or hidden together with addressText, depending on whether the store has an
     * address.
     */
    private View verticalLine;
    private TextView addressText;
    private TextView bizHourText;

    /**
     * 查看全部门店
     */
    private RelativeLayout totalStoreLayout;
    /**
     * Filled from the total field of each successful store list response, even when that total is
     * 0.
     */
    private TextView totalStoreText;

    /**
     * 无本地门店服务提示
     */
    private TextView noServiceText;

    /**
     * 地图管理
     */
    private AMap aMap;

    /**
     * 地图缩放级别
     */
    private static final float ZOOM_LEVEL = 18;

    /**
     * 定位服务
     */
    private InterestPointService poiService;

    /**
     * 获取站点列表的key
     */
    private String storeListKey;

    /**
     * 门店列表
     */
    private List<CityStoreBean> storeList;

    /**
     * 选择的门店位置索引
     */
    private int selectedIndex;

    /**
     * 为true时忽略下一次镜头移动结束事件，不按地图中心点重新请求门店
     */
    private boolean ignoreCameraChange;

    /**
     * 用于判断是否在初次显示的时候
     * 此时需要调整地图屏幕
     */
    private boolean isFirstShow;

    /**
     * 门店经纬度
     */
    private String storeLngStr;
    /**
     * Both coordinates are kept as strings; refreshMarkers compares them by string equality with
     * String.valueOf of each store's double coordinates, so a value passed in as "118.780" never
     * matches a store whose longitude prints as "118.78".
     */
    private String storeLatStr;

    /**
     * 高德地图控件
     */
    private MapView mapView;

    /**
     * 进入此界面的来源，为"1"时按gcj经纬度查询城市及门店
     */
    private String sourceId = "";

    /**
     * 存放经纬度
     */
    private String gcjLng = "";
    /**
     * Filled only when sourceId is "1", from the location service's gcjLng and gcjLat attributes;
     * otherwise they stay empty and the poiLng/poiLat attributes are used instead.
     */
    private String gcjLat = "";

    /**
     * The MapView must get onCreate before initViews, because initViews reads mapView.getMap() and
     * registers the marker and camera listeners on it. The three flags are set before loadCityName
     * so that the first store response centres the camera and fills the info panel.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the proxy handles the call, none of the setup below runs.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38565, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interestpoint_local_store_map);
        /**
         * 获取传递的数据
         */
        if (savedInstanceState != null) {
            // After recreation the source and the store coordinates come back, so the city is
            // looked up the same way as on the first start.
            readSourceParams(savedInstanceState);
            restoreStoreLocation(savedInstanceState);
        } else {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                readSourceParams(bundle);
                restoreStoreLocation(bundle);
            }
        }
        // While true, the next successful store list moves the camera to a store and shows its
        // info, and a failure hides the map completely in favour of the no-service text.
        isFirstShow = true;
        // Set so that the first camera-finish event after the page opens does not start a new
        // store request at the map centre.
        ignoreCameraChange = true;
        selectedIndex = 0;
        // Same view id as storeMapView, so mapView and storeMapView refer to one MapView; mapView
        // drives the lifecycle calls and storeMapView is only used for visibility.
        mapView = findViewById(R.id.mv_interest_point_local_store);
        mapView.onCreate(savedInstanceState);//创建地图
        initViews();
        // Starts the request chain; nothing appears on the map until task 8 and then task 9 have
        // come back.
        loadCityName();
    }

    /**
     * 隐藏门店信息页面
     */
    private void hideStoreInfo() {
        // Hides only the guide button and the two bottom panels; the map and its markers are left
        // as they are.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38566, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        guideButton.setVisibility(View.GONE);
        storeInfoLayout.setVisibility(View.GONE);
        totalStoreLayout.setVisibility(View.GONE);
    }

    /**
     * Creates storeList and binds every view, so it must run before any network result or marker
     * refresh touches them.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38567, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        storeList = new ArrayList<>();
        backButton = (ImageView) findViewById(R.id.iv_store_back);
        storeMapView = (MapView) findViewById(R.id.mv_interest_point_local_store);
        guideButton = (ImageView) findViewById(R.id.iv_store_guide);
        storeInfoLayout = (RelativeLayout) findViewById(R.id.rl_store_info);
        storeNameText = (TextView) findViewById(R.id.tv_store_name);
        phoneButton = (ImageView) findViewById(R.id.iv_store_phone);
        distanceText = (TextView) findViewById(R.id.tv_store_distance);
        verticalLine = findViewById(R.id.view_vertical_line);
        addressText = (TextView) findViewById(R.id.tv_store_address);
        bizHourText = (TextView) findViewById(R.id.tv_store_biz_hour);
        totalStoreLayout = (RelativeLayout) findViewById(R.id.rl_total_store);
        totalStoreText = (TextView) findViewById(R.id.tv_total_store);
        noServiceText = (TextView) findViewById(R.id.tv_store_no_service);

        backButton.setOnClickListener(this);
        guideButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        totalStoreLayout.setOnClickListener(this);
        storeInfoLayout.setOnClickListener(this);

        // readSourceParams may already have looked the service up when sourceId is "1"; it is only
        // fetched here if still null.
        if (poiService == null) {
            poiService = (InterestPointService) ARouter.getInstance().build("/interestpoint/poiService").navigation();
        }

        // If getMap returns null no listeners are registered; moveCamera, refreshMarkers and
        // addMarker each check aMap and do nothing in that case.
        aMap = mapView.getMap();
        if (aMap != null) {
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Returning true tells the map the tap was consumed; returning false leaves
                    // the default marker handling to the map.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{marker}, this, changeQuickRedirect, false, 38592, new Class[]{Marker.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    StatUtil.statClick(StsCfg.SEARCH_LOCAL_STORE_MAP_STORE, null, null);
                    // addMarker attaches each store bean with setObject, so a marker without a
                    // bean is not one of this page's stores and is left alone.
                    Object object = marker.getObject();
                    CityStoreBean bean = object != null ? (CityStoreBean) object : null;
                    if (bean == null) {
                        return false;
                    }
                    // Clearing isFirstShow stops refreshMarkers from moving the camera again;
                    // bean.getPosition() is the list index that refreshMarkers stored, so the
                    // tapped marker is redrawn with the selected icon.
                    isFirstShow = false;
                    selectedIndex = bean.getPosition();
                    showStoreInfo(bean);
                    refreshMarkers();
                    return true;
                }
            });

            /**
             * 监听镜头移动，有可能需要重新刷新商店列表
             */
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    //不处理
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    // Runs after every camera movement ends, including moves made by moveCamera.
                    if (PatchProxy.proxy(new Object[]{cameraPosition}, this, changeQuickRedirect, false, 38593, new Class[]{CameraPosition.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Log.d(TAG, "enter onCameraChangeFinish");
                    // Example: after the user pans, the new centre is sent as the request
                    // position, and selectedIndex -1 means no marker is highlighted unless
                    // refreshMarkers finds the last shown store, through storeLngStr and
                    // storeLatStr, in the new list.
                    if (!ignoreCameraChange && cameraPosition != null) {
                        LatLng latLng = cameraPosition.target;
                        String moveLng = latLng == null ? "" : String.valueOf(latLng.longitude);
                        String moveLat = latLng == null ? "" : String.valueOf(latLng.latitude);
                        selectedIndex = -1;
                        requestStoresAt(moveLng, moveLat);
                    }
                    // Reset after every finish event, so setting the flag to true skips exactly
                    // one event.
                    ignoreCameraChange = false;
                }
            });
        }

        /**
         * 统计
         */
        StatUtil.statExposure(StsCfg.SEARCH_LOCAL_STORE_MAP_GUIDE);
        // Exposure events are recorded once, when initViews runs, not each time a panel becomes
        // visible.
        StatUtil.statExposure(StsCfg.SEARCH_LOCAL_STORE_MAP_PHONE);
        StatUtil.statExposure(StsCfg.SEARCH_LOCAL_STORE_MAP_WHOLE_CITY);
        StatUtil.statExposure(StsCfg.SEARCH_LOCAL_STORE_MAP_STORE_INFO);
        StatUtil.statExposure(StsCfg.SEARCH_LOCAL_STORE_MAP_STORE);
    }

    /**
     * 界面展示店铺信息
     *
     * @param bean
     */
    private void showStoreInfo(CityStoreBean bean) {
        // A null bean hides the panels instead of showing stale data. Otherwise storeLngStr and
        // storeLatStr become this store's coordinates, which later refreshMarkers passes and
        // saveStoreLocation use to find the same store again.
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 38568, new Class[]{CityStoreBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bean == null) {
            hideStoreInfo();
            return;
        }
        storeLngStr = bean == null ? "" : String.valueOf(bean.getLocLng());
        storeLatStr = bean == null ? "" : String.valueOf(bean.getLocLat());

        guideButton.setTag(bean);
        guideButton.setVisibility(View.VISIBLE);
        storeInfoLayout.setVisibility(View.VISIBLE);
        totalStoreLayout.setVisibility(View.VISIBLE);
        double longitude = bean == null ? 0 : bean.getLocLng();
        double latitude = bean == null ? 0 : bean.getLocLat();
        LatLng storeLatLng = new LatLng(latitude, longitude);
        LatLng currentLatLng = getCurrentLatLng();
        // Straight-line distance in metres between the store and the user's position from
        // getCurrentLatLng.
        float distance = AMapUtils.calculateLineDistance(storeLatLng, currentLatLng);

        String storeName = bean == null ? "" : bean.getStoreName();
        String bizHourString = bean == null ? "" : bean.getBizHours();
        String addressString = bean == null ? "" : bean.getAddress();
        String phoneString = bean == null ? "" : bean.getContactTel();
        storeNameText.setText(storeName);
        phoneButton.setTag(phoneString);
        distanceText.setText(CityLabelFormatter.formatDistance(this, distance));
        // getCurrentLatLng returns 0 for a coordinate it could not read, so a 0 in either value
        // hides the distance instead of showing the distance to 0,0.
        distanceText.setVisibility(currentLatLng.latitude == 0 || currentLatLng.longitude == 0 ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(addressString)) {
            verticalLine.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);
        } else {
            addressText.setText(addressString);
            verticalLine.setVisibility(View.VISIBLE);
            addressText.setVisibility(View.VISIBLE);
        }
        // The hours are inserted into a string resource even when empty, so the label text is
        // always shown.
        bizHourText.setText(getResources().getString(R.string.interest_point_store_biz_hour, bizHourString));
    }

    /**
     * 获取当前位置经纬度
     *
     * @return
     */
    private LatLng getCurrentLatLng() {
        // Reads the poiLng and poiLat attributes of the location service and parses them; both
        // default to 0 when the service is null or parsing throws. Latitude is parsed first, so if
        // it throws, longitude is never parsed and both stay 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38569, new Class[]{}, LatLng.class);
        if (result.isSupported) {
            return (LatLng) result.result;
        }
        String poiLng = poiService == null ? "" : poiService.getPoiAttrValue("poiLng");
        String poiLat = poiService == null ? "" : poiService.getPoiAttrValue("poiLat");
        double lng = 0;
        double lat = 0;
        try {
            lat = CityLabelFormatter.parseDouble(poiLat);
            lng = CityLabelFormatter.parseDouble(poiLng);
        } catch (Exception e) {
            //ignore
        }
        return new LatLng(lat, lng);
    }

    /**
     * 移动地图到某个位置
     *
     * @param latitude
     * @param longitude
     */
    private void moveCamera(double latitude, double longitude) {
        // Jumps to the point at the fixed ZOOM_LEVEL of 18 without animation; nothing happens when
        // the map could not be obtained.
        if (PatchProxy.proxy(new Object[]{new Double(latitude), new Double(longitude)}, this, changeQuickRedirect, false, 38570, new Class[]{double.class, double.class}, Void.TYPE).isSupported) {
            return;
        }
        if (aMap != null) {
            LatLng targetLatLong = new LatLng(latitude, longitude);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(targetLatLong, ZOOM_LEVEL);
            aMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * 加载城市名称
     */
    private void loadCityName() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38571, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // While isFirstShow is true, showNoStore hides the map and shows the no-service text.
        if (!isNetworkAvailable()) {
            showNoStore();
            return;
        }
        if("1".equals(sourceId)) {
            // For source "1" the city is looked up from the gcj coordinates through the location
            // service, and the reply is expected to be JSON carrying a cityName field.
            poiService.getCityInfoByLoc(gcjLng, gcjLat, new InterestPointService.OnResultCallback() {
                @Override
                public void onResult(String result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 38594, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    String cityName = "";
                    // An empty or unparseable reply stops the chain here. No city code is
                    // requested, and the no-store view is shown.
                    if(TextUtils.isEmpty(result)){
                        showNoStore();
                        return;
                    }
                    try {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);
                        // A reply without cityName gives null here, and that value is still passed
                        // on to requestCityCode.
                        cityName = json.getString("cityName");
                        requestCityCode(cityName);
                    } catch (Exception e) {
                        showNoStore();
                    }
                }
            });
        }else {
            // For any other source, including a missing one, the city name cached by the location
            // service is used directly.
            String cityName = poiService == null ? "" : poiService.getPoiAttrValue("cityName");
            requestCityCode(cityName);
        }
    }

    /**
     * 根据传递的经纬度再次发起一次请求
     *
     * @param lng
     * @param lat
     */
    private synchronized void requestStoresAt(String lng, String lat) {
        // Sends task 9, whose response is handled in onNetResult. synchronized keeps calls from
        // the camera listener, onNetResult and onNewIntent from overlapping inside this method.
        if (PatchProxy.proxy(new Object[]{lng, lat}, this, changeQuickRedirect, false, 38572, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a key from task 8 there is nothing to query with, so this is treated like an
        // empty result.
        if (!isNetworkAvailable() || TextUtils.isEmpty(storeListKey)) {
            showNoStore();
            return;
        }
        // An empty coordinate returns without any request and without changing the screen.
        if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
            return;
        }
        StoreListTask task = new StoreListTask(storeListKey, lng, lat);
        task.setId(9);
        task.setLoadingType(0);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // Responses are routed by the id each task was given: 8 in requestCityCode and 9 in
        // requestStoresAt. Results that arrive while the activity is finishing are dropped.
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 38573, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNetResult(task, result);
        if (isFinishing() || task == null) {
            return;
        }
        switch (task.getId()) {
            case 8://获取站点列表的key
                if (result.isSuccess()) {
                    // The key is taken as a String; an empty key or a failed request both end in
                    // showNoStore.
                    storeListKey = (String) result.getData();
                    if (!TextUtils.isEmpty(storeListKey)) {
                        String lng = "";
                        String lat = "";
                        // The first store request uses the same position source as loadCityName:
                        // gcj coordinates for source "1", the location service's poi coordinates
                        // otherwise.
                        if("1".equals(sourceId)){
                            lng = gcjLng;
                            lat = gcjLat;
                        }else {
                            lng = poiService == null ? "" : poiService.getPoiAttrValue("poiLng");
                            lat = poiService == null ? "" : poiService.getPoiAttrValue("poiLat");
                        }
                        requestStoresAt(lng, lat);
                    } else {
                        showNoStore();
                    }
                } else {
                    showNoStore();
                }
                break;
            case 9://获取门店列表
                // Both counts stay 0 on a failed response, which then falls through to
                // showNoStore.
                int total = 0;
                int storeCount = 0;
                if (result.isSuccess()) {
                    GetCityStoreListBean storeListBean = (GetCityStoreListBean) result.getData();
                    total = storeListBean == null ? 0 : storeListBean.getTotal();
                    List<CityStoreBean> storeBeanList = storeListBean == null ? null : storeListBean.getStoreList();
                    totalStoreText.setText(getResources().getString(R.string.interest_point_total_local_store, String.valueOf(total)));
                    storeCount = storeBeanList == null ? 0 : storeBeanList.size();

                    // The list is replaced only on a successful response. On failure the old
                    // stores stay in storeList, and the no-store handling runs.
                    storeList.clear();
                    if (storeCount > 0) {
                        storeList.addAll(storeBeanList);
                    }
                }
                // Both the reported total and the returned list must be non-empty. Example: total
                // 5 with an empty list still shows no stores. When the request failed after the
                // first show, showNoStore runs refreshMarkers, which redraws the stores still kept
                // in storeList.
                if (total > 0 && storeCount > 0) {
                    showMapView();
                    refreshMarkers();
                } else {
                    showNoStore();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示无门店信息
     */
    private void showNoStore() {
        // Has two behaviours depending on whether any store has already been shown.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38574, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // isFirstShow is cleared once a store has been displayed, so after that this branch only
        // hides the panels and redraws whatever storeList holds.
        if (!isFirstShow) {
            // Once stores have been shown the map stays visible, so the user can pan back.
            hideStoreInfo();
            refreshMarkers();
            return;
        }
        // Before anything has been shown, the map and all panels are hidden, and only the
        // no-service text remains.
        storeMapView.setVisibility(View.GONE);
        totalStoreLayout.setVisibility(View.GONE);
        storeInfoLayout.setVisibility(View.GONE);
        guideButton.setVisibility(View.GONE);
        noServiceText.setVisibility(View.VISIBLE);
    }

    /**
     * 显示地图
     */
    private void showMapView() {
        // Only switches the map back on and hides the no-service text; the panels become visible
        // later through showStoreInfo.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38575, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        storeMapView.setVisibility(View.VISIBLE);
        noServiceText.setVisibility(View.GONE);
    }

    /**
     * 刷新地图上站点的位置
     */
    private void refreshMarkers() {
        // Rebuilds every marker from storeList. The first loop may move selectedIndex to the store
        // whose coordinates equal storeLngStr/storeLatStr; the second loop adds the markers and,
        // on first show, centres on a store.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38576, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (aMap != null) {
            // clear() removes all overlays from the map, so every marker is added again on each
            // refresh, not updated in place.
            aMap.clear();
        } else {
            return;
        }
        int size = storeList == null ? 0 : storeList.size();
        if (size == 0) {
            return;
        }
        boolean isSelected;
        CityStoreBean bean;
        String locLng;
        String locLat;
        //计算当前选择的位置
        for (int i = 0; i < size; i++) {
            // When no store matches, selectedIndex keeps its earlier value: 0 after onCreate or
            // onNewIntent, -1 after a pan, or the tapped store's index.
            bean = storeList.get(i);
            if (bean != null) {
                locLng = String.valueOf(bean.getLocLng());
                locLat = String.valueOf(bean.getLocLat());
                // Matching runs on first show, and after a pan once ignoreCameraChange has been
                // reset. Example: storeLngStr "118.78" and storeLatStr "32.04" match the store
                // whose coordinates print the same way, say index 3, so selectedIndex becomes 3.
                if (isFirstShow || !ignoreCameraChange) {
                    if (!TextUtils.isEmpty(storeLngStr) && !TextUtils.isEmpty(storeLatStr) &&
                            storeLngStr.equals(locLng) &&
                            storeLatStr.equals(locLat)) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
        }

        // Null entries are skipped by both loops, so they get no marker and no position.
        for (int i = 0; i < size; i++) {
            bean = storeList.get(i);
            if (bean != null) {
                // The stored index lets the marker click listener map a tapped marker back to
                // selectedIndex.
                bean.setPosition(i);
                addMarker(bean, i == selectedIndex);
                // On first show, the camera centres on the store at selectedIndex (or the first
                // non-null store after it) and that store's info is displayed.
                if (isFirstShow && i >= selectedIndex) {
                    Log.d(TAG, "enter isFirstShow = " + isFirstShow);
                    moveCamera(bean.getLocLat(), bean.getLocLng());
                    showStoreInfo(bean);
                    // This flag is cleared once that store is shown, so later beans in the same
                    // pass never move the camera or replace the info panel.
                    isFirstShow = false;
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Called when the activity is reused with new extras. The flags are reset as in onCreate,
        // and stores are requested around the passed store coordinates using the existing
        // storeListKey; sourceId and the gcj coordinates are not read again.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 38577, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle != null) {
            // With isFirstShow true again, an empty result here hides the map entirely, just as on
            // first load.
            isFirstShow = true;
            ignoreCameraChange = true;
            selectedIndex = 0;
            storeLngStr = bundle.getString("storeLngStr");
            storeLatStr = bundle.getString("storeLatStr");
            // If task 8 never produced a key, this goes straight to showNoStore.
            requestStoresAt(storeLngStr, storeLatStr);
        }
    }

    /**
     * 添加标记点
     *
     * @param bean
     * @param selected
     */
    private void addMarker(CityStoreBean bean, boolean selected) {
        // Inflates a fresh selected or unselected layout for each marker and turns it into the
        // icon; the bean is attached so the click listener can find the store.
        if (PatchProxy.proxy(new Object[]{bean, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38578, new Class[]{CityStoreBean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (aMap != null) {
            double longitude = bean.getLocLng();
            double latitude = bean.getLocLat();
            MarkerOptions markOptions = new MarkerOptions();
            BitmapDescriptor descriptor;
            if (selected) {
                descriptor = BitmapDescriptorFactory.fromView(getLayoutInflater()
                        .inflate(R.layout.item_interestpoint_local_store_select, null)
                );
            } else {
                descriptor = BitmapDescriptorFactory.fromView(getLayoutInflater()
                        .inflate(R.layout.item_interestpoint_local_store_unselect, null));
            }
            LatLng latLng = new LatLng(latitude, longitude);
            markOptions.title("");
            markOptions.icon(descriptor);
            markOptions.position(latLng);
            Marker mark = aMap.addMarker(markOptions);
            // The click listener casts this object back to CityStoreBean, so only store beans may
            // be attached to markers.
            mark.setObject(bean);
        }
    }

    @Override
    public void onDestroy() {
        // The MapView must be told about destruction. dismissPhoneDialog returns early while
        // isFinishing() is true, so here it only dismisses the dialog when the activity is
        // destroyed without finishing, for example on recreation.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38579, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        dismissPhoneDialog();
    }

    @Override
    public void onResume() {
        // The MapView is forwarded onResume and onPause from this activity.
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public String getStatisticsTitle() {
        // This page reports no statistics title.
        return null;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; each branch except back also records a click
        // statistic.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38580, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.iv_store_back) {
            finish();
        } else if (viewId == R.id.iv_store_guide) {
            // This local aMap is a flag for the installed app and hides the map field inside this
            // branch.
            boolean aMap = MapAppUtil.isAppInstalled(this, "com.autonavi.minimap");
            boolean baiduMap = MapAppUtil.isAppInstalled(this, "com.baidu.BaiduMap");
            boolean qqMap = MapAppUtil.isAppInstalled(this, "com.tencent.map");

            // The chooser is only opened if at least one of the three navigation apps is
            // installed; otherwise a toast is shown and no statistic is recorded.
            if (!(aMap || baiduMap || qqMap)) {
                displayToast(R.string.interest_point_dialog_no_map);
                return;
            }
            showMapChooser();
            /**
             * 统计-导航
             */
            StatUtil.statClick(StsCfg.SEARCH_LOCAL_STORE_MAP_GUIDE,null,null);
        } else if (viewId == R.id.iv_store_phone) {
            /**
             *  统计-联系商家
             */
            StatUtil.statClick(StsCfg.SEARCH_LOCAL_STORE_MAP_PHONE,null,null);
            Object phoneObject = phoneButton.getTag();
            String phone = phoneObject == null ? "" : (String) phoneObject;
            showPhoneDialog(phone);
        } else if (viewId == R.id.rl_total_store) {
            /**
             * 统计-查看全城所有门店
             */
            StatUtil.statClick(StsCfg.SEARCH_LOCAL_STORE_MAP_WHOLE_CITY,null,null);
            // Opens the city-wide store list, passing the same sourceid this page was opened with.
            Intent intent = new Intent(this, CityStoreListActivity.class);
            intent.putExtra("sourceid",sourceId);
            startActivity(intent);
        } else if (viewId == R.id.rl_store_info) {
            /**
             * 统计-门店信息
             */
            StatUtil.statClick(StsCfg.SEARCH_LOCAL_STORE_MAP_STORE_INFO,null,null);
        }
    }

    /**
     * 显示电话对话框
     *
     * @param phone (电话数据)
     */
    private void showPhoneDialog(final String phone) {
        // The tag lookup stops a second dialog from being stacked on an existing one.
        if (PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 38581, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        InterestPointStorePhoneDialog phoneDialog = (InterestPointStorePhoneDialog) manager.findFragmentByTag("IPStorePhoneDialog");
        if (phoneDialog != null) {
            return;
        }
        if (phoneDialog != null && phoneDialog.getDialog() != null && phoneDialog.getDialog().isShowing()) {
            return;
        }
        InterestPointStorePhoneDialog dialog = new InterestPointStorePhoneDialog.Builder()
                .setPhone(CityLabelFormatter.formatPhone(phone))
                .setOnCallClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38595, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Dials the unformatted number from the tag, while the dialog shows the
                        // number after formatPhone.
                        CityLabelFormatter.callPhone(LocalStoreMapActivity.this, phone);
                    }
                })
                .build();
        dialog.show(manager, "IPStorePhoneDialog");
        // Commits the show right away, so an immediate second tap finds the fragment by its tag
        // and returns.
        manager.executePendingTransactions();
    }

    /**
     * 隐藏电话对话框
     */
    private void dismissPhoneDialog() {
        // dismissAllowingStateLoss lets the dialog close even after the activity state has been
        // saved.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38582, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        InterestPointStorePhoneDialog phoneDialog = (InterestPointStorePhoneDialog) manager.findFragmentByTag("IPStorePhoneDialog");
        if (phoneDialog != null) {
            phoneDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 显示选择地图对话框
     */
    private void showMapChooser() {
        // Needs a shown store, as the guide button's tag; the dialog reports the user's choice
        // back through onClickMapCallBack on this activity.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38583, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (guideButton.getTag() == null) {
            return;
        }
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        ChooseMapDialog mapDialog = (ChooseMapDialog) manager.findFragmentByTag("ChooseMapDialog");
        if (mapDialog != null) {
            return;
        }
        if (mapDialog != null && mapDialog.getDialog() != null && mapDialog.getDialog().isShowing()) {
            return;
        }
        // The activity passes itself as the callback, which is why it implements
        // IMapDialogCallBack.
        ChooseMapDialog dialog = new ChooseMapDialog.Builder()
                .setMapCallBack(this)
                .build();
        dialog.show(manager, "ChooseMapDialog");
        manager.executePendingTransactions();
    }

    /**
     * 隐藏选择地图对话框
     */
    private void dismissMapChooser() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 38584, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }
        ChooseMapDialog mapDialog = (ChooseMapDialog) manager.findFragmentByTag("ChooseMapDialog");
        if (mapDialog != null) {
            mapDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onClickMapCallBack(int which) {
        // which picks the app: 0 for the Amap package, 1 for Baidu, 2 for Tencent. Each branch
        // checks again that its package is installed and does nothing otherwise.
        if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 38585, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        dismissMapChooser();
        Object object = guideButton.getTag();
        if (object == null) {
            return;
        }
        CityStoreBean store = (CityStoreBean) object;
        // These locals hide the fields of the same name and are always read fresh from the
        // location service, whatever the source; they give the route's start point.
        String gcjLng = poiService == null ? "" : poiService.getPoiAttrValue("gcjLng");
        String gcjLat = poiService == null ? "" : poiService.getPoiAttrValue("gcjLat");
        String myLocation = getResources().getString(R.string.interest_point_dialog_map_my_location);
        String storeName = store.getStoreName();
        if (which == 0) {
            if (!MapAppUtil.isAppInstalled(this, "com.autonavi.minimap")) {
                return;
            }
            // The Amap route takes longitude before latitude, for both start and store.
            MapAppUtil.openAmapRoute(this, gcjLng, gcjLat, myLocation,
                    String.valueOf(store.getLocLng()), String.valueOf(store.getLocLat()), storeName);
        } else if (which == 1) {
            if (!MapAppUtil.isAppInstalled(this, "com.baidu.BaiduMap")) {
                return;
            }
            double[] gcj = null;
            double[] bd09 = null;
            try {
                // Both points are converted to BD-09; if the gcj strings are empty or not numbers,
                // parseDouble throws, both arrays stay null and the method returns below. The
                // array named gcj holds the converted store position.
                bd09 = MapAppUtil.gcjToBd09(Double.parseDouble(gcjLat), Double.parseDouble(gcjLng));
                gcj = MapAppUtil.gcjToBd09(store.getLocLat(), store.getLocLng());
            } catch (Exception e) {
            }
            if (bd09 == null || gcj == null || bd09.length < 2 || gcj.length < 2) {
                return;
            }
            // Both converted arrays are passed in the order gcjToBd09 returns them, with the start
            // point first and the store second.
            MapAppUtil.openBaiduRoute(this, myLocation, bd09[0] + "", bd09[1] + "", storeName, gcj[0] + "", gcj[1] + "");
        } else if (which == 2) {
            if (!MapAppUtil.isAppInstalled(this, "com.tencent.map")) {
                return;
            }
            // The Tencent route takes latitude before longitude, the reverse of the Amap call.
            MapAppUtil.openTencentRoute(this, myLocation, gcjLat, gcjLng,
                    storeName, String.valueOf(store.getLocLat()), String.valueOf(store.getLocLng()));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The MapView saves its own state into the same bundle before the page's keys are added.
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 38586, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
        // The shown store's coordinates and sourceId are saved. The gcj coordinates are read
        // again from the location service on recreation.
        outState.putString("sourceid", sourceId);
        // Writes storeLngStr and storeLatStr, which onCreate and onRestoreInstanceState read back
        // through restoreStoreLocation.
        saveStoreLocation(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // onCreate has already read these values from the same bundle, so this sets storeLngStr
        // and storeLatStr to the same saved values again.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38587, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        restoreStoreLocation(savedInstanceState);
    }

    /**
     * 保存地址
     *
     * @param savedInstanceState
     */
    public void saveStoreLocation(Bundle savedInstanceState) {
        // Null coordinates are stored as null strings, which restoreStoreLocation reads back as
        // null.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38588, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        savedInstanceState.putString("storeLngStr", storeLngStr);
        savedInstanceState.putString("storeLatStr", storeLatStr);
    }

    /**
     * 请求城市编码
     *
     * @param cityName
     */
    private void requestCityCode(String cityName) {
        // The city name is sent as given, even if null or empty; the result arrives in onNetResult
        // under id 8.
        if (PatchProxy.proxy(new Object[]{cityName}, this, changeQuickRedirect, false, 38589, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        CityCodeTask task = new CityCodeTask(cityName);
        task.setId(8);
        task.setLoadingType(0);
        executeNetTask(task);
    }

    /**
     * 从bundle中读取传递的参数
     *
     * @param savedInstanceState
     */
    private void readSourceParams(Bundle savedInstanceState) {
        // Reads the "sourceid" key; a missing key leaves sourceId null, which is then treated like
        // any source other than "1".
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38590, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        sourceId = savedInstanceState.getString("sourceid");
        // This runs before initViews, so the location service is fetched here if needed to read
        // the gcj coordinates early.
        if("1".equals(sourceId)){
            if (poiService == null) {
                poiService = (InterestPointService) ARouter.getInstance().build("/interestpoint/poiService").navigation();
            }
            gcjLng = poiService == null ? "" : poiService.getPoiAttrValue("gcjLng");
            gcjLat = poiService == null ? "" : poiService.getPoiAttrValue("gcjLat");
        }
    }

    /**
     * 恢复门店信息
     *
     * @param savedInstanceState
     */
    private void restoreStoreLocation(Bundle savedInstanceState) {
        // Missing keys give null, and refreshMarkers treats a null or empty value as having no
        // store to select.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38591, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        storeLngStr = savedInstanceState.getString("storeLngStr");
        storeLatStr = savedInstanceState.getString("storeLatStr");
    }
}
