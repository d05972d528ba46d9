/*
 * Screen where the user picks a nearby point of interest, laid out as four swipeable tabs (all,
 * enterprise, house, education), each hosting a ChooseNearbyPoiFragment. onCreate fills
 * selectedCity from the intent, shows a city name (the passed city, the located city, or a failure
 * text) and builds the pager with one argument bundle per tab. Tapping the city name or the search
 * box opens other routed pages with request codes 60 and 10, and their results come back through
 * onActivityResult. When a fragment reports a chosen point through selectPoiCallBack, the choice
 * goes to the interest point service as JSON and the screen closes with RESULT_OK.
 */
package com.mivaro.mobile.msd.interestpoint.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.common.statistics.PageStatisticsData;
import com.mivaro.mobile.msd.components.smarttable.SmartTabLayout;
import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.bean.CityBean;
import com.mivaro.mobile.msd.interestpoint.bean.PoiInfoBean;
import com.mivaro.mobile.msd.interestpoint.interfaces.ISelectPoiCallBack;
import com.mivaro.mobile.msd.interestpoint.interfaces.StsCfg;
import com.mivaro.mobile.msd.interestpoint.service.CityChangedSubject;
import com.mivaro.mobile.msd.interestpoint.util.FragmentPagerItems;
import com.mivaro.mobile.msd.interestpoint.util.PagerItemCreator;
import com.mivaro.mobile.msd.interestpoint.util.NearbyPagerAdapter;
import com.mivaro.mobile.msd.interestpoint.util.StatUtil;
import com.mivaro.mobile.msd.interestpoint.widget.ClearEditText;
import com.mivaro.mobile.msd.service.interestpoint.InterestPointService;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.HashMap;

/**
 * Description 选择附近地址页面
 */
