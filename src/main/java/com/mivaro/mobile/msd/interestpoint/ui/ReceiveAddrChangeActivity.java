/*
 * Lets the user change the delivery point. It locates the device, shows the located pickup point
 * with nearby ones and, for logged-in users, the saved receive addresses, then applies the user's
 * pick. onCreate reads the extras, initViews binds the views and services, and then locate runs.
 * Location callbacks lead to loadLocationInfo, whose network tasks return through onNetResult by
 * task id 1 or 4, and updateStateView switches between the offline, no-point and normal layouts.
 * When fromPage is "1", a pick is posted as an AddressSelectedEvent and the page closes. Otherwise
 * the pick goes through the services, and a pickup-station callback ends the page with RESULT_OK.
 */
package com.mivaro.mobile.msd.interestpoint.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.SuningMVPActivity;
import com.mivaro.mobile.common.data.AddressSelectedEvent;
import com.mivaro.mobile.common.mvp.BasePresenter;
import com.mivaro.mobile.common.permission.ActivityResumeCallbacks;
import com.mivaro.mobile.common.permission.AndroidSystemProvider;
import com.mivaro.mobile.common.permission.PermissionRequester;
import com.mivaro.mobile.common.statistics.PagePerformanceMonitor;
import com.mivaro.mobile.common.statistics.PageStatistics;
import com.mivaro.mobile.common.view.LBaseAdapter;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.permission.system.AndroidSystem;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.components.NoScrollListView;
import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.adapter.ReceiveAddressAdapter;
import com.mivaro.mobile.msd.interestpoint.bean.CityBean;
import com.mivaro.mobile.msd.interestpoint.bean.LocateBean;
import com.mivaro.mobile.msd.interestpoint.bean.PoiInfoBean;
import com.mivaro.mobile.msd.interestpoint.bean.ReceiveAddressBean;
import com.mivaro.mobile.msd.interestpoint.bean.SNLocation;
import com.mivaro.mobile.msd.interestpoint.constants.PoiConstant;
import com.mivaro.mobile.msd.interestpoint.interfaces.StsCfg;
import com.mivaro.mobile.msd.interestpoint.presenter.ReceiveAddrChangePresenter;
import com.mivaro.mobile.msd.interestpoint.service.InterestPointServiceImpl;
import com.mivaro.mobile.msd.interestpoint.task.NearbyPoiTask;
import com.mivaro.mobile.msd.interestpoint.task.PoiSelectTask;
import com.mivaro.mobile.msd.interestpoint.task.ReceiveAddressTask;
import com.mivaro.mobile.msd.interestpoint.util.AbTestUtil;
import com.mivaro.mobile.msd.interestpoint.util.StatUtil;
import com.mivaro.mobile.msd.interestpoint.view.ReceiveAddrChangeView;
import com.mivaro.mobile.msd.interestpoint.widget.ClearEditText;
import com.mivaro.mobile.msd.service.interestpoint.InterestPointService;
import com.mivaro.mobile.msd.service.member.MemberAddressService;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;
import com.mivaro.service.ebuy.service.user.LoginListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地址切换页面
 * 
 */
@Route(path = "/interestpoint/receiveAddrChange")
public class ReceiveAddrChangeActivity extends SuningMVPActivity implements View.OnClickListener, ReceiveAddrChangeView {

    /**
     * Shared by all instances. It is used only to open the system settings screen from the
     * location permission dialog in retryLocate.
     */
    private static final AndroidSystem androidSystem = AndroidSystemProvider.get();
    /**
     * 顶部栏
     */
    private TextView addressManagerText;

    /**
     * 搜索
     */
    private LinearLayout searchBarLayout;
    private TextView cityNameText;
    private ClearEditText searchEditText;

    /**
     * 定位失败布局
     */
    private LinearLayout netErrorLayout;
    private TextView retryText;
    private TextView locateFailedText;

    private RelativeLayout poiErrorLayout;

    /**
     * 定位信息
     */
    private ScrollView locationScrollView;

    /**
     * 当前自提点
     */
    private LinearLayout currentPoiLayout;
    private RelativeLayout locatePoiLayout;
    private TextView currentPoiNameText;
    private TextView locateAgainText;

    /**
     * 收货地址
     */
    private LinearLayout receiveAddressLayout;
    private TextView addReceiveAddressText;
    private LinearLayout noAddressLayout;
    private TextView addAddressText;
    private NoScrollListView receiveAddressListView;
    private TextView addressPackupText;
    /**
     * Inflated once in initViews. It is attached to the address list only when more than three
     * addresses arrive and the A/B value is not myaddress02. Tapping it switches the list between
     * three rows and all rows.
     */
    private View addressFooterView;

    /**
     * 附近自提点
     */
    private LinearLayout nearPoiLayout;
    private RelativeLayout moreAddressLayout;
    private NoScrollListView nearPoiListView;

    /**
     * The number of rows it shows is set through setCount, apart from the size of
     * receiveAddresses.
     */
    private ReceiveAddressAdapter receiveAddressAdapter;
    private LBaseAdapter<PoiInfoBean, LBaseAdapter.ViewHolder> nearbyPoiAdapter;

    /**
     * Filled from the "canBack" extra by ARouter injection in onCreate. When false, the back arrow
     * is hidden and onBackKeyPressed swallows the back key, so only a pick or an activity result
     * closes the page.
     */
    public boolean canBack = true;

    /**
     * Injection replaces it with the "fromPage" string extra, which Android returns as null when
     * the extra is missing. Every check uses "1".equals(fromPage), so null and "0" behave alike.
     * The value "1" selects pick-and-return mode: a pick is posted as an AddressSelectedEvent and
     * the page finishes instead of switching the current point.
     */
    public String fromPage = "0";

    /**
     * Read from the "switchsource" key of the saved state or the launch extras, and reset to
     * "none" when empty or missing. It is passed to every POI update call and to the search page.
     */
    public String switchSource = "none";

    /**
     * Set by a successful location fix or by the city chooser result (request 60). It is passed as
     * it is, possibly null, to the search page.
     */
    private CityBean selectedCity = null;

