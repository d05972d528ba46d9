/*
 * Lets the user pick a point of interest, either by typing a keyword or by tapping an entry in a
 * pager of nearby categories, and hands the pick back in a way chosen by fromPage. onCreate
 * restores locatePoiId and switchSource, resolves the current city from the service's stored city
 * label and attributes, builds the views, and then refreshData sets the search focus, resolves the
 * city name (by IP when permission or a located city is missing) and builds the pager. Every text
 * change runs searchPoi, which shows history for an empty keyword or starts a search task. Tapping
 * a result saves it to history and requests its detail, and the reply in onNetResult either posts
 * an event, returns result code 2 or updates the service. Picks made inside the pager fragments
 * arrive through selectPoiCallBack and branch on fromPage the same way.
 */
package com.mivaro.mobile.msd.interestpoint.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.support.v4.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.common.statistics.PageStatisticsData;
import com.mivaro.mobile.common.data.PoiAction;
import com.mivaro.mobile.common.data.PoiChangeEvent;
import com.mivaro.mobile.common.view.LBaseAdapter;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.msd.components.NoScrollListView;
import com.mivaro.mobile.msd.components.smarttable.SmartTabLayout;
import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.bean.BaiduPoiInfo;
import com.mivaro.mobile.msd.interestpoint.bean.CityBean;
import com.mivaro.mobile.msd.interestpoint.bean.LocateBean;
import com.mivaro.mobile.msd.interestpoint.bean.LocateCityByIpBean;
import com.mivaro.mobile.msd.interestpoint.bean.PoiInfoBean;
import com.mivaro.mobile.msd.interestpoint.task.LocateCityTask;
import com.mivaro.mobile.msd.interestpoint.task.PoiDetailTask;
import com.mivaro.mobile.msd.interestpoint.task.PoiSelectTask;
import com.mivaro.mobile.msd.interestpoint.task.SearchPoiTask;
import com.mivaro.mobile.msd.interestpoint.interfaces.ISelectPoiCallBack;
import com.mivaro.mobile.msd.interestpoint.interfaces.StsCfg;
import com.mivaro.mobile.msd.interestpoint.model.SearchPoiHistoryDataDao;
import com.mivaro.mobile.msd.interestpoint.service.CityChangedSubject;
import com.mivaro.mobile.msd.interestpoint.service.InterestPointServiceImpl;
import com.mivaro.mobile.msd.interestpoint.util.CityLabelFormatter;
import com.mivaro.mobile.msd.interestpoint.util.FragmentPagerItems;
import com.mivaro.mobile.msd.interestpoint.util.NearbyPagerAdapter;
import com.mivaro.mobile.msd.interestpoint.util.PagerItemCreator;
import com.mivaro.mobile.msd.interestpoint.util.StatUtil;
import com.mivaro.mobile.msd.interestpoint.widget.ClearEditText;
import com.mivaro.mobile.msd.interestpoint.widget.dialog.ConfirmDialog;
import com.mivaro.mobile.msd.service.interestpoint.InterestPointService;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 周围兴趣点搜索页面
 *
 */
@Route(path = "/interestpoint/searchPoi")
public class SearchPoiActivity extends SuningCBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, ISelectPoiCallBack {

    /**
     * Holds the category tabs and pager; it is hidden when the search box gains focus or the
     * network is unavailable, and searchScroll takes its place.
     */
    private LinearLayout nearbyContainer;
    private ViewPager viewPager;
    private SmartTabLayout tabLayout;
    /**
     * Rebuilt by initPager; updateTabStyle reads its size, so before initPager runs it is null and
     * no tab is styled.
     */
    private FragmentPagerItems pagerItems;
    private NearbyPagerAdapter pagerAdapter;
    private ScrollView searchScroll; //ScrollView,之后放listview
    private Context context;
    private InterestPointServiceImpl poiService;
    private TextView cityNameView; //城市名称
    private ClearEditText searchEdit; //搜索输入框
    private TextView cancelView; //取消
    private RelativeLayout deleteHistoryView; //删除历史记录
    private NoScrollListView historyList; //历史记录列表
    private NoScrollListView searchList; //搜索结果列表
    /**
     * Its data source is poiList, which searchPoi clears before every request and a successful
     * reply replaces.
     */
    private LBaseAdapter<BaiduPoiInfo, LBaseAdapter.ViewHolder> nearbyAdapter; //搜索结果Adapter
    private LBaseAdapter<BaiduPoiInfo, LBaseAdapter.ViewHolder> historyAdapter; //历史记录Adapter
    /**
     * Created in initServices, which onCreate runs before initViews, so it is already set when the
     * history list is filled; saveHistoryPoi deletes any row with the same id before inserting.
     */
    private SearchPoiHistoryDataDao historyDao;
    private RelativeLayout noSearchDataView; //搜索无结果view
    private LinearLayout netErrorView; //无网络时显示
    private TextView retryView; // 重试
    /**
     * Written by onPageSelected and read by initPager, so a rebuilt pager reopens the last
     * selected tab; it is not saved in the instance state and starts at 0.
     */
    private int currentPage; //当前页面index
    /**
     * "1" makes a pick post a change event, "2" returns it as JSON with result code 2, and any
     * other value, including null, updates the service directly.
     */
    @Autowired
    public String fromPage; // 来源页面
    /**
     * Comes only from the saved state or the intent extras under the key locatePoiId and is passed
     * to every pager page.
     */
    private String locatePoiId;//当前定位的兴趣点ID
    /**
     * 页面状态，1 为初始状态，搜索框获得焦点后置为 0。
     */
    @Autowired
    public int pageType = 1;
    /**
     * Passed to updatePoiManually; restoreState puts back "none" whenever the stored value is
     * missing or empty.
     */
    public String switchSource = "none";