public class ChooseNearbyPoiActivity extends SuningCBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, ISelectPoiCallBack {
    /**
     * Public so the ARouter injector can assign it. It is null when no city was passed, and it is
     * replaced when a city comes back from the city picker.
     */
    public CityBean selectedCity;
    private LocationService locationService;
    private Context appContext;
    private InterestPointService poiService;
    private SmartTabLayout tabLayout;
    private ViewPager poiViewPager;
    /**
     * Index of the shown tab; it starts at 0 and is updated in onPageSelected.
     */
    private int currentPage;
    private FragmentPagerItems pagerItems;
    private NearbyPagerAdapter pagerAdapter;
    private TextView cityNameView;
    private ClearEditText searchView;
    private TextView cancelView;
    private PageStatisticsData statisticsData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interestpoint_choose_poi, false);
        // Injection and initData both read the "selectedCity" extra, and both must run before
        // initView and initPager, which read selectedCity.
        ARouter.getInstance().inject(this);
        initData();
        initView();
        initPager();
    }

    private void initData() {
        appContext = SuningApplication.getInstance().getApplicationContext();
        // Looked up by route path; getPageStatisticsData checks it for null.
        poiService = (InterestPointService) ARouter.getInstance().build("/interestpoint/poiService").navigation();
        locationService = SuningApplication.getInstance().getLocationService();
        if (getIntent() != null) {
            selectedCity = (CityBean) getIntent().getSerializableExtra("selectedCity");
        }
    }

    private void initView() {
        tabLayout = (SmartTabLayout) findViewById(R.id.stl_poi_list);
        poiViewPager = (ViewPager) findViewById(R.id.vp_nearby_poi);
        currentPage = 0;
        cityNameView = (TextView) findViewById(R.id.tv_city_name);
        searchView = (ClearEditText) findViewById(R.id.et_search_poi);
        // TYPE_NULL keeps the soft keyboard from opening, so the box acts only as a button that
        // opens the search page in onClick.
        searchView.setInputType(InputType.TYPE_NULL);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cityNameView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        tabLayout.setOnPageChangeListener(this);
        updateCityName();
        // Each key that this class later passes to StatUtil.report is registered here first.
        StatUtil.register(StsCfg.NEARBY_POI_CITY_STATS);
        StatUtil.register(StsCfg.NEARBY_SEARCH_STATS);
        StatUtil.register(StsCfg.NEARBY_CANCEL_STATS);
        StatUtil.register(StsCfg.NEARBY_ALL_STATS);
        StatUtil.register(StsCfg.NEARBY_ENTERPRISE_STATS);
        StatUtil.register(StsCfg.NEARBY_HOUSE_STATS);
        StatUtil.register(StsCfg.NEARBY_EDUCATION_STATS);
        StatUtil.register(StsCfg.NEARBY_LIST_STATS);
    }

    /**
     * Fallback order: the passed city's name, then the located city name if the location service
     * has a non-empty one, otherwise the locate-failed text.
     */
    private void updateCityName() {
        if (selectedCity != null) {
            cityNameView.setText(selectedCity.getArsName());
        } else {
            EBuyLocation eBuyLocation = locationService.getLocation();
            if (eBuyLocation != null && !TextUtils.isEmpty(eBuyLocation.cityName)) {
                cityNameView.setText(eBuyLocation.cityName);
            } else {
                cityNameView.setText(getString(R.string.interest_point_act_locate_failed));
            }
        }
    }

    private void initPager() {
        // The adapter receives pagerItems before the tabs are added; all four are in place before
        // setAdapter runs.
        pagerItems = FragmentPagerItems.with(appContext).create();
        pagerAdapter = new NearbyPagerAdapter(getSupportFragmentManager(), pagerItems);
        pagerItems.clear();
        Bundle allTypeBundle = new Bundle();
        // An empty poiType marks the all-types tab. Every tab gets the same city, which may be
        // null.
        allTypeBundle.putString("poiType", "");
        allTypeBundle.putSerializable("cityInfo", selectedCity);

        Bundle offiecBundle = new Bundle();
        offiecBundle.putString("poiType", "enterprise");
        offiecBundle.putSerializable("cityInfo", selectedCity);

        Bundle houseBundle = new Bundle();
        houseBundle.putString("poiType", "house");
        houseBundle.putSerializable("cityInfo", selectedCity);

        Bundle schoolBundle = new Bundle();
        schoolBundle.putString("poiType", "education");
        schoolBundle.putSerializable("cityInfo", selectedCity);

        // The order of these adds fixes positions 0 to 3, which onPageSelected maps to statistics
        // keys.
        pagerItems.add(PagerItemCreator.create(appContext.getString(R.string.interest_point_title_poi_type_all), ChooseNearbyPoiFragment.class, allTypeBundle));
        pagerItems.add(PagerItemCreator.create(appContext.getString(R.string.interest_point_title_poi_type_office), ChooseNearbyPoiFragment.class, offiecBundle));
        pagerItems.add(PagerItemCreator.create(appContext.getString(R.string.interest_point_title_poi_type_village), ChooseNearbyPoiFragment.class, houseBundle));
        pagerItems.add(PagerItemCreator.create(appContext.getString(R.string.interest_point_title_poi_type_school), ChooseNearbyPoiFragment.class, schoolBundle));
        poiViewPager.setAdapter(pagerAdapter);
        poiViewPager.setCurrentItem(currentPage);
        tabLayout.setViewPager(poiViewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_city_name) {
            // Request code 60 ties the city picker's result to the first branch of
            // onActivityResult.
            ARouter.getInstance().build("/interestpoint/chooseCity")
                    .navigation(this, 60);
            StatUtil.report(StsCfg.NEARBY_POI_CITY_STATS, null, null);
        } else if (v.getId() == R.id.et_search_poi) {
            // Request code 10 ties the search page's result to the second branch of
            // onActivityResult; the current city is passed along.
            ARouter.getInstance().build("/interestpoint/searchPoi")
                    .withString("fromPage", "0")
                    .withSerializable("selectedCity", selectedCity)
                    .navigation(this, 10);
            StatUtil.report(StsCfg.NEARBY_SEARCH_STATS, null, null);
        } else if (v.getId() == R.id.tv_cancel) {
            this.finish();
            StatUtil.report(StsCfg.NEARBY_CANCEL_STATS, null, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked city replaces selectedCity, updates the label and is broadcast to registered
        // observers. Each tab fragment is one of them, so each reloads for the new city.
        if (60 == requestCode && resultCode == RESULT_OK) {
            selectedCity = (CityBean) data.getSerializableExtra("cityInfo");
            cityNameView.setText(selectedCity.getArsName());
            CityChangedSubject.getInstance().notifyObervers(selectedCity);
        } else if (10 == requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // Positions match the tab order from initPager; any other position reports nothing.
        if (position == 0) {
            StatUtil.report(StsCfg.NEARBY_ALL_STATS, null, null);
        } else if (position == 1) {
            StatUtil.report(StsCfg.NEARBY_ENTERPRISE_STATS, null, null);
        } else if (position == 2) {
            StatUtil.report(StsCfg.NEARBY_HOUSE_STATS, null, null);
        } else if (position == 3) {
            StatUtil.report(StsCfg.NEARBY_EDUCATION_STATS, null, null);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void selectPoiCallBack(PoiInfoBean selectedPoi) {
        // A null point, or one with an empty id, keeps the screen open; the list statistic is
        // reported in every case.
        if (selectedPoi != null && !TextUtils.isEmpty(selectedPoi.getPoiId())) {
            // The point is handed over as fastjson text; the service decides what the false flag
            // means.
            poiService.updatePoiManually(JSONObject.toJSONString(selectedPoi), false);
            setResult(RESULT_OK);
            finish();
        }
        StatUtil.report(StsCfg.NEARBY_LIST_STATS, null, null);
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        // The fixed layer values are built once and reused. The extra params are rebuilt on each
        // call, so poiid reflects the service's current value, or empty text when the service is
        // absent.
        if (statisticsData == null) {
            statisticsData = new PageStatisticsData();
            statisticsData.setLayer1("10009");
            statisticsData.setLayer2("null");
            statisticsData.setLayer3("100043/null");
            statisticsData.setLayer4("ns138");
            statisticsData.setLayer5("null");
            statisticsData.setLayer6("null");
            statisticsData.setLayer7("null");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("poiid", poiService == null ? "" : poiService.getPoiAttrValue("poiId"));
        statisticsData.setExtraParams(params);
        return statisticsData;
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }
}