    /**
     * The point returned by the nearby POI task. updateStateView(4) resets it to null, and the
     * search and "more" buttons then send an empty locatePoiId.
     */
    private PoiInfoBean locatedPoi = null;

    /**
     * Refilled in place by the address task result and handed to the adapter at construction.
     * onDestroy nulls it, which is why the item click handler treats a null list as empty.
     */
    private List<ReceiveAddressBean> receiveAddresses = new ArrayList<>();
    /**
     * Only the first data source of the nearby adapter. A successful locate task swaps in the
     * task's own list instead of filling this one.
     */
    private List<PoiInfoBean> nearbyPois = new ArrayList<>();

    /**
     * Resolved through ARouter in initViews. locate and loadLocationInfo call it, so initViews
     * must run before them, as it does in onCreate.
     */
    private InterestPointServiceImpl poiService;
    private MemberAddressService addressService;

    /**
     * Kept after execution so that a successful result can give its URL and task to
     * PagePerformanceMonitor.
     */
    private NearbyPoiTask locateTask;

    /**
     * Null until requestLocationPermission builds it. onRequestPermissionsResult forwards system
     * results only when it exists.
     */
    private PermissionRequester permissionHelper;

    /**
     * Built lazily the first time a POI id is known, and then reused as it is on every later call.
     */
    private PageStatistics pageStatisticsData;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter, which binds a ReceiveAddrChangePresenter to this view.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interestpoint_receiveaddr_change);
        // Injection must come before initTopBar, which reads canBack and fromPage to set up the
        // back arrow and the address manager link.
        ARouter.getInstance().inject(this);
        // A saved state takes priority over the launch extras, so a recreated page keeps its
        // switch source. With neither, switchSource keeps its default "none".
        if (savedInstanceState != null) {
            restoreSwitchSource(savedInstanceState);
        } else {
            Bundle extra = getIntent().getExtras();
            if (extra != null) {
                restoreSwitchSource(extra);
            }
        }
        // Order matters: initViews resolves poiService and the views that locate's callbacks
        // update.
        initTopBar();
        initViews();
        locate();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any loading indicator left by a pending location or network request when the page
        // leaves the foreground.
        hideLoadingView();
    }

    /**
     * 初始化顶部栏
     */
    private void initTopBar() {
        ImageView leftImg = (ImageView) findViewById(R.id.iv_home_left_back);
        // With canBack false the arrow is gone, so the back key handled in onBackKeyPressed is the
        // only other exit, and that is blocked too.
        if (canBack) {
            leftImg.setVisibility(View.VISIBLE);
        } else {
            leftImg.setVisibility(View.GONE);
        }
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        addressManagerText = (TextView) findViewById(R.id.tv_address_manager);
        // Pick-and-return mode hides the address manager link.
        if ("1".equals(fromPage)) {
            addressManagerText.setVisibility(View.GONE);
        } else {
            addressManagerText.setVisibility(View.VISIBLE);
        }
        addressManagerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager page opens with request code 11. onActivityResult finishes this page
                // on OK and otherwise calls locateCurrentCity.
                final Bundle bundle = new Bundle();
                bundle.putString("mFrom", "0");
                // Logged-out users are sent to login first. The manager page opens only when the
                // login result code is 1.
                if (!isLogin()) {
                    gotoLogin(new LoginListener() {
                        @Override
                        public void onLoginResult(int i) {
                            if (i == 1) {
                                ARouter.getInstance().build("/member/address")
                                        .withBundle("addressParam", bundle).navigation(ReceiveAddrChangeActivity.this, 11);
                            }
                        }
                    });

                } else {
                    ARouter.getInstance().build("/member/address")
                            .withBundle("addressParam", bundle).navigation(ReceiveAddrChangeActivity.this, 11);
                }
                // The click is counted whether or not the login succeeds.
                StatUtil.click(StsCfg.POI_ADDRESS_MGR_STATS, null, null);
            }
        });
    }

    //region ***** 初始化 View 和服务 *****
    private void initViews() {
        // 服务
        poiService = (InterestPointServiceImpl) ARouter.getInstance()
                .build("/interestpoint/poiService").navigation();
        addressService = (MemberAddressService) ARouter.getInstance()
                .build("/member/addressService").navigation();
        // 搜索
        searchBarLayout = (LinearLayout) findViewById(R.id.ll_search_bar);
        cityNameText = (TextView) findViewById(R.id.tv_city_name);
        searchEditText = (ClearEditText) findViewById(R.id.et_search_poi);
        // TYPE_NULL keeps the soft keyboard closed. The field works as a button, and onClick opens
        // the search page from it.
        searchEditText.setInputType(InputType.TYPE_NULL);
        searchEditText.requestFocus();
        // 定位失败布局
        netErrorLayout = (LinearLayout) findViewById(R.id.ll_net_error);
        retryText = (TextView) findViewById(R.id.retry);
        locateFailedText = (TextView) findViewById(R.id.tv_locate_failed);
        poiErrorLayout = (RelativeLayout) findViewById(R.id.rl_interestpoint_poi_error);
        // 定位信息
        locationScrollView = (ScrollView) findViewById(R.id.sv_location);
        // 当前自提点
        currentPoiLayout = (LinearLayout) findViewById(R.id.ll_current_poi);
        locatePoiLayout = (RelativeLayout) findViewById(R.id.rl_locate_poi);
        currentPoiNameText = (TextView) findViewById(R.id.tv_current_poi_name);
        locateAgainText = (TextView) findViewById(R.id.tv_locate_again);
        // 收货地址
        receiveAddressLayout = (LinearLayout) findViewById(R.id.ll_receive_address);
        addReceiveAddressText = (TextView) findViewById(R.id.tv_add_receive_address);
        noAddressLayout = (LinearLayout) findViewById(R.id.ll_no_address);
        addAddressText = (TextView) findViewById(R.id.tv_add_address);
        receiveAddressListView = (NoScrollListView) findViewById(R.id.lv_receive_address);
        // 附近自提点
        nearPoiLayout = (LinearLayout) findViewById(R.id.ll_near_poi);
        moreAddressLayout = (RelativeLayout) findViewById(R.id.rl_interestpoint_more_address);
        nearPoiListView = (NoScrollListView) findViewById(R.id.lv_near_poi);
        // 设置监听器
        cityNameText.setOnClickListener(this);
        searchEditText.setOnClickListener(this);
        locateAgainText.setOnClickListener(this);
        addReceiveAddressText.setOnClickListener(this);
        addAddressText.setOnClickListener(this);
        locatePoiLayout.setOnClickListener(this);
        moreAddressLayout.setOnClickListener(this);
        retryText.setOnClickListener(this);

        // The adapter gets the current address id from the member address service, or an empty
        // string when that service is missing.
        receiveAddressAdapter = new ReceiveAddressAdapter(receiveAddresses, addressService == null ? "" :
                addressService.getCurrentAddressInfo("addressId"));
        receiveAddressListView.setAdapter(receiveAddressAdapter);
        addressFooterView =
                LayoutInflater.from(this).inflate(R.layout.layout_interestpoint_address_footer, null);
        addressPackupText = (TextView) addressFooterView
                .findViewById(R.id.tv_address_packup);
        addressFooterView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Exactly three visible rows means the list is folded. Expanding shows the full
                // size with the collapse label and an up arrow. Any other count folds back to
                // three with the expand label. With five addresses, taps go 3 → 5 → 3.
                if (receiveAddressAdapter.getCount() == 3) {
                    int count = receiveAddresses == null ? 0: receiveAddresses.size();
                    receiveAddressAdapter.setCount(count);
                    addressPackupText.setText(getString(R.string.interest_point_collapse_address_list));
                    Drawable drawable =
                            getResources().getDrawable(R.mipmap.icon_interestpoint_city_selected_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    addressPackupText.setCompoundDrawables(null, null, drawable, null);

                } else {
                    receiveAddressAdapter.setCount(3);
                    addressPackupText.setText(getString(R.string.interest_point_expend_address_list));
                    Drawable drawable =
                            getResources().getDrawable(R.mipmap.icon_interestpoint_city_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    addressPackupText.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });
        receiveAddressListView.setFooterDividersEnabled(true);
        receiveAddressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the list size are ignored, and so are clicks after
                // onDestroy, when the list is null.
                int addressCount = receiveAddresses == null ? 0 : receiveAddresses.size();
                if(addressCount <= position){
                    return;
                }
                ReceiveAddressBean bean = receiveAddresses.get(position);
                if(bean == null){
                    return;
                }
                // Pick-and-return mode: the whole address bean goes out as JSON and the page
                // closes without touching the services.
                if ("1".equals(fromPage)) {
                    postAddressSelected(JSONObject.toJSONString(bean));
                    finish();
                } else {
                    // onEvent: 用户点击已存的收货地址
                    selectPoi(bean.getPoiId(), "2");

                    String addressJson = JSONObject.toJSONString(bean);
                    // The address becomes the member's current address first. The POI service then
                    // clears its city label and updates the point from the same JSON.
                    if(addressService != null) {
                        addressService.setCurrentAddress(addressJson);
                    }
                    if(poiService != null){
                        poiService.setCityLabel("");
                        poiService.updatePoiByAddress(addressJson, switchSource);
                        // Offline only triggers an error report carrying the stored coordinates.
                        // The pickup station request is still made, and its callback finishes the
                        // page with RESULT_OK.
                        if(!isNetworkAvailable()){
                            StatUtil.reportError("", StsCfg.FIND_PICKUPINFO_NETWORK_ERR[0],
                                    StsCfg.FIND_PICKUPINFO_NETWORK_ERR[1] + ","
                                            + poiService.getPoiAttrValue("gcjLng") + "、"
                                            + poiService.getPoiAttrValue("gcjLat"), "", "", "",
                                    "查询寻址问题", ReceiveAddrChangeActivity.class.getName());
                        }
                        poiService.requestAndSavePickUpStationInfo(pickUpStationCallback);
                    }
                }
                // Counted for both modes, after the pick is handled.
                StatUtil.click(StsCfg.POI_CLICK_ADDRESS_STATS, null, null);

            }
        });

        // Rows come from a plain inflated layout. The adapter holds no state of its own beyond its
        // data source.
        nearbyPoiAdapter =
                new LBaseAdapter<PoiInfoBean, LBaseAdapter.ViewHolder>(this) {
                    @Override
                    public LBaseAdapter.ViewHolder createViewHolder(int i, ViewGroup viewGroup) {
                        View view =
                                View.inflate(getContext(),
                                        R.layout.list_item_interestpoint_receive_nearby_poi, null);
                        return new LBaseAdapter.ViewHolder(view);
                    }

                    @Override
                    public void bindViewHolder(LBaseAdapter.ViewHolder holder, int position, PoiInfoBean bean) {
                        if(bean == null){
                            return;
                        }
                        TextView nameText = (TextView) holder.getView(R.id.tv_poi_name);
                        TextView locateAgain = (TextView) holder.getView(R.id.tv_item_locate_again);
                        ImageView locationImg = (ImageView) holder.getView(R.id.iv_interestpoint_location);
                        nameText.setText(bean.getPoiName());
                        // Position 0 holds the located point, which onNetResult puts first. So
                        // only that row shows the relocate button and the location icon.
                        locateAgain.setVisibility(position == 0 ? View.VISIBLE
                                : View.GONE);
                        locationImg.setVisibility(position == 0 ? View.VISIBLE
                                : View.GONE);
                        locateAgain.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // Same path as the "locate again" button in onClick.
                                retryLocate();
                            }
                        });

                    }
                };
        nearbyPoiAdapter.setDataSource(nearbyPois);
        nearPoiListView.setAdapter(nearbyPoiAdapter);
        nearPoiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The bounds check uses the adapter count, because after a locate result the
                // adapter's list is no longer the nearbyPois field.
                int count = nearbyPoiAdapter == null ? 0 : nearbyPoiAdapter.getCount();
                if(count <= position){
                    return;
                }
                PoiInfoBean info = nearbyPoiAdapter.getItem(position);
                // Pick-and-return mode posts the point as JSON and closes.
                if ("1".equals(fromPage)) {
                    postAddressSelected(JSONObject.toJSONString(info));
                    finish();
                } else {
                    // onEvent: 查询指定自提点地址
                    if(poiService != null){
                        poiService.setCityLabel("");
                    }

                    // Switch type "0" marks the located point at position 0, and "1" any other
                    // nearby point.
                    selectPoi(info.getPoiId(), (position == 0 ? "0" : "1"));
                    // Same update path as a click on the located-point row. The network check
                    // below only adds an error report before the pickup station request.
                    poiService.updatePoiManually(JSONObject.toJSONString(info),
                            false, switchSource);
                    if(!isNetworkAvailable()){
                        StatUtil.reportError("", StsCfg.FIND_PICKUPINFO_NETWORK_ERR[0],
                                StsCfg.FIND_PICKUPINFO_NETWORK_ERR[1] + ","
                                        + poiService.getPoiAttrValue("gcjLng") + "、"
                                        + poiService.getPoiAttrValue("gcjLat"), "", "", "",
                                "查询寻址问题", ReceiveAddrChangeActivity.class.getName());
                    }
                    poiService.requestAndSavePickUpStationInfo(pickUpStationCallback);
                }
                StatUtil.click(StsCfg.POI_CLICK_NEARBY_STATS, null, null);
            }
        });
        // 更新视图信息
        currentPoiNameText
                .setText((poiService != null && poiService.getCurrentPoiFormSP() != null && !TextUtils.isEmpty(poiService.getCurrentPoiFormSP().getPoiName())) ? String
                        .format(getString(R.string.interest_point_act_send_to),
                                poiService.getCurrentPoiFormSP().getPoiName()) : String.format(
                        getString(R.string.interest_point_act_send_to),
                        getString(R.string.interest_point_act_no_address)));
        // Exposure events for each tracked control are logged once each time the views are set up.
        StatUtil.expose(StsCfg.POI_CHANGE_BACK_STATS);
        StatUtil.expose(StsCfg.POI_ADDRESS_MGR_STATS);
        StatUtil.expose(StsCfg.POI_CLICK_LOCATE_POI);
        StatUtil.expose(StsCfg.POI_CLICK_ADDRESS_STATS);
        StatUtil.expose(StsCfg.POI_CLICK_NEARBY_STATS);
        StatUtil.expose(StsCfg.POI_LOCATE_AGAIN_STATS);
        StatUtil.expose(StsCfg.POI_SEARCH_POI_STATS);
    }
    //endregion


    private void postAddressSelected(String addressJson) {
        // Posts a picked address or point, as fastjson JSON, for listeners of
        // AddressSelectedEvent. It is called only in pick-and-return mode, right before finish.
        EventBusProvider.postEvent(new AddressSelectedEvent(addressJson));
    }

    //region ***** 定位 *****
    private void locate() {
        // Runs once from onCreate. Offline shows the network error layout. With location
        // permission it asks for a fix. Without permission it shows the failure UI but does not
        // ask for permission; only locateCurrentCity, reached through retry, does that.
        if (!isNetworkAvailable()) {
            updateStateView(2);
        } else if (hasLocationPermission()) {
            showLoadingView();
            poiService.requestBaiduLocatation(new InterestPointService.OnResultCallback() {
                @Override
                public void onResult(String data) {

                    hideLoadingView();
                    // A fix counts only when the parsed location has a city name. Its GCJ-02
                    // coordinates then become selectedCity. Either way loadLocationInfo runs, so
                    // nearby points and addresses still load.
                    SNLocation snLocation = JSONObject.parseObject(data, SNLocation.class);
                    if (snLocation != null && !TextUtils.isEmpty(snLocation.cityName)) {
                        selectedCity = new CityBean();
                        selectedCity.setArsLng(String.valueOf(snLocation.gcj02lng));
                        selectedCity.setArsLat(String.valueOf(snLocation.gcj02lat));
                        selectedCity.setArsName(snLocation.cityName);
                        cityNameText.setText(snLocation.cityName);
                    } else {
                        cityNameText.setText(getString(R.string.interest_point_act_locate_failed));
                        showLocateFailed();
                    }
                    loadLocationInfo();
                }
            });
        } else {
            cityNameText.setText(getString(R.string.interest_point_act_locate_failed));
            showLocateFailed();
            // 未定位成功城市时，已登录则仍加载自提点和收货地址
            if (isLogin()) {
                loadLocationInfo();
            } else {
                updateStateView(4);
            }
        }
    }




    /**
     * 判断系统定位服务是否开启
     */
    public boolean isLocationEnabled() {
        // Before KitKat, location counts as on when the allowed-providers setting is not empty.
        // From KitKat on, any mode other than LOCATION_MODE_OFF counts as on, and a missing
        // setting counts as off.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            String str = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(str);
        } else {
            try {
                int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
    }


    private void showLocateFailed() {
        // The message tells apart a system location switch that is off from a fix that failed.
        // Both cases then show the POI error block and hide the "more" link.
        if(!isLocationEnabled()){  // 系统定位未开启
            locateFailedText.setText(R.string.interest_point_act_locate_permission_failed);
        } else {// 定位失败
            locateFailedText.setText(R.string.interest_point_act_locate_failed);
        }
        nearPoiLayout.setVisibility(View.VISIBLE);
        moreAddressLayout.setVisibility(View.GONE);
        poiErrorLayout.setVisibility(View.VISIBLE);
    }
    //endregion

    //region ***** 权限 *****
    private void requestLocationPermission() {
        // Runtime permissions exist only from Android M. Below it nothing is asked and no callback
        // runs, so the page stays as it is.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return;
        }
        // Kept in a field because the system's result must be passed back to it from
        // onRequestPermissionsResult.
        permissionHelper = new PermissionRequester.Builder(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .callback(new PermissionRequester.Callback() {
                    @Override
                    public void onGranted(String permission) {

                        // Does the same as the granted branch of locate once the permission is
                        // given.
                        SuningLog.i("permission", permission + "权限申请通过");
                        showLoadingView();
                        poiService.requestBaiduLocatation(new InterestPointService.OnResultCallback() {
                            @Override
                            public void onResult(String data) {

                                hideLoadingView();
                                SNLocation snLocation = JSONObject.parseObject(data, SNLocation.class);
                                if (snLocation != null && !TextUtils.isEmpty(snLocation.cityName)) {
                                    selectedCity = new CityBean();
                                    selectedCity.setArsLng(String.valueOf(snLocation.gcj02lng));
                                    selectedCity.setArsLat(String.valueOf(snLocation.gcj02lat));
                                    selectedCity.setArsName(snLocation.cityName);
                                    cityNameText.setText(snLocation.cityName);
                                } else {
                                    cityNameText.setText(getString(R.string.interest_point_act_locate_failed));
                                    showLocateFailed();
                                }
                                loadLocationInfo();
                            }
                        });
                    }

                    @Override
                    public void onRejected(String permission, boolean never) {
                        SuningLog.i("permission", permission + "权限申请失败");
                        cityNameText.setText(getString(R.string.interest_point_act_locate_failed));
                        showLocateFailed();
                        // 未定位成功城市时，已登录则仍加载自提点和收货地址
                        if (isLogin()) {
                            loadLocationInfo();
                        } else {
                            updateStateView(4);
                        }
                    }
                }).build();
        permissionHelper.request();
    }

    private void loadLocationInfo() {
        // Offline: show the network error layout, close the loader, and report the error with the
        // coordinates saved in the POI service.
        if (!isNetworkAvailable()) {
            updateStateView(2);
            hideLoadingView();
            StatUtil.reportError( "", StsCfg.FIND_ADDRESS_NETWORK[0],
                    StsCfg.FIND_ADDRESS_NETWORK[1] + ","
                            + poiService.getPoiAttrValue("gcjLng") + "、"
                            + poiService.getPoiAttrValue("gcjLat"), "", "", "", "查询寻址问题",
                    ReceiveAddrChangeActivity.class.getName());
        } else {
            showLoadingView();
            // 附近自提点
            locateTask =
                    new NearbyPoiTask(false, "1", poiService.getPoiAttrValue("lbsCityName"),
                            poiService.getPoiAttrValue("gcjLng"),
                            poiService.getPoiAttrValue("gcjLat"), "");
            locateTask.setId(1);
            executeNetTask(locateTask);
            loadReceiveAddresses();
        }
    }

    private void loadReceiveAddresses() {
        // 是否登录
        if (isLogin()) {
            ReceiveAddressTask task = new ReceiveAddressTask();
            task.setId(4);
            executeNetTask(task);
        } else {
            receiveAddressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reports a point switch only for logged-in users: the previous POI id ("" without the
     * service), the new id and the switch type, under task id 7. onNetResult has no case for id 7,
     * so its result only hides the loader.
     */
    private void selectPoi(String selectedPoiId, String switchType) {
        if (isLogin()) {
            String lastPoiId = poiService == null ? "" :poiService.getLastSelectAndLocatePoiId();
            PoiSelectTask task = new PoiSelectTask(lastPoiId, selectedPoiId, switchType);
            task.setId(7);
            executeNetTask(task);

        }
    }
    //endregion

    //region ***** 按钮响应 *****
    @Override
    public void onClick(View v) {

        // The city chooser's pick comes back as request 60 in onActivityResult.
        if (v.getId() == R.id.tv_city_name) {
            // 点击切换城市
            ARouter
                    .getInstance()
                    .build("/interestpoint/chooseCity")
                    .navigation(this, 60);
        } else if (v.getId() == R.id.et_search_poi) {// 点击搜索框

            // locatePoiId is the located point's id, or "" when there is none. pageType is 1 when
            // the app's location service has a location, and 0 otherwise.
            String poiId = locatedPoi == null ? "" : locatedPoi.getPoiId();
            // In pick-and-return mode, fromPage "1" is passed on and this page finishes right
            // after starting the search.
            if ("1".equals(fromPage)) {
                if (SuningApplication.getInstance().getLocationService()
                        .getLocation() != null) {
                    ARouter.getInstance()
                            .build("/interestpoint/searchPoi")
                            .withString("switchsource", switchSource)
                            .withSerializable("selectedCity", selectedCity).withString("fromPage", "1")
                            .withInt("pageType", 1).withString("locatePoiId", poiId)
                            .navigation(this, 10);
                } else {
                    ARouter.getInstance()
                            .build("/interestpoint/searchPoi")
                            .withString("switchsource", switchSource).withString("fromPage", "1")
                            .withInt("pageType", 0).withString("locatePoiId", poiId)
                            .withSerializable("selectedCity", selectedCity)
                            .navigation(this, 10);
                }
                finish();
            } else {
                // In normal mode the page stays open. Request 10 finishes it when the search
                // returns OK.
                if (SuningApplication.getInstance().getLocationService()
                        .getLocation() != null) {
                    ARouter.getInstance()
                            .build("/interestpoint/searchPoi")
                            .withString("switchsource", switchSource)
                            .withSerializable("selectedCity", selectedCity).withInt("pageType", 1)
                            .withString("locatePoiId", poiId)
                            .navigation(this, 10);
                } else {
                    ARouter.getInstance()
                            .build("/interestpoint/searchPoi")
                            .withString("switchsource", switchSource).withString("fromPage", "0")
                            .withInt("pageType", 0).withString("locatePoiId", poiId)
                            .withSerializable("selectedCity", selectedCity)
                            .navigation(this, 10);
                }
                StatUtil.click(StsCfg.POI_SEARCH_POI_STATS, null, null);
            }

        } else if (v.getId() == R.id.rl_interestpoint_more_address) {// 点击“打开更多”
            // "More" always opens the search with pageType 1, whatever the location service state.
            String poiId = locatedPoi == null ? "" : locatedPoi.getPoiId();
            if ("1".equals(fromPage)) {
                ARouter.getInstance()
                        .build("/interestpoint/searchPoi")
                        .withString("switchsource", switchSource)
                        .withSerializable("selectedCity", selectedCity).withString("fromPage", "1")
                        .withInt("pageType", 1).withString("locatePoiId", poiId)
                        .navigation(this, 10);
                finish();
            } else {
                ARouter.getInstance()
                        .build("/interestpoint/searchPoi")
                        .withString("switchsource", switchSource)
                        .withSerializable("selectedCity", selectedCity)
                        .withInt("pageType",1).withString("locatePoiId", poiId)
                        .navigation(this, 10);
                StatUtil.click(StsCfg.POI_MORE_POI_STATS, null, null);
            }
        } else if (v.getId() == R.id.tv_locate_again) {// 点击“重新定位”
            retryLocate();
        } else if (v.getId() == R.id.rl_locate_poi) {// 点击“定位自提点”
            // Uses the stored current point from the POI service, not locatedPoi. When there is
            // none, the page simply closes.
            if (poiService != null
                    && poiService.getCurrentPoiFormSP() != null) {
                // onEvent: 点击定位到的自提点，确定后前往该地址或自提点，无论是否登录
                PoiInfoBean info = poiService.getCurrentPoiFormSP();
                if ("1".equals(fromPage)) {
                    String json = JSONObject.toJSONString(info);
                    postAddressSelected(json);
                    finish();
                } else {
                    poiService.setCityLabel("");
                    String poiInfoJson = JSONObject.toJSONString(info);
                    poiService.updatePoiManually(poiInfoJson, false, switchSource);
                    if(!isNetworkAvailable()){
                        StatUtil.reportError("", StsCfg.FIND_PICKUPINFO_NETWORK_ERR[0],
                                StsCfg.FIND_PICKUPINFO_NETWORK_ERR[1] + ","
                                        + poiService.getPoiAttrValue("gcjLng") + "、"
                                        + poiService.getPoiAttrValue("gcjLat"), "", "", "",
                                "查询寻址问题", ReceiveAddrChangeActivity.class.getName());
                    }
                    poiService.requestAndSavePickUpStationInfo(pickUpStationCallback);
                }
            } else {
                finish();
            }
            StatUtil.click(StsCfg.POI_CLICK_LOCATE_POI, null, null);
        } else if (v.getId() == R.id.tv_add_receive_address
                || v.getId() == R.id.tv_add_address) { // 点击“添加收货地址”
            // Opens the address editor in mode "0" with request 12. onActivityResult finishes on
            // OK and otherwise reloads the addresses.
            ARouter.getInstance().build("/member/memberAddrEdit")
                    .withString("mFrom", "0").withString("mode", "0").navigation(this, 12);
            StatUtil.click(StsCfg.POI_ADD_ADDRESS_STATS, null, null);
        } else if (v.getId() == R.id.retry) {// 点击“定位失败点击重试”
            // locateCurrentCity asks for the permission itself when it is missing.
            locateCurrentCity();
        }
    }
    //endregion

    //region ***** 定位自提点 *****
    private void retryLocate() {
        // 是否有定位权限
        if (hasLocationPermission()) {
            // With permission, this relocates and counts a "locate again" click.
            locateCurrentCity();
            StatUtil.click(StsCfg.POI_LOCATE_AGAIN_STATS, null, null);
        } else {
            // 弹框引导
            displayDialog(
                    getString(R.string.interest_point_act_locate_permission_failed),
                    getString(R.string.interest_point_act_locate_permission_failed_msg),
                    false, getString(R.string.app_dialog_cancel),
                    R.color.pub_color_FFA200, R.color.white, null, null,
                    R.color.pub_color_FF8800, R.color.white,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 注册回调
                            getApplication()
                                    .registerActivityLifecycleCallbacks(
                                            new ActivityResumeCallbacks(ReceiveAddrChangeActivity.this,
                                                    new ActivityResumeCallbacks.OnResumeListener() {
                                                        @Override
                                                        public void onActivityOnResume(
                                                                Activity activity) {

                                                            locateCurrentCity();
                                                        }
                                                    }));
                            // 跳转到系统设置界面
                            androidSystem.jumpToSettings(ReceiveAddrChangeActivity.this);

                        }
                    });
        }
    }

    /**
     * Unlike locate, it does not check the network. After the fix it reads the city name and
     * coordinates from the POI service instead of parsing the callback data. Without permission it
     * starts a runtime request.
     */
    private void locateCurrentCity() {
        if (hasLocationPermission()) {
            showLoadingView();
            poiService.requestBaiduLocatation(new InterestPointService.OnResultCallback() {
                @Override
                public void onResult(String data) {
                    hideLoadingView();
                    String curCityName = poiService.getPoiAttrValue("lbsCityName");
                    if (!TextUtils.isEmpty(curCityName)) {
                        selectedCity = new CityBean();
                        selectedCity.setArsLng(poiService.getPoiAttrValue("gcjLng"));
                        selectedCity.setArsLat(poiService.getPoiAttrValue("gcjLat"));
                        selectedCity.setArsName(curCityName);
                        cityNameText.setText(curCityName);
                    } else {
                        cityNameText.setText(getString(R.string.interest_point_act_locate_failed));
                        showLocateFailed();
                    }
                    loadLocationInfo();
                }
            });
        } else {
            requestLocationPermission();
        }
    }

    // 是否申请了定位权限
    private boolean hasLocationPermission() {
        // Only fine location is checked. Coarse-only access counts as no permission.
        return ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }
    //endregion

    //region ***** 网络请求回调 *****
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {

        // Results that arrive after finish are dropped. Every other result first hides the loading
        // indicator.
        if (isFinishing()) {
            return;
        }
        hideLoadingView();
        switch (task.getId()) {
            case 1: // 定位自提点和附近自提点
                if (result.isSuccess()) {
                    if (locateTask != null) {
                        // Timings are recorded under the interest_home string key, and only when
                        // locateTask is set.
                        PagePerformanceMonitor.getInstance().setUrl(
                                getResources().getString(R.string.interest_home),
                                locateTask.getUrl());
                        PagePerformanceMonitor.getInstance().setTask(
                                getResources().getString(R.string.interest_home),
                                locateTask);
                        PagePerformanceMonitor.getInstance().markResponse(
                                getResources().getString(R.string.interest_home));
                    }
                    updateStateView(0);
                    LocateBean locateBean = (LocateBean) result.getData();
                    // A point with a non-empty id counts as located. A null bean or an empty id
                    // counts as no point and ends in state 4.
                    PoiInfoBean poiInfo = locateBean == null? null : locateBean.getPoiInfo();
                    if (poiInfo != null && !TextUtils.isEmpty(poiInfo.getPoiId())) {
                        locatedPoi = poiInfo;
                        updateStateView(0);
                        // This local list from the bean hides the nearbyPois field. When it has
                        // entries, the located point is put at index 0 and the list becomes the
                        // adapter data: three nearby points give four rows, with the located one
                        // first. With no entries, the adapter keeps its previous data and only the
                        // "more" link is hidden.
                        List<PoiInfoBean> nearbyPois = locateBean == null ? null : locateBean.getPoiInfoList();
                        int nearbySize = nearbyPois == null ? 0 : nearbyPois.size();
                        if (nearbySize > 0) {
                            nearbyPois.add(0, locatedPoi);
                            nearbyPoiAdapter.setDataSource(nearbyPois);
                            moreAddressLayout.setVisibility(View.VISIBLE);
                            poiErrorLayout.setVisibility(View.GONE);
                            StatUtil.expose(StsCfg.POI_MORE_POI_STATS);
                        } else {
                            moreAddressLayout.setVisibility(View.GONE);
                            poiErrorLayout.setVisibility(View.GONE);
                        }
                        nearPoiLayout.setVisibility(View.VISIBLE);
                        // The page is marked rendered and reported whether or not a point was
                        // found.
                        if(locateTask != null) {
                            PagePerformanceMonitor
                                    .getInstance()
                                    .markRendered(getResources()
                                            .getString(
                                                    R.string.interest_home));
                            PagePerformanceMonitor
                                    .getInstance()
                                    .report(getResources()
                                            .getString(
                                                    R.string.interest_home));
                        }
                    } else {
                        updateStateView(4);
                        if(locateTask != null) {
                            PagePerformanceMonitor
                                    .getInstance()
                                    .markRendered(getResources()
                                            .getString(
                                                    R.string.interest_home));
                            PagePerformanceMonitor
                                    .getInstance()
                                    .report(getResources()
                                            .getString(
                                                    R.string.interest_home));
                        }
                    }
                } else {
                    // A failed request means the network error layout when offline. Otherwise the
                    // city reads "locate failed" and the no-point state is shown.
                    if (!isNetworkAvailable()) {
                        updateStateView(2);
                    } else {
                        cityNameText.setText(getString(R.string.interest_point_act_locate_failed));
                        updateStateView(4);
                    }
                }
                break;
            case 4: {// 收货地址
                if (result.isSuccess()) {
                    final List<ReceiveAddressBean> addressList =
                            (List<ReceiveAddressBean>) result.getData();
                    int addressSize = addressList == null ? 0 : addressList.size();
                    if (addressSize > 0) {
                        // The A/B value both blocks folding and decides whether the footer is
                        // shown.
                        String abMainId =  AbTestUtil.getValue(
                                PoiConstant.ABTest.SceneKey.XDselectaddress,
                                PoiConstant.ABTest.ChildScene.khdsy1);
                        // The footer appears only for more than three addresses when the A/B value
                        // is not myaddress02. Four addresses get a footer, and three do not. The
                        // footer count checks keep it from being added twice or removed when
                        // absent.
                        if(addressSize > 3 && !PoiConstant.ABTest.ABValues.myaddress02.equals(abMainId)){
                            if(receiveAddressListView.getFooterViewsCount() == 0) {
                                receiveAddressListView.addFooterView(addressFooterView);
                            }
                        } else {
                            if(receiveAddressListView.getFooterViewsCount() > 0) {
                                receiveAddressListView.removeFooterView(addressFooterView);
                            }
                        }
                        receiveAddressLayout.setVisibility(View.VISIBLE);
                        StatUtil.expose(StsCfg.POI_ADD_ADDRESS_STATS);
                        // Adding an address is hidden in pick-and-return mode.
                        if ("1".equals(fromPage)) {
                            addReceiveAddressText.setVisibility(View.GONE);
                        } else {
                            addReceiveAddressText.setVisibility(View.VISIBLE);
                        }
                        receiveAddressListView.setVisibility(View.VISIBLE);
                        findViewById(R.id.rl_interestpoint_address_title).setVisibility(View.VISIBLE);
                        noAddressLayout.setVisibility(View.GONE);

                        // The list is refilled in place, so the field keeps the same list object.
                        receiveAddresses.clear();
                        receiveAddresses.addAll(addressList);

                        // All rows are shown when the adapter already shows more than three or the
                        // A/B value is myaddress02. Otherwise the count is set to 3, even with
                        // fewer addresses.
                        if(receiveAddressAdapter.getCount() > 3 || PoiConstant.ABTest.ABValues.myaddress02.equals(abMainId)) {
                            int count = receiveAddresses == null ? 0 : receiveAddresses.size();
                            receiveAddressAdapter.setCount(count);
                        } else {
                            receiveAddressAdapter.setCount(3);
                        }


                        // A count of 3 means folded, so the footer gets the expand label and the
                        // down arrow, and the fold control is counted as exposed.
                        if(receiveAddressAdapter.getCount() == 3) {
                            StatUtil.expose(StsCfg.POI_CLICK_ADDRESS_WRAP);
                            addressPackupText
                                    .setText(getString(R.string.interest_point_expend_address_list));
                            Drawable drawable =
                                    getResources().getDrawable(R.mipmap.icon_interestpoint_city_selected);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            addressPackupText.setCompoundDrawables(null, null, drawable, null);
                        }
                        receiveAddressAdapter.notifyDataSetChanged();
                    } else {
                        // With no addresses, logged-in users see the empty state with its own add
                        // button. In pick-and-return mode the whole section is hidden instead.
                        if (isLogin()) {
                            receiveAddressListView.setVisibility(View.GONE);
                            findViewById(R.id.rl_interestpoint_address_title).setVisibility(View.GONE);
                            noAddressLayout.setVisibility(View.VISIBLE);
                            addReceiveAddressText.setVisibility(View.GONE);
                            receiveAddressLayout.setVisibility(View.VISIBLE);
                            StatUtil.expose(StsCfg.POI_ADD_ADDRESS_STATS);
                            if ("1".equals(fromPage)) {
                                receiveAddressLayout.setVisibility(View.GONE);
                            }
                        } else {
                            receiveAddressLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A failed address request hides the section and leaves the rest of the page
                    // alone.
                    receiveAddressLayout.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }
    //endregion

    private InterestPointService.OnResultCallback pickUpStationCallback =
        new InterestPointService.OnResultCallback() {
            @Override
            public void onResult(String data) {
                if (isFinishing()) {
                    return;
                }
                setResult(Activity.RESULT_OK);
                finish();
            }
    };

    //region ***** 结果回调 *****
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city chooser's result replaces selectedCity and the label. It does not reload nearby
        // points.
        if (60 == requestCode
                && resultCode == Activity.RESULT_OK) {
            selectedCity = (CityBean) data.getSerializableExtra("cityInfo");
            cityNameText.setText(selectedCity.getArsName());
        }else if (10 == requestCode) {
            if(resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            // The branches for requests 11 and 12 run inside a try that ignores any exception.
            try {
                // From the address manager: OK finishes with OK, and anything else relocates to
                // refresh the page.
                if (11 == requestCode) {
                    hideLoadingView();
                    if (resultCode == Activity.RESULT_OK) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        locateCurrentCity();
                    }
                } else if (12 == requestCode) {
                    hideLoadingView();
                    if (resultCode == Activity.RESULT_OK) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        loadReceiveAddresses();
                    }
                }
            } catch (Exception e) {
            }
        }
    }
    //endregion

    //region ***** 状态改变 *****
    // 2：网络异常；4：未获取到自提点；其他：正常展示
    private void updateStateView(int state) {

        // Network error: the manager link is greyed out and disabled, and every content block is
        // hidden except the error layout.
        if (state == 2) {
            addressManagerText.setEnabled(false);
            addressManagerText.setTextColor(getResources().getColor(
                    R.color.pub_color_999999));
            searchBarLayout.setVisibility(View.GONE);
            locationScrollView.setVisibility(View.GONE);
            receiveAddressLayout.setVisibility(View.GONE);
            nearPoiLayout.setVisibility(View.GONE);
            poiErrorLayout.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.VISIBLE);
        } else if (state == 4) {
            locatedPoi = null;
            addressManagerText.setEnabled(true);
            addressManagerText.setTextColor(getResources().getColor(R.color.pub_color_333333));
            searchBarLayout.setVisibility(View.VISIBLE);
            locationScrollView.setVisibility(View.VISIBLE);
            netErrorLayout.setVisibility(View.GONE);
            poiErrorLayout.setVisibility(View.VISIBLE);
        } else {
            addressManagerText.setEnabled(true);
            addressManagerText.setTextColor(getResources().getColor(R.color.pub_color_333333));
            searchBarLayout.setVisibility(View.VISIBLE);
            locationScrollView.setVisibility(View.VISIBLE);
            netErrorLayout.setVisibility(View.GONE);
            poiErrorLayout.setVisibility(View.GONE);
            currentPoiNameText.setVisibility(View.VISIBLE);
            nearPoiLayout.setVisibility(View.VISIBLE);
        }
    }
    //endregion

    @Override
    public boolean onBackKeyPressed() {
        // Returning true swallows the back key when the page is launched with canBack false.
        if (!canBack) {
            return true;
        }
        StatUtil.click(StsCfg.POI_CHANGE_BACK_STATS, null, null);

        return super.onBackKeyPressed();
    }

    public ReceiveAddrChangePresenter newPresenter() {
        return new ReceiveAddrChangePresenter(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for requests other than the helper's own are left to the helper to sort out.
        // Without a helper they are dropped.
        if(permissionHelper == null){
            return;
        }
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public StatisticsData getPageStatisticsData() {

        // With no POI id at all, the parent's statistics are used. Otherwise the page params are
        // built once and cached. poiid takes the current POI id, or the last selected one when the
        // current id is empty. abMainId comes from the same A/B scene that controls address
        // folding.
        String poiId = poiService == null ? "" : poiService.getPoiAttrValue("poiId");
        String lastSelectPoiId = poiService == null ? "" : poiService.getLastSelectAndLocatePoiId();
        if (TextUtils.isEmpty(poiId) && TextUtils.isEmpty(lastSelectPoiId)) {
            return super.getPageStatisticsData();
        } else if(pageStatisticsData == null){
            pageStatisticsData = new PageStatistics();
            HashMap<String, String> pageParams = new HashMap<String, String>();
            pageParams.put("pgcate", "10009");
            pageParams.put("prdtp", "null");
            pageParams.put("tag", "100043/null");
            pageParams.put("pgtitile", "ns137");
            pageParams.put("prdid", "null");
            pageParams.put("shopid", "null");
            pageParams.put("supid", "null");
            pageParams.put("poiid", TextUtils.isEmpty(poiId) ? lastSelectPoiId : poiId);
            pageParams.put("abMainId",  AbTestUtil.getMainId(
                    PoiConstant.ABTest.SceneKey.XDselectaddress,
                    PoiConstant.ABTest.ChildScene.khdsy1));
            pageStatisticsData.setPageParams(pageParams);

        }
        return pageStatisticsData;
    }

    @Override
    public String getStatisticsTitle() {
        return "ReceiveAddrChangeActivity";
    }

    @Override
    public void onDestroy() {
        // The lists are emptied and nulled here. Handlers that may still fire check for null.
        super.onDestroy();
        // 清空收货地址
        if (receiveAddresses != null) {
            receiveAddresses.clear();
            receiveAddresses = null;
        }
        if (nearbyPois != null) {
            nearbyPois.clear();
            nearbyPois = null;
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "switchsource", the same key that onCreate reads from the launch extras.
        saveSwitchSource(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate already restored this from the same bundle, so this sets the same value again.
        restoreSwitchSource(savedInstanceState);
    }

    public void saveSwitchSource(Bundle outState) {
        outState.putString("switchsource", switchSource);
    }

    private void restoreSwitchSource(Bundle savedInstanceState) {
        // A null or empty stored value falls back to "none", so callers always get a non-empty
        // source.
        switchSource = savedInstanceState.getString("switchsource");
        if(TextUtils.isEmpty(switchSource)){
            switchSource = "none";
        }
    }


}
