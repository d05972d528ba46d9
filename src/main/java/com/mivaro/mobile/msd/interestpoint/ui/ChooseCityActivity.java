/*
 * Shows a city picker: a header with the located city and a grid of hot cities, above a
 * letter-indexed city list with a search box and an A–Z side bar. onCreate looks up the
 * interest-point service and builds the views. loadLocalCities then shows any cached cities before
 * loadCities fetches fresh data, which arrives in onNetResult and goes through updateCityLists;
 * that method also persists it. The text watcher, side bar and item clicks all read allCities and
 * sortAdapter, which updateCityLists keeps filled. Picking a city sets the service's city label
 * and ends the activity with RESULT_OK and the bean under the extra "cityInfo".
 */
package com.mivaro.mobile.msd.interestpoint.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.common.statistics.PageStatisticsData;
import com.mivaro.mobile.common.view.LBaseAdapter;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.adapter.CitySortAdapter;
import com.mivaro.mobile.msd.interestpoint.bean.CityAddressBean;
import com.mivaro.mobile.msd.interestpoint.bean.CityBean;
import com.mivaro.mobile.msd.interestpoint.interfaces.StsCfg;
import com.mivaro.mobile.msd.interestpoint.model.CityBeanDataDao;
import com.mivaro.mobile.msd.interestpoint.task.CityAddressTask;
import com.mivaro.mobile.msd.interestpoint.util.CityLabelFormatter;
import com.mivaro.mobile.msd.interestpoint.util.CityListUpdater;
import com.mivaro.mobile.msd.interestpoint.util.PinyinHelper;
import com.mivaro.mobile.msd.interestpoint.util.StatUtil;
import com.mivaro.mobile.msd.interestpoint.widget.ClearEditText;
import com.mivaro.mobile.msd.interestpoint.widget.SideBar;
import com.mivaro.mobile.msd.service.interestpoint.InterestPointService;
import com.mivaro.service.ebuy.service.statistics.StatisticsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：选择城市信息
 */
@Route(path = "/interestpoint/chooseCity")
public class ChooseCityActivity extends SuningCBaseActivity implements View.OnClickListener {

    /**
     * Static hook read by every PatchProxy.proxy call in this class and its anonymous listeners;
     * when a call reports isSupported, the method returns that result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 城市名称
    private TextView cityNameView;

    // 搜索城市输入框
    private ClearEditText searchEditText;

    // 取消
    private TextView cancelView;

    // 城市列表
    private ListView cityListView;

    // 右侧选择列表
    private SideBar sideBar;

    // A,B,C...Z
    private TextView cityDialogView;

    // 城市列表布局控件
    private RelativeLayout cityListLayout;

    // 网络异常
    private LinearLayout netErrorLayout;

    // 重试
    private TextView retryView;

    // 没有搜索结果
    private RelativeLayout noSearchDataLayout;

    // 热门城市列表布局
    private LinearLayout hotCityListLayout;

    // 定位城市
    private TextView locateCityView;

    // 热门城市列表
    private GridView hotCityGrid;

    /**
     * Holds the located-city row and the hot-city grid; filterCities detaches it while a search is
     * active and re-attaches it when the query is cleared.
     */
    private View headerView;

    private LBaseAdapter<CityBean, LBaseAdapter.ViewHolder> hotCityAdapter;

    // 汉字转换成拼音类
    private PinyinHelper pinyinHelper;

    // ListView数据适配器
    private CitySortAdapter sortAdapter;
    // 根据拼音来排列ListView里面的数据类
    private CityListUpdater cityComparator;

    // 城市列表
    private List<CityBean> allCities;
    // 缓存数据dao
    private CityBeanDataDao cityDataDao;

    // 页面统计
    private PageStatisticsData pageStatisticsData;

    /**
     * Number of rows read from the cache, nulls included; while it is non-zero, network failures
     * leave the cached list on screen instead of showing an error or empty layout.
     */
    private int localCityCount;