    /**
     * Injected by ARouter under the name selectedCity, but resolveCity in initServices assigns it
     * afterwards, so the injected value is replaced; its latitude and longitude feed the search
     * task and the pager pages.
     */
    @Autowired(name = "selectedCity")
    public CityBean cityInfo; //城市信息

    /**
     * Cleared only when refreshData gets past its network check, so while the network is missing
     * at startup the retry button reruns the whole refresh instead of a search.
     */
    private boolean initialLoad = true; //是否初次加载
    /**
     * Shared by the search adapter and the item click listener; a successful search replaces the
     * reference, and onDestroy clears it and sets it to null.
     */
    private List<BaiduPoiInfo> poiList = new ArrayList<>(); //搜索结果数据源
    /**
     * Set by refreshData and the focus listener; it decides the fourth statistics layer, but only
     * on the first call of getPageStatisticsData, since that object is cached.
     */
    private boolean searchFocused;
    /**
     * Built lazily once by getPageStatisticsData.
     */
    private PageStatisticsData pageStatistics;

    /**
     * Order matters: injection comes before initServices, which overwrites cityInfo; initServices
     * must come before initViews, which reads historyDao; and initViews must come before
     * refreshData, which touches the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interestpoint_search_poi);
        ARouter.getInstance().inject(this);
        // A saved instance state takes priority over the intent extras; both are read with the
        // same keys, locatePoiId and switchsource.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            Bundle savedData = getIntent().getExtras();
            if (savedData != null) {
                restoreState(savedData);
            }
        }
        initServices();
        initViews();
        refreshData();
    }

    /**
     * Without network only the error view shows and initialLoad stays true. With network, the
     * search box gets focus when no located city name is stored; that focus fires the focus
     * listener, which hides the pager and sets pageType to 0.
     */
    private void refreshData() {
        //请求接口
        if (!isNetworkAvailable()) {
            nearbyContainer.setVisibility(View.GONE);
            netErrorView.setVisibility(View.VISIBLE);
            return;
        } else {
            nearbyContainer.setVisibility(View.VISIBLE);
            netErrorView.setVisibility(View.GONE);
        }

        String lbsCityName = poiService.getPoiAttrValue("lbsCityName");
        if (TextUtils.isEmpty(lbsCityName)) {
            searchEdit.requestFocus();
            searchFocused = true;
        } else {
            searchEdit.clearFocus();
            searchFocused = false;
        }
        // The IP lookup runs when location permission is missing or no city was located; its reply
        // is handled by case 5 of onNetResult, which then calls updateCityName, while initPager
        // below runs at once with the current cityInfo.
        if (!hasLocationPermission() || TextUtils.isEmpty(lbsCityName)) {
            requestCityByIp();
        } else {
            updateCityName();
        }
        initPager();
        initialLoad = false;
    }

    private void initServices() {
        // The application context is kept for building pager items and reading their titles.
        context = SuningApplication.getInstance().getApplicationContext();
        // The service is fetched by route path and cast to its implementation class, whose extra
        // methods this class calls.
        poiService = (InterestPointServiceImpl) ARouter.getInstance()
                .build("/interestpoint/poiService").navigation();
        historyDao = new SearchPoiHistoryDataDao();
        // Parses the stored city label into a CityBean and lets resolveCity pick which coordinates
        // go with it.
        resolveCity(CityLabelFormatter.toCityBean(poiService.getCityLabel()));
    }

    /**
     * Picks coordinates by comparing the selected city's name with the stored names. If it equals
     * the located name lbsCityName, the gcj latitude and longitude are used; if it equals the
     * stored cityName, the poi latitude and longitude are used; otherwise the selected bean is
     * kept as given. A null selection gives the name "", which matches neither non-empty name, so
     * cityInfo becomes null.
     */
    private void resolveCity(CityBean selectedCity) {
        String selectedName = selectedCity == null ? "" : selectedCity.getArsName();
        String lbsCityName = poiService.getPoiAttrValue("lbsCityName");
        String cityName = poiService.getPoiAttrValue("cityName");
        if (!TextUtils.isEmpty(lbsCityName) && lbsCityName.equals(selectedName)) {
            cityInfo = new CityBean();
            cityInfo.setArsName(lbsCityName);
            cityInfo.setArsLat(poiService.getPoiAttrValue("gcjLat"));
            cityInfo.setArsLng(poiService.getPoiAttrValue("gcjLng"));
        } else if (!TextUtils.isEmpty(cityName) && cityName.equals(selectedName)) {
            cityInfo = new CityBean();
            cityInfo.setArsName(poiService.getPoiAttrValue("cityName"));
            cityInfo.setArsLat(poiService.getPoiAttrValue("poiLat"));
            cityInfo.setArsLng(poiService.getPoiAttrValue("poiLng"));
        } else {
            cityInfo = selectedCity;
        }
    }