    /**
     * Looked up in onCreate before initViews, because initViews reads the located city name from
     * it.
     */
    private InterestPointService poiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38505, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interestpoint_choose_city, false);
        poiService = (InterestPointService) ARouter.getInstance().build("/interestpoint/poiService").navigation();
        allCities = new ArrayList<>();
        cityDataDao = new CityBeanDataDao();
        // Views and adapters must exist before loadLocalCities, since it calls updateCityLists,
        // which fills them.
        initViews();
        loadLocalCities();

    }

    // 初始化控件
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38506, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cityNameView = (TextView) findViewById(R.id.tv_city_name);
        cityNameView.setVisibility(View.GONE);
        searchEditText = (ClearEditText) findViewById(R.id.et_search_poi);
        searchEditText.setHint(getString(R.string.interest_point_search_city_hint));
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        cityListView = (ListView) findViewById(R.id.lv_city);
        sideBar = (SideBar) findViewById(R.id.sb_city);
        cityDialogView = (TextView) findViewById(R.id.tv_city_dialog);
        sideBar.setTextView(cityDialogView);
        cityListLayout = (RelativeLayout) findViewById(R.id.rl_city_list);
        netErrorLayout = (LinearLayout) findViewById(R.id.ll_net_error);
        retryView = (TextView) findViewById(R.id.retry);
        noSearchDataLayout = (RelativeLayout) findViewById(R.id.rl_no_search_data);
        pinyinHelper = PinyinHelper.getInstance();
        cityComparator = new CityListUpdater();
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_interestpoint_citylist_header, null);
        hotCityListLayout = (LinearLayout) headerView.findViewById(R.id.ll_hot_city_list);
        locateCityView = (TextView) headerView.findViewById(R.id.tv_locate_city);
        locateCityView.setOnClickListener(this);
        // The located city name fills the header row; with no name, the row shows the
        // locate-failed text and a tap on it does nothing in onClick.
        String cityName = poiService.getPoiAttrValue("lbsCityName");
        if (!TextUtils.isEmpty(cityName)) {
            locateCityView.setText(cityName);
        } else {
            locateCityView.setText(getString(R.string.interest_point_act_locate_failed));
        }
        hotCityGrid = (GridView) headerView.findViewById(R.id.gv_hot_city_list);
        hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 38519, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Guards against a position past the adapter's data, e.g. a click arriving after
                // setDataSource shrank the list.
                if (position >= hotCityAdapter.getCount()) {
                    return;
                }
                CityBean cityBean = hotCityAdapter.getItem(position);
                if (cityBean != null && !TextUtils.isEmpty(cityBean.getArsCode())) {
                    finishWithCity(cityBean);
                    // The two click ids carry the 1-based grid slot: for position 0 they end in
                    // "_1" and "1", after the two prefixes from CITY_HOT_CITY_STATS.
                    StringBuilder builder = new StringBuilder(StsCfg.CITY_HOT_CITY_STATS[0]).append("_");
                    StatUtil.click(new String[]{builder.append(String.valueOf(position + 1)).toString(),
                            new StringBuilder(StsCfg.CITY_HOT_CITY_STATS[1]).append(String.valueOf(position + 1)).toString()}, null, null);
                }
            }
        });
        // Added as a non-selectable header, so taps on it never reach the list's item listener and
        // only its own views respond.
        cityListView.addHeaderView(headerView, null, false);
        hotCityAdapter = new LBaseAdapter<CityBean, LBaseAdapter.ViewHolder>(this) {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Offsets already reported as exposed; each grid slot is reported once for this
            // adapter's lifetime, keyed by position rather than by city, so new data in a slot
            // already reported is not reported again.
            List<String> lstExposed = new ArrayList<String>();

            @Override
            public LBaseAdapter.ViewHolder createViewHolder(int offset, ViewGroup parent) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(offset), parent}, this, changeQuickRedirect, false, 38520, new Class[]{Integer.TYPE, ViewGroup.class}, LBaseAdapter.ViewHolder.class);
                if (result.isSupported) {
                    return (LBaseAdapter.ViewHolder) result.result;
                }
                return new LBaseAdapter.ViewHolder(View.inflate(getContext(), R.layout.list_item_interestpoint_hot_citys, null));
            }

            @Override
            public void bindViewHolder(LBaseAdapter.ViewHolder holder, int offset, CityBean data) {
                if (PatchProxy.proxy(new Object[]{holder, new Integer(offset), data}, this, changeQuickRedirect, false, 38521, new Class[]{LBaseAdapter.ViewHolder.class, Integer.TYPE, CityBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data == null) {
                    return;
                }
                if (!lstExposed.contains(String.valueOf(offset))) {
                    lstExposed.add(String.valueOf(offset));
                    StringBuilder builder = new StringBuilder(StsCfg.CITY_HOT_CITY_STATS[0]).append("_");
                    StatUtil.exposure(new String[]{builder.append(String.valueOf(offset + 1)).toString(),
                            new StringBuilder(StsCfg.CITY_HOT_CITY_STATS[1]).append(String.valueOf(offset + 1)).toString()});
                }
                TextView cityNameTV = (TextView) holder.getView(R.id.tv_hot_cityname);
                cityNameTV.setText(data.getArsName());
            }
        };
        hotCityGrid.setAdapter(hotCityAdapter);

        // 设置右侧[A-Z]快速导航栏触摸监听
        sideBar.setOnLetterChangedListener(new SideBar.OnLetterChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLetterChanged(String letter) {
                if (PatchProxy.proxy(new Object[]{letter}, this, changeQuickRedirect, false, 38522, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 该字母首次出现的位置
                int position = sortAdapter.getPositionForSection(letter.charAt(0));
                // getPositionForSection returns -1 when no city starts with that letter. Otherwise
                // the header count is added because list positions include headers: a section at
                // adapter position 5 with the header attached selects row 6.
                if (position != -1) {
                    cityListView.setSelection(position + cityListView.getHeaderViewsCount());
                }

            }
        });
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 38523, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // With a header attached, the ListView's adapter accounts for header rows, so
                // position maps straight to the right CityBean here.
                CityBean cityInfo = (CityBean) parent.getAdapter().getItem(position);
                if (cityInfo != null && !TextUtils.isEmpty(cityInfo.getArsCode())) {
                    finishWithCity(cityInfo);
                }
            }
        });

        // 根据输入框输入值的改变来过滤搜索
        searchEditText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs on every edit, including clearing the box, which calls filterCities with an
            // empty string and restores the full list and header.
            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 38524, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 根据输入框输入值的改变来过滤搜索
                filterCities(s.toString());
            }
        });
        sortAdapter = new CitySortAdapter(this);
        cityListView.setAdapter(sortAdapter);
        cancelView.setOnClickListener(this);
        retryView.setOnClickListener(this);
        // All three ids are reported as exposed once per screen build; the matching click ids are
        // sent from onClick, filterCities and onBackPressed.
        StatUtil.exposure(StsCfg.CITY_CANCEL_STATS);
        StatUtil.exposure(StsCfg.CITY_SEARCH_STATS);
        StatUtil.exposure(StsCfg.CITY_BACK_STATS);
    }

    // 返回所选城市信息
    private void finishWithCity(CityBean cityInfo) {
        if (PatchProxy.proxy(new Object[]{cityInfo}, this, changeQuickRedirect, false, 38507, new Class[]{CityBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The label is set on the service before the result is returned, so it is already updated
        // when the caller receives RESULT_OK.
        if (poiService != null) {
            poiService.setCityLabel(CityLabelFormatter.format(cityInfo));
        }
        Intent intent = new Intent();
        intent.putExtra("cityInfo", cityInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadLocalCities() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<CityBean> cities = cityDataDao.queryCityData();
        // A null query result counts as zero, which skips the cache and leaves the error and empty
        // layouts to the network path.
        localCityCount = cities == null ? 0 : cities.size();
        if (localCityCount > 0) {
            List<CityBean> hotCities = new ArrayList<>();
            List<CityBean> localCities = new ArrayList<>();
            for (int index = 0; index < localCityCount; index++) {
                CityBean cityBean = cities.get(index);
                if (cityBean != null) {
                    // Zero marks a regular city; any other value is a hot city, matching the 1
                    // that saveCityData writes onto hot cities.
                    if (cityBean.getIsCityInfoMap() == 0) {
                        // 城市列表
                        localCities.add(cityBean);
                    } else {
                        // 热门城市
                        hotCities.add(cityBean);
                    }
                }
            }
            // false, because these rows came from the cache and writing them back would change
            // nothing.
            updateCityLists(hotCities, localCities, false);
        }
        // Runs whether or not the cache had data, so cached cities show at once and are then
        // replaced by network data when it arrives.
        loadCities();
    }

    // 加载城市列表
    private void loadCities() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38509, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isNetworkAvailable() == false) {
            // Offline with a cache, the cached list stays visible; offline with no cache, only the
            // network error layout is shown. The retry button calls this method again.
            if (localCityCount == 0) {
                // 显示网络异常
                netErrorLayout.setVisibility(View.VISIBLE);
                noSearchDataLayout.setVisibility(View.GONE);
                cityListLayout.setVisibility(View.GONE);
            }
            return;
        }
        netErrorLayout.setVisibility(View.GONE);
        requestHotCities();
    }

    // 请求热门城市
    private void requestHotCities() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38510, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CityAddressTask task = new CityAddressTask();
        // The id is the key onNetResult checks to recognise this response.
        task.setId(6);
        executeNetTask(task);

    }

    // 处理网络请求结果
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 38511, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNetResult(task, result);
        // A response arriving after the activity began finishing is dropped, so no view or cache
        // is touched.
        if (isFinishing()) {
            return;
        }
        hideLoadingView();

        if (task.getId() == 6) {
            CityAddressBean cityAddressBean = null;
            if (result.isSuccess()) {
                cityAddressBean = (CityAddressBean) result.getData();
            }
            if (cityAddressBean != null) {
                List<CityAddressBean.CityInfoMap> cityInfoList = cityAddressBean.getCityInfoMapList();
                // The response groups cities into CityInfoMap entries; these are flattened into
                // one list, skipping null groups and lists. Two groups of 3 and 2 cities give 5
                // entries.
                int cityInfoCount = cityInfoList == null ? 0 : cityInfoList.size();
                List<CityBean> networkCities = new ArrayList<>();
                for (int index = 0; index < cityInfoCount; index++) {
                    CityAddressBean.CityInfoMap cityInfo = cityInfoList.get(index);
                    if (cityInfo != null) {
                        List<CityBean> cities = cityInfo.getCityList();
                        if (cities != null) {
                            networkCities.addAll(cities);
                        }
                    }
                }
                // true, so the network data replaces the cache.
                updateCityLists(cityAddressBean.getHotCityList(), networkCities, true);
            } else {
                // A failed or empty response shows the no-data layout only when nothing came from
                // the cache; otherwise the cached list stays.
                if (localCityCount == 0) {
                    noSearchDataLayout.setVisibility(View.VISIBLE);
                    cityListLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 更新数据和UI
     *
     * @param hotCityList
     * @param cityList
     * @param needPersist 是否持久化新的网络请求数据
     */
    private void updateCityLists(List<CityBean> hotCityList, List<CityBean> cityList, boolean needPersist) {
        if (PatchProxy.proxy(new Object[]{hotCityList, cityList, new Byte(needPersist ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 38512, new Class[]{List.class, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int hotCityCount = hotCityList == null ? 0 : hotCityList.size();
        // An empty or null hot list hides the header's hot section but leaves the grid adapter's
        // previous data in place.
        if (hotCityCount > 0) {
            hotCityAdapter.setDataSource(hotCityList);
            // 显示热门城市列表
            hotCityListLayout.setVisibility(View.VISIBLE);
        } else {
            hotCityListLayout.setVisibility(View.GONE);
        }

        int cityCount = cityList == null ? 0 : cityList.size();
        if (allCities == null) {
            allCities = new ArrayList<>();
        }
        // allCities is refilled in place rather than replaced, and the caller's list is only
        // copied from, never kept.
        allCities.clear();
        if (cityCount > 0) {
            allCities.addAll(cityList);
        }
        sortAdapter.updateListView(allCities);

        noSearchDataLayout.setVisibility(View.GONE);
        cityListLayout.setVisibility(View.VISIBLE);
        // Re-applies a query typed before the data arrived, so a refresh does not discard the
        // user's filter.
        String query = searchEditText.getText().toString();
        if (!TextUtils.isEmpty(query)) {
            filterCities(query);
        }
        if (needPersist) {
            // 持久化城市和热门城市
            saveCityData(hotCityList);
        }
    }

    // 持久化城市数据
    private void saveCityData(List<CityBean> hotCityList) {
        if (PatchProxy.proxy(new Object[]{hotCityList}, this, changeQuickRedirect, false, 38513, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skipped once the activity is finishing, so a late response does not overwrite the cache.
        if (isFinishing()) {
            return;
        }
        if (cityDataDao == null) {
            return;
        }
        List<CityBean> cities = new ArrayList<>();
        int hotCityCount = hotCityList == null ? 0 : hotCityList.size();
        // Hot cities are tagged 1 so that loadLocalCities can split the single stored list back
        // into hot and regular cities.
        for (int index = 0; index < hotCityCount; index++) {
            CityBean cityBean = hotCityList.get(index);
            if (cityBean != null) {
                cityBean.setIsCityInfoMap(1);
            }
        }

        if (hotCityCount > 0) {
            cities.addAll(hotCityList);
        }

        // Hot cities are stored first, then allCities; the old rows are cleared before the insert,
        // so the cache always holds exactly the last network result.
        int cityCount = allCities == null ? 0 : allCities.size();
        if (cityCount > 0) {
            cities.addAll(allCities);
        }

        // 清空旧数据
        cityDataDao.clearCityData();
        // 保存新数据
        cityDataDao.insertCityInfo(cities);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38514, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancel finishes without setResult, so the caller gets no city.
        if (v.getId() == R.id.tv_cancel) {
            finish();
            StatUtil.click(StsCfg.CITY_CANCEL_STATS, null, null);
        } else if (v.getId() == R.id.tv_locate_city) {
            String cityName = poiService.getPoiAttrValue("lbsCityName");
            if (!TextUtils.isEmpty(cityName)) {
                // The located city is built from the service's name and coordinates only, with no
                // code, unlike list and grid picks, which need a non-empty code.
                CityBean cityInfo = new CityBean();
                cityInfo.setArsName(cityName);
                cityInfo.setArsLng(poiService.getPoiAttrValue("gcjLng"));
                cityInfo.setArsLat(poiService.getPoiAttrValue("gcjLat"));
                finishWithCity(cityInfo);
            }
        } else if (v.getId() == R.id.retry) {
            loadCities();
        }
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterString
     */
    public void filterCities(String filterString) {
        if (PatchProxy.proxy(new Object[]{filterString}, this, changeQuickRedirect, false, 38515, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        List<CityBean> filterDateList = new ArrayList<CityBean>();
        // An empty query shows allCities itself, so the sort below reorders allCities in place;
        // the header is re-added only if absent, so it is never attached twice.
        if (TextUtils.isEmpty(filterString)) {
            filterDateList = allCities == null ? filterDateList : allCities;
            if (cityListView.getHeaderViewsCount() == 0) {
                cityListView.addHeaderView(headerView, null, false);
            }
        } else {
            // Searching hides the located-city row and hot grid, and results are gathered into a
            // fresh list, so allCities is left unchanged.
            cityListView.removeHeaderView(headerView);
            filterDateList.clear();
            int cityCount = allCities == null ? 0 : allCities.size();
            for (int index = 0; index < cityCount; index++) {
                CityBean sortModel = allCities.get(index);
                String name = sortModel == null ? "" : sortModel.getArsName();
                if (!TextUtils.isEmpty(name)) {
                    // A city matches if its name contains the query as typed, or if its pinyin
                    // from PinyinHelper starts with the lowercased query; "Nan" is tested as "nan"
                    // against the pinyin. Cities with a null or empty name never match.
                    if (name.indexOf(filterString.toString()) != -1 || pinyinHelper.getPinyin(name).startsWith(filterString.toLowerCase().toString())) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }

        // 根据a-z进行排序
        int size = filterDateList == null ? 0 : filterDateList.size();
        // No matches shows the no-search layout in place of the list; an empty allCities with an
        // empty query shows it too.
        if (size > 0) {
            // 显示城市列表
            cityListLayout.setVisibility(View.VISIBLE);
            noSearchDataLayout.setVisibility(View.GONE);
        } else {
            // 隐藏城市列表，显示无结果
            cityListLayout.setVisibility(View.GONE);
            noSearchDataLayout.setVisibility(View.VISIBLE);
        }
        // Sorted with the same comparator for every call, so the order the side bar looks up
        // matches the order shown.
        Collections.sort(filterDateList, cityComparator);
        sortAdapter.updateListView(filterDateList);
        // Sent on every call, including the ones made from updateCityLists and when the box is
        // cleared.
        StatUtil.click(StsCfg.CITY_SEARCH_STATS, null, null);
    }

    @Override
    public String getStatisticsTitle() {
        return null;
    }

    @Override
    public StatisticsData getPageStatisticsData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38516, new Class[0], StatisticsData.class);
        if (result.isSupported) {
            return (StatisticsData) result.result;
        }
        // The fixed layer values are set once and reused; only the custom data below is rebuilt on
        // each call.
        if (pageStatisticsData == null) {
            pageStatisticsData = new PageStatisticsData();
            pageStatisticsData.setLayer1("10009");
            pageStatisticsData.setLayer2("null");
            pageStatisticsData.setLayer3("100043" + "/" + "null");
            pageStatisticsData.setLayer4("ns139");
            pageStatisticsData.setLayer5("null");
            pageStatisticsData.setLayer6("null");
            pageStatisticsData.setLayer7("null");
        }

        // A new map is built per call so poiid reflects the service's current value, or "" when
        // there is no service.
        HashMap<String, String> customerData = new HashMap<String, String>();
        customerData.put("poiid", poiService == null ? "" : poiService.getPoiAttrValue("poiId"));
        pageStatisticsData.setCustomData(customerData);
        return pageStatisticsData;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38517, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
        // Recorded after super.onBackPressed, so the back stat is sent even though the activity is
        // finishing.
        StatUtil.click(StsCfg.CITY_BACK_STATS, null, null);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // allCities is nulled here, which is why the methods above null-check it before use.
        if (allCities != null) {
            allCities.clear();
            allCities = null;
        }
    }
}