    private void initViews() {
        nearbyContainer = (LinearLayout) findViewById(R.id.ll_nearby_container);
        nearbyContainer.setVisibility(View.VISIBLE);
        searchScroll = (ScrollView) findViewById(R.id.sv_search_container);
        cityNameView = (TextView) findViewById(R.id.tv_city_name);
        cityNameView.setOnClickListener(this);

        searchEdit = (ClearEditText) findViewById(R.id.et_search_poi);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        searchEdit.addTextChangedListener(textWatcher);
        // Gaining focus swaps the pager for the search area and moves pageType to 0; losing focus
        // only updates searchFocused, so the pager stays hidden after the first focus.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                searchFocused = hasFocus;
                if (hasFocus) {
                    //周边搜索统计
                    StatUtil.recordClick(StsCfg.NEARBY_SEARCH_STATS, null, null);
                    nearbyContainer.setVisibility(View.GONE);
                    searchScroll.setVisibility(View.VISIBLE);
                    pageType = 0;
                }
            }
        });

        cancelView.setOnClickListener(this);
        historyList = (NoScrollListView) findViewById(R.id.lv_history);
        searchList = (NoScrollListView) findViewById(R.id.lv_search_list);
        noSearchDataView = (RelativeLayout) findViewById(R.id.rl_no_search_data);
        netErrorView = (LinearLayout) findViewById(R.id.ll_net_error);
        retryView = (TextView) findViewById(R.id.retry);
        retryView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // 重试
                if (initialLoad) {
                    refreshData();
                    return;
                }
                String key = TextUtils.isEmpty(searchEdit.getText()) ? "" : searchEdit.getText().toString().trim();
                searchPoi(key);
            }
        });

        // 搜索结果适配器
        nearbyAdapter = new LBaseAdapter<BaiduPoiInfo, LBaseAdapter.ViewHolder>(this) {


            public LBaseAdapter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
                return new LBaseAdapter.ViewHolder(View.inflate(getContext(),
                        R.layout.list_item_interestpoint_nearby_poi, null));
            }


            public void bindViewHolder(LBaseAdapter.ViewHolder holder, int position, BaiduPoiInfo nearbyItem) {
                if (nearbyItem == null) {
                    return;
                }
                TextView nameView = (TextView) holder.getView(R.id.tv_poi_name);
                TextView addressView = (TextView) holder.getView(R.id.tv_poi_address);
                TextView distanceView = (TextView) holder.getView(R.id.tv_distance);
                nameView.setText(nearbyItem.getBaiduPoiName());
                addressView.setText(nearbyItem.getAddress());
                // The distance is put into the format string resource; the adapter shows items in
                // the same order as the reply.
                distanceView.setText(String.format(SearchPoiActivity.this.getString(R.string.interest_point_poi_nearby_distance), nearbyItem.getDistance()));
            }
        };
        nearbyAdapter.setDataSource(poiList);
        searchList.setAdapter(nearbyAdapter);

        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is checked against poiList, the list the adapter was last given,
                // before it is used; this list has no header, so positions map straight to
                // indexes.
                if (position < (poiList == null ? 0 : poiList.size())) {
                    //保存当前poi点到历史数据库，并发送广播
                    if (poiList == null || poiList.get(position) == null) {
                        return;
                    }
                    BaiduPoiInfo tmpPoi = poiList.get(position);
                    saveHistoryPoi(tmpPoi);
                    // The POI name and address go into the second and third task arguments. Id
                    // 18 routes the reply to case 18 of onNetResult.
                    requestPoiDetail(tmpPoi.getBaiduPoiId(), tmpPoi.getBaiduPoiName(), tmpPoi.getAddress());
                    // 点击搜索列表统计
                    StatUtil.recordClick(StsCfg.SEARCH_LIST_STATS, null, null);
                }
            }
        });

        //历史记录相关初始化
        historyAdapter = new LBaseAdapter<BaiduPoiInfo, LBaseAdapter.ViewHolder>(this) {


            public LBaseAdapter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
                return new LBaseAdapter.ViewHolder(View.inflate(getContext(),
                        R.layout.list_item_interestpoint_hostory_poi, null));
            }


            // History rows get their own click and long-press listeners here, instead of through a
            // list item listener, because the list has a non-selectable header row.
            public void bindViewHolder(LBaseAdapter.ViewHolder holder, int position, final BaiduPoiInfo nearbyItem) {
                if (nearbyItem == null) {
                    return;
                }
                TextView nameView = (TextView) holder.getView(R.id.tv_poi_name);
                nameView.setText(nearbyItem.getBaiduPoiName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        String poiName = nearbyItem.getBaiduPoiName();
                        if (!TextUtils.isEmpty(poiName)) {
                            poiList.clear();
                            // Setting the text fires textWatcher, which runs searchPoi with this
                            // name, so a history tap starts a fresh search for it.
                            searchEdit.setText(poiName);
                            nearbyAdapter.setDataSource(poiList);
                            historyList.setVisibility(View.GONE);
                        }
                        // 点击历史搜索记录统计
                        StatUtil.recordClick(StsCfg.SEARCH_HISTORY_LIST_STATS, null, null);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                    public boolean onLongClick(View v) {
                        showDeleteHistoryDialog(nearbyItem);
                        // The long press is reported as consumed.
                        return true;
                    }
                });
            }
        };
        // historyDao is set by this point because onCreate runs initServices first; the list
        // starts with the stored history.
        if (historyDao != null) {
            historyAdapter.setDataSource(historyDao.queryHistoryData());
        }
        View historyHeaderView = LayoutInflater.from(SearchPoiActivity.this).inflate(R.layout.layout_interestpoint_history_poi_header, null);
        deleteHistoryView = (RelativeLayout) historyHeaderView.findViewById(R.id.rl_delete_history);
        deleteHistoryView.setOnClickListener(this);
        // The header row is added before setAdapter, the order that older ListView versions
        // require, and it is marked not selectable.
        historyList.addHeaderView(historyHeaderView, null, false);
        historyList.setHeaderDividersEnabled(true);
        // The list is shown only when stored history exists; the header alone is never shown.
        if (historyAdapter.isEmpty()) {
            historyList.setVisibility(View.GONE);
        } else {
            historyList.setVisibility(View.VISIBLE);
        }
        historyList.setAdapter(historyAdapter);


        tabLayout = (SmartTabLayout) findViewById(R.id.stl_poi_list);
        viewPager = (ViewPager) findViewById(R.id.vp_nearby_poi);
        // Tab and page changes reach onPageSelected of this activity through the tab layout.
        tabLayout.setOnPageChangeListener(this);

        //周边搜索统计
        StatUtil.registerExposure(StsCfg.NEARBY_SEARCH_STATS);
        //搜索列表统计
        StatUtil.registerExposure(StsCfg.SEARCH_LIST_STATS);
        //搜索历史列表点击统计
        StatUtil.registerExposure(StsCfg.SEARCH_HISTORY_LIST_STATS);
        //搜索页面取消统计
        StatUtil.registerExposure(StsCfg.SEARCH_CANCEL_STATS);
        //搜索页面城市切换
        StatUtil.registerExposure(StsCfg.SEARCH_CITY_STATS);
        //搜索清空历史记录统计
        StatUtil.registerExposure(StsCfg.SEARCH_CLEAR_HISTORY_STATS);
        //搜索页面POI搜索统计
        StatUtil.registerExposure(StsCfg.SEARCH_POI_STATS);
        //周边搜索列表点击统计
        StatUtil.registerExposure(StsCfg.NEARBY_LIST_STATS);
        //周边搜索全部统计
        StatUtil.registerExposure(StsCfg.NEARBY_ALL_STATS);
        //周边搜索服务机构统计
        StatUtil.registerExposure(StsCfg.NEARBY_ENTERPRISE_STATS);
        //周边搜索居民楼统计
        StatUtil.registerExposure(StsCfg.NEARBY_HOUSE_STATS);
        //周边搜索教育设施统计
        StatUtil.registerExposure(StsCfg.NEARBY_EDUCATION_STATS);
    }

    /**
     * 获取poi详图信息
     */
    private void requestPoiDetail(String poiId, String poiTitle, String poiAddress) {
        PoiDetailTask task = new PoiDetailTask(poiId, poiTitle, poiAddress);
        // executeNetTask returns the reply to onNetResult, where the task id picks the branch.
        task.setId(18);
        executeNetTask(task);
    }

    /**
     * 发送poi点变化的消息
     */
    private void postPoiEvent(String poiDataItem) {
        // The event carries the chosen point as a JSON string.
        EventBusProvider.postEvent(new PoiChangeEvent(poiDataItem));
    }

    /**
     * Builds four pages of the same fragment class, told apart by poiType: "" for all, then
     * "enterprise", "house" and "education". Each bundle also carries locatePoiId and cityInfo,
     * and the page order here matches the indexes 0 to 3 that onPageSelected reports.
     */
    private void initPager() {
        pagerItems = FragmentPagerItems.with(context).create();
        pagerAdapter = new NearbyPagerAdapter(getSupportFragmentManager(), pagerItems);
        pagerItems.clear();
        Bundle allDataBundle = new Bundle();
        allDataBundle.putString("poiType", "");
        allDataBundle.putString("locatePoiId", locatePoiId);
        allDataBundle.putSerializable("cityInfo", cityInfo);

        Bundle officeDataBundle = new Bundle();
        officeDataBundle.putString("poiType", "enterprise");
        officeDataBundle.putString("locatePoiId", locatePoiId);
        officeDataBundle.putSerializable("cityInfo", cityInfo);

        Bundle villageDataBundle = new Bundle();
        villageDataBundle.putString("poiType", "house");
        villageDataBundle.putString("locatePoiId", locatePoiId);
        villageDataBundle.putSerializable("cityInfo", cityInfo);

        Bundle schoolDataBundle = new Bundle();
        schoolDataBundle.putString("poiType", "education");
        schoolDataBundle.putString("locatePoiId", locatePoiId);
        schoolDataBundle.putSerializable("cityInfo", cityInfo);

        pagerItems.add(PagerItemCreator.create(context.getString(R.string.interest_point_title_poi_type_all), ChooseNearbyPoiFragment.class, allDataBundle));
        pagerItems.add(PagerItemCreator.create(context.getString(R.string.interest_point_title_poi_type_office), ChooseNearbyPoiFragment.class, officeDataBundle));
        pagerItems.add(PagerItemCreator.create(context.getString(R.string.interest_point_title_poi_type_village), ChooseNearbyPoiFragment.class, villageDataBundle));
        pagerItems.add(PagerItemCreator.create(context.getString(R.string.interest_point_title_poi_type_school), ChooseNearbyPoiFragment.class, schoolDataBundle));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage);
        // A limit of 3 keeps all four pages alive around the current one.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setViewPager(viewPager);
        // Bolds the restored tab, because onPageSelected is not the only way a tab becomes
        // current.
        updateTabStyle(currentPage);
    }

    /**
     * Shows cityInfo's name only when its name, latitude and longitude are all non-empty.
     * Otherwise it falls back to the located city with its gcj coordinates. For example, a
     * cityInfo with a name but an empty latitude is replaced by the located city when one is
     * stored; if none is stored, the label reads as a failed location and cityInfo is left as it
     * was.
     */
    private void updateCityName() {
        if (cityInfo == null
                || TextUtils.isEmpty(cityInfo.getArsName())
                || TextUtils.isEmpty(cityInfo.getArsLat())
                || TextUtils.isEmpty(cityInfo.getArsLng())) {
            String cityName = poiService.getPoiAttrValue("lbsCityName");
            if (TextUtils.isEmpty(cityName) || !hasGcjCoordinates()) {
                cityNameView.setText(getString(R.string.interest_point_act_locate_failed));
            } else {
                cityInfo = new CityBean();
                cityInfo.setArsName(cityName);
                cityInfo.setArsLat(poiService.getPoiAttrValue("gcjLat"));
                cityInfo.setArsLng(poiService.getPoiAttrValue("gcjLng"));
                cityNameView.setText(cityName);
            }
        } else {
            cityNameView.setText(cityInfo.getArsName());
        }
    }

    private boolean hasGcjCoordinates() {
        return !TextUtils.isEmpty(poiService.getPoiAttrValue("gcjLat"))
                && !TextUtils.isEmpty(poiService.getPoiAttrValue("gcjLng"));
    }

    /**
     * Only fine location permission is checked; coarse permission alone counts as no permission.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void requestCityByIp() {
        LocateCityTask task = new LocateCityTask();
        // Id 5 routes the reply to case 5 of onNetResult.
        task.setId(5);
        executeNetTask(task);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        super.onNetResult(task, result);
        // Replies that arrive while the activity is finishing are dropped after the base class has
        // seen them.
        if (isFinishing()) {
            return;
        }
        switch (task.getId()) {
            case 5:
                // On failure or a null bean cityInfo is not changed, but updateCityName still runs
                // and may fall back to the located city or show the failure text.
                if (result.isSuccess()) {
                    LocateCityByIpBean ipBean = (LocateCityByIpBean) result.getData();
                    if (ipBean != null) {
                        // An existing cityInfo is updated in place rather than replaced.
                        if (cityInfo == null) {
                            cityInfo = new CityBean();
                        }
                        cityInfo.setArsName(ipBean.getCityName());
                        cityInfo.setArsLat(ipBean.getLocLat());
                        cityInfo.setArsLng(ipBean.getLocLng());
                    }
                }
                updateCityName();
                break;
            case 18:
                // instanceof is also false for null data, so an empty reply takes the failure
                // branch.
                if (result.isSuccess() && result.getData() instanceof LocateBean) {
                    LocateBean locateBean = (LocateBean) result.getData();
                    if (locateBean.getPoiInfo() != null && !TextUtils.isEmpty(locateBean.getPoiInfo().getPoiId())) {
                        // Each of the three branches finishes the activity; only the last one
                        // updates the service itself.
                        if ("1".equals(fromPage)) {
                            // 发送poi变化的广播
                            postPoiEvent(JSONObject.toJSONString(locateBean.getPoiInfo()));
                        } else if ("2".equals(fromPage)) {
                            Intent intent = new Intent();
                            intent.putExtra("poiInfo", JSONObject.toJSONString(locateBean.getPoiInfo()));
                            setResult(2, intent);
                        } else {
                            // Reports the switch with result "4" (only when logged in), stores the
                            // point and its pick-up point in the service, sends
                            // POI_CHANGED_NEED_FIND_STORE with false, and returns RESULT_OK.
                            requestPoiUpdate(locateBean.getPoiInfo().getPoiId(), "4");
                            poiService.updatePoiManually(JSONObject.toJSONString(locateBean.getPoiInfo()), true, switchSource);
                            poiService.setCurrentPickUpPoint(locateBean.getPickUpPoint());
                            poiService.poiNormalNotify(PoiAction.POI_CHANGED_NEED_FIND_STORE, false);
                            setResult(RESULT_OK);
                        }
                        finish();
                    } else {
                        // A reply with no poi id counts as invalid: the pick-up point is cleared
                        // and the screen stays open.
                        displayToast(R.string.interest_point_baidupoi_invalid);
                        poiService.setCurrentPickUpPoint(null);
                    }
                } else {
                    displayToast(R.string.interest_point_baidupoi_invalid);
                    poiService.setCurrentPickUpPoint(null);
                }
                break;
        }
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // Routes the three clickable views by id; the city chooser is opened with request code 60,
        // which onActivityResult checks.
        if (v.getId() == R.id.tv_cancel) {
            finish();
            // 点击取消按钮统计
            StatUtil.recordClick(StsCfg.SEARCH_CANCEL_STATS, null, null);
        } else if (v.getId() == R.id.tv_city_name) {
            ARouter.getInstance().build("/interestpoint/chooseCity")
                    .navigation(this, 60);
            // 点击选择城市统计
            StatUtil.recordClick(StsCfg.SEARCH_CITY_STATS, null, null);
        } else if (v.getId() == R.id.rl_delete_history) {
            showClearHistoryDialog();
            // 清空已删除历史地点统计
            StatUtil.recordClick(StsCfg.SEARCH_CLEAR_HISTORY_STATS, null, null);
        }
    }

    /**
     * 显示清空搜索记录dialog
     */
    private void showClearHistoryDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText(getResources().getString(R.string.interest_clear_history_poi_title));
        dialog.setMessageText(getResources().getString(R.string.interest_point_delete_history_poi_msg));
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                historyAdapter.setDataSource(null);
                if (null != historyDao) {
                    historyDao.clearCartData();
                }
                historyList.setVisibility(View.GONE);
                // 点击清空历史记录确定按钮统计
                StatUtil.recordClick(StsCfg.SEARCH_CONFIRM_STATS, null, null);
            }
        });
        dialog.setCancelListener(new ConfirmDialog.CancelListener() {
            @Override
            public void onCancel() {
                // 点击清空历史记录取消按钮统计
                StatUtil.recordClick(StsCfg.SEARCH_CANCEL_DELETE_STATS, null, null);
            }
        });
        dialog.show();
        // 历史记录取消统计
        StatUtil.registerExposure(StsCfg.SEARCH_CANCEL_DELETE_STATS);
        // 历史记录确定统计
        StatUtil.registerExposure(StsCfg.SEARCH_CONFIRM_STATS);
    }

    /**
     * Opened by a long press on a history row; on confirm it removes that one entry from the
     * adapter and, by its id, from storage, and hides the list once no entry is left.
     */
    private void showDeleteHistoryDialog(final BaiduPoiInfo historyPoiInfo) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText(getResources().getString(R.string.interest_point_delete_history_poi_title));
        dialog.setMessageText(getResources().getString(R.string.interest_point_delete_history_poi_msg));
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // 删除搜索历史记录统计
                StatUtil.recordClick(StsCfg.SEARCH_DELETE_HISTORY_STATS, null, null);
                historyAdapter.removeData(historyPoiInfo);
                if (historyAdapter.isEmpty()) {
                    historyList.setVisibility(View.GONE);
                } else {
                    historyList.setVisibility(View.VISIBLE);
                }
                if (null != historyDao) {
                    historyDao.deletePoiData(historyPoiInfo.getBaiduPoiId());
                }
            }
        });
        dialog.show();
        // 删除搜索历史记录统计
        StatUtil.registerExposure(StsCfg.SEARCH_DELETE_HISTORY_STATS);
    }

    /**
     * 根据搜索关键词，搜索poi点
     */
    private void searchPoi(String keyword) {
        // Without network every content area, including the no-result view, is hidden so that only
        // the error view shows.
        if (!isNetworkAvailable()) {
            nearbyContainer.setVisibility(View.GONE);
            searchScroll.setVisibility(View.GONE);
            noSearchDataView.setVisibility(View.GONE);
            netErrorView.setVisibility(View.VISIBLE);
            return;
        }

        searchScroll.setVisibility(View.VISIBLE);
        netErrorView.setVisibility(View.GONE);
        // Old results are cleared before branching, so neither the history view nor a pending
        // search shows stale rows.
        poiList.clear();
        nearbyAdapter.setDataSource(poiList);

        // An empty keyword shows the stored history again and hides both the result list and the
        // no-result view.
        if (TextUtils.isEmpty(keyword)) {
            //关键词为空，则显示历史记录
            List<BaiduPoiInfo> tempList = historyDao == null ? new ArrayList<BaiduPoiInfo>() : historyDao.queryHistoryData();
            historyAdapter.setDataSource(tempList);
            int size = tempList == null ? 0 : tempList.size();
            if (size > 0) {
                historyList.setVisibility(View.VISIBLE);
            } else {
                historyList.setVisibility(View.GONE);
            }
            searchList.setVisibility(View.GONE);
            noSearchDataView.setVisibility(View.GONE);
            return;
        } else {
            historyList.setVisibility(View.GONE);
        }
        // Coordinates come from cityInfo when it is set, otherwise from the located gcj values;
        // String.valueOf turns a missing stored value into the text "null".
        String cityLng = cityInfo == null ? String.valueOf(poiService.getPoiAttrValue("gcjLng")) : cityInfo.getArsLng();
        String cityLat = cityInfo == null ? String.valueOf(poiService.getPoiAttrValue("gcjLat")) : cityInfo.getArsLat();
        SearchPoiTask task = new SearchPoiTask(keyword, cityLng, cityLat);
        task.setId(3);
        // The reply goes to this listener, not to onNetResult; id 3 has no case in that switch.
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // If the box was emptied while the request ran, the reply is dropped so the
                // history view shown by the empty keyword stays.
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    return;
                }

                if (result.isSuccess()) {
                    List<BaiduPoiInfo> poiInfos = (List<BaiduPoiInfo>) result.getData();
                    if (poiInfos == null || poiInfos.isEmpty()) {
                        noSearchDataView.setVisibility(View.VISIBLE);
                        searchScroll.setVisibility(View.GONE);
                        searchList.setVisibility(View.GONE);
                    } else {
                        // The reference is replaced rather than filled, so the click listener,
                        // which reads poiList, indexes the same list the adapter shows.
                        poiList = poiInfos;
                        nearbyAdapter.setDataSource(poiList);
                        noSearchDataView.setVisibility(View.GONE);
                        searchScroll.setVisibility(View.VISIBLE);
                        searchList.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed request shows the no-result view and also a network error toast.
                    noSearchDataView.setVisibility(View.VISIBLE);
                    searchScroll.setVisibility(View.GONE);
                    searchList.setVisibility(View.GONE);
                    showNetworkErrorToast();
                }
            }
        });
        task.execute();
        //搜索统计
        StatUtil.recordClick(StsCfg.SEARCH_POI_STATS, null, null);
    }

    /**
     * Deleting by id first means a place picked again is stored once rather than twice.
     */
    private void saveHistoryPoi(BaiduPoiInfo tmpPoi) {
        if (null != historyDao) {
            historyDao.deletePoiData(tmpPoi.getBaiduPoiId());
            historyDao.insertPoiHistory(tmpPoi);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = TextUtils.isEmpty(s) ? "" : s.toString().trim();
            searchPoi(content);
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (60 == requestCode && resultCode == RESULT_OK) {
            //切换城市
            resolveCity((CityBean) data.getSerializableExtra("cityInfo"));
            // The label changes only when all three city fields are non-empty; otherwise the
            // previous label stays.
            if (cityInfo != null
                    && !TextUtils.isEmpty(cityInfo.getArsName())
                    && !TextUtils.isEmpty(cityInfo.getArsLat())
                    && !TextUtils.isEmpty(cityInfo.getArsLng())) {
                cityNameView.setText(cityInfo.getArsName());
            }
            // Observers are told of the new city only while pageType is still 1, that is, while
            // the search box has never had focus.
            if (pageType == 1) {
                CityChangedSubject.getInstance().notifyObervers(cityInfo);
            }
            // Clears the loaded flag of each pager page through setDataLoaded(false), which the
            // pages can use to reload for the new city.
            if (null != pagerAdapter) {
                int size = pagerAdapter.getCount();
                Fragment fragment;
                for (int i = 0; i < size; i++) {
                    fragment = pagerAdapter.getItem(i);
                    if (fragment != null && fragment instanceof ChooseNearbyPoiFragment) {
                        ((ChooseNearbyPoiFragment) fragment).setDataLoaded(false);
                    }
                }
            }
        }
    }

    @Override
    public void selectPoiCallBack(PoiInfoBean poiInfo) {
        if (poiInfo != null && !TextUtils.isEmpty(poiInfo.getPoiId())) {
            if ("1".equals(fromPage)) {
                // 发送poi变化的广播
                postPoiEvent(JSONObject.toJSONString(poiInfo));
                finish();
            } else if ("2".equals(fromPage)) {
                Intent intent = new Intent();
                intent.putExtra("poiInfo", JSONObject.toJSONString(poiInfo));
                setResult(2, intent);
                finish();
            } else {
                // In this branch the activity does not finish here: it finishes in
                // poiResultCallback after the pick-up station request, and when offline an error
                // is reported first with the stored gcj longitude and latitude.
                poiService.updatePoiManually(JSONObject.toJSONString(poiInfo), true, switchSource);
                if (!isNetworkAvailable()) {
                    StatUtil.reportError("",
                            StsCfg.FIND_PICKUPINFO_NETWORK_ERR[0], StsCfg.FIND_PICKUPINFO_NETWORK_ERR[1]
                                    + "," + poiService.getPoiAttrValue("gcjLng")
                                    + "\u3001" + poiService.getPoiAttrValue("gcjLat"),
                            "", "", "", "\u67e5\u8be2\u5bfb\u5740\u95ee\u9898",
                            SearchPoiActivity.class.getName());
                }
                poiService.requestAndSavePickUpStationInfo(poiResultCallback);
            }
            // 有服务机构列表点击统计
            StatUtil.recordClick(StsCfg.NEARBY_LIST_STATS, null, null);
        }
    }

    /**
     * Only logged-in users report the switch; the task sends the previous and the new poi id with
     * the result code, and id 7 has no case in the switch of onNetResult.
     */
    private void requestPoiUpdate(String nowPoiId, String result) {
        if (isLogin()) {
            String lastPoiId = poiService == null ? "" : poiService.getLastSelectAndLocatePoiId();
            PoiSelectTask poiTask = new PoiSelectTask(lastPoiId, nowPoiId, result);
            poiTask.setId(7);
            executeNetTask(poiTask);
        }
    }

    /**
     * Ignores the result string and finishes with RESULT_OK unless the activity is already
     * finishing.
     */
    private InterestPointService.OnResultCallback poiResultCallback = new InterestPointService.OnResultCallback() {


        public void onResult(String result) {
            if (!isFinishing()) {
                setResult(RESULT_OK);
                finish();
            }
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * currentPage is kept so initPager can restore the tab; indexes 0 to 3 match the page order of
     * initPager, and other indexes only restyle the tabs.
     */
    public void onPageSelected(int position) {
        currentPage = position;
        if (position == 0) {
            // 全部标签统计
            StatUtil.recordClick(StsCfg.NEARBY_ALL_STATS, null, null);
        } else if (position == 1) {
            // 服务机构标签统计
            StatUtil.recordClick(StsCfg.NEARBY_ENTERPRISE_STATS, null, null);
        } else if (position == 2) {
            // 居民楼标签统计
            StatUtil.recordClick(StsCfg.NEARBY_HOUSE_STATS, null, null);
        } else if (position == 3) {
            // 教育设施标签统计
            StatUtil.recordClick(StsCfg.NEARBY_EDUCATION_STATS, null, null);
        }
        updateTabStyle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * The parameter hides the field of the same name. The selected tab gets fake bold text and the
     * others lose it; tabs that are not TextViews are skipped.
     */
    private void updateTabStyle(int currentPage) {
        int size = pagerItems == null ? 0 : pagerItems.size();
        View tabView;
        for (int i = 0; i < size; i++) {
            tabView = tabLayout.getTabAt(i);
            if (tabView != null && tabView instanceof TextView) {
                if (i == currentPage) {
                    ((TextView) tabView).getPaint().setFakeBoldText(true);
                } else {
                    ((TextView) tabView).getPaint().setFakeBoldText(false);
                }
            }
        }
    }

    /**
     * The layers are set once, so the fourth layer reflects searchFocused only at the first call,
     * while the poiid extra is read again on every call.
     */
    public StatisticsData getPageStatisticsData() {
        if (pageStatistics == null) {
            pageStatistics = new PageStatisticsData();
            pageStatistics.setLayer1("10009");
            pageStatistics.setLayer2("null");
            pageStatistics.setLayer3("100043/null");
            if (searchFocused) {
                pageStatistics.setLayer4("ns140");
            } else {
                pageStatistics.setLayer4("ns138");
            }
            pageStatistics.setLayer5("null");
            pageStatistics.setLayer6("null");
            pageStatistics.setLayer7("null");
        }
        HashMap<String, String> extra = new HashMap<>();
        extra.put("poiid", poiService == null ? "" : poiService.getPoiAttrValue("poiId"));
        pageStatistics.setExtraParams(extra);
        return pageStatistics;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreState(savedInstanceState);
    }

    /**
     * Only locatePoiId and switchSource survive recreation; the selected tab and the city are
     * rebuilt in onCreate.
     */
    public void saveState(Bundle outState) {
        outState.putString("locatePoiId", locatePoiId);
        outState.putString("switchsource", switchSource);
    }

    /**
     * Used for both saved state and intent extras; a missing or empty switchsource becomes "none".
     */
    private void restoreState(Bundle savedInstanceState) {
        locatePoiId = savedInstanceState.getString("locatePoiId");
        switchSource = savedInstanceState.getString("switchsource");
        if (TextUtils.isEmpty(switchSource)) {
            switchSource = "none";
        }
    }

    @Override
    public String getStatisticsTitle() {
        // This screen supplies no statistics title.
        return null;
    }

    @Override
    public void onDestroy() {
        // The result list is cleared and released after the base class has torn down.
        super.onDestroy();
        if (poiList != null) {
            poiList.clear();
            poiList = null;
        }
    }
}
