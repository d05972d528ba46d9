/*
 * Shows a paged, pull-to-refresh list of stores near the user's city, resolved through a chain of
 * steps. onCreate reads the entry source and coordinates, then loadCityName gets a city name: from
 * a reverse lookup of the stored coordinates when sourceId is "1", or from the current POI
 * otherwise. requestCityCode sends task 8, whose result in onNetResult stores cityCode and calls
 * loadStoreList, which sends task 1. showStores appends each page and works out the page count.
 * loadMore and reloadStores share offset, pageNum, stores, cityCode and storeListTask, so these
 * fields must stay in step.
 */
package com.mivaro.mobile.msd.interestpoint.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.common.SuningCBaseActivity;
import com.mivaro.mobile.commonview.pading.ILoadingLayout;
import com.mivaro.mobile.commonview.pading.IPullAction;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.components.pullrefresh.NSPullRefreshListView;
import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.adapter.CityStoreListAdapter;
import com.mivaro.mobile.msd.interestpoint.bean.CityStoreBean;
import com.mivaro.mobile.msd.interestpoint.bean.GetCityStoreListBean;
import com.mivaro.mobile.msd.interestpoint.task.CityCodeTask;
import com.mivaro.mobile.msd.interestpoint.task.StoreListTask;
import com.mivaro.mobile.msd.service.interestpoint.InterestPointService;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市周边门店列表
 *
 */
public class CityStoreListActivity extends SuningCBaseActivity implements View.OnClickListener, IPullAction.OnLoadListener, IPullAction.OnRefreshListener {
    /**
     * Each method first passes its arguments to PatchProxy.proxy with this field; when the result
     * reports isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private NSPullRefreshListView pullRefreshListView;
    private ImageView backButton;
    /**
     * One-based count of loaded pages, kept in step with offset (offset = (pageNum - 1) *
     * pageSize) and compared with totalPages to turn pull-up loading off.
     */
    private int pageNum = 1;

    /* 列表网络请求  */
    private StoreListTask storeListTask;
    private CityStoreListAdapter storeAdapter;
    /**
     * Holds every page loaded so far; the adapter is always handed the whole list, and only
     * reloadStores clears it.
     */
    private List<CityStoreBean> stores = new ArrayList<>();
    private int pageSize = 20;
    /**
     * Record offset of the next page request, moved by pageSize: 0, 20, 40 and so on.
     */
    private int offset = 0;
    /**
     * Set only from the first page's response; it stays 0 until a first page with a positive total
     * arrives.
     */
    private int totalPages = 0;
    /**
     * Stays empty until the city-code lookup succeeds; reloadStores repeats the lookup only while
     * it is empty.
     */
    private String cityCode = "";
    // 经纬度
    String gcjLng = "";
    String gcjLat = "";
    private ListView contentListView;
    // 入口
    private String sourceId;
    // 兴趣点服务
    private InterestPointService poiService;

    @Override
    public void onLoad(Object refreshView) {
        loadMore((ListView) refreshView);
    }

    @Override
    public void onRefresh(Object refreshView) {
        reloadStores((ListView) refreshView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38552, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_samecity_xd_list);
        // The router may return null, so every use of poiService below checks for null first.
        poiService = (InterestPointService) ARouter.getInstance().build("/interestpoint/poiService").navigation();
        storeAdapter = new CityStoreListAdapter();
        // readIntentExtras must run after poiService is set, because it reads the coordinates from
        // it. It must also run before initViews, whose loadCityName starts the request chain using
        // sourceId.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            readIntentExtras(extras);
        }
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38553, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton = findViewById(R.id.iv_city_list_left_back);
        pullRefreshListView = findViewById(R.id.lv_xd_samecity);
        pullRefreshListView.setOnRefreshListener(this);
        pullRefreshListView.setPullRefreshEnabled(true);
        pullRefreshListView.setPullLoadEnabled(true);
        pullRefreshListView.setPullAutoLoadEnabled(false);
        pullRefreshListView.setOnRefreshListener(this);
        pullRefreshListView.setOnLoadListener(this);
        contentListView = pullRefreshListView.getContentView();
        contentListView.addHeaderView(new ViewStub(this));
        contentListView.setAdapter(storeAdapter);
        // 请求城市编码
        loadCityName();
        backButton.setOnClickListener(this);
    }

    /**
     * 加载城市名
     */
    private void loadCityName() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a network connection both pull indicators are stopped and nothing is requested.
        if (!isNetworkAvailable()) {
            pullRefreshListView.onPullLoadCompleted();
            pullRefreshListView.onPullRefreshCompleted();
            return;
        }
        if ("1".equals(sourceId)) {
            if (poiService == null) {
                // With no service there is no way to turn the coordinates into a city, so only the
                // refresh indicator is stopped.
                pullRefreshListView.onPullRefreshCompleted();
                return;
            }
            // 调地图逆向解析从经纬度取出所在地
            poiService.getCityInfoByLoc(gcjLng, gcjLat, new InterestPointService.OnResultCallback() {
                @Override
                public void onResult(String geoCity) {
                    if (PatchProxy.proxy(new Object[]{geoCity}, this, changeQuickRedirect, false, 38564, new Class[]{String.class}, Void.TYPE).isSupported)
                        return;
                    // An empty or unparsable result ends the chain: no city code and no store list
                    // are requested, and the pull state ends.
                    if (TextUtils.isEmpty(geoCity)) {
                        pullRefreshListView.onPullRefreshCompleted();
                        return;
                    }
                    try {
                        JSONObject jsonObject = JSON.parseObject(geoCity);
                        // If the JSON has no "cityName" key, null is passed on and the lookup is
                        // still sent.
                        requestCityCode(jsonObject.getString("cityName"));
                    } catch (Exception e) {
                        pullRefreshListView.onPullRefreshCompleted();
                    }
                }
            });
        } else {
            // 取当前地址的城市名
            requestCityCode(poiService == null ? "" : poiService.getPoiAttrValue("cityName"));
        }
    }

    /**
     * Sends the request for one page starting at the given record offset.
     */
    private void loadStoreList(int offset) {
        if (PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 38555, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isNetworkAvailable()) {
            pullRefreshListView.onPullLoadCompleted();
            pullRefreshListView.onPullRefreshCompleted();
            return;
        }
        String lng, lat;
        if ("1".equals(sourceId)) {
            lng = gcjLng;
            lat = gcjLat;
        } else {
            lng = poiService == null ? "" : poiService.getPoiAttrValue("poiLng");
            lat = poiService == null ? "" : poiService.getPoiAttrValue("poiLat");
        }
        // Returns without creating a task when the coordinates are missing; loadMore detects this
        // because storeListTask is unchanged.
        if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
            return;
        }
        // Each call replaces storeListTask with a new object, so cancelStoreTask only reaches the
        // latest request.
        storeListTask = new StoreListTask(cityCode, lng, lat, String.valueOf(offset), String.valueOf(pageSize));
        storeListTask.setId(1);
        storeListTask.setLoadingType(0);
        executeNetTask(storeListTask);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 38556, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getId() == R.id.iv_city_list_left_back) {
            finish();
        }
    }

    @Override
    public void onNetResult(final SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 38557, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported)
            return;
        super.onNetResult(task, result);
        hideLoadingView();
        // Task ids route the responses: 1 is a store-list page, 8 is the city-code lookup.
        switch (task.getId()) {
            case 1:
                // A null body appends nothing, but both pull indicators are still stopped below.
                GetCityStoreListBean infoBean = (GetCityStoreListBean) result.getData();
                if (infoBean != null) {
                    showStores(infoBean);
                }
                pullRefreshListView.onPullRefreshCompleted();
                pullRefreshListView.onPullLoadCompleted();
                break;
            case 8:
                // A non-empty code leads straight into the first store page, and the break skips
                // stopping the refresh indicator, because the store-list response stops it later.
                if (result.isSuccess()) {
                    cityCode = (String) result.getData();
                    if (!TextUtils.isEmpty(cityCode)) {
                        loadStoreList(offset);
                        break;
                    }
                }
                pullRefreshListView.onPullRefreshCompleted();
                break;
        }
    }

    private void showStores(GetCityStoreListBean completeBean) {
        if (PatchProxy.proxy(new Object[]{completeBean}, this, changeQuickRedirect, false, 38558, new Class[]{GetCityStoreListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        List<CityStoreBean> storeList = completeBean.getStoreList();
        // An empty page leaves the list, the page count and the pull-up setting unchanged.
        if (storeList == null || storeList.size() == 0) {
            return;
        }
        pullRefreshListView.setVisibility(View.VISIBLE);
        stores.addAll(storeList);
        storeAdapter.notifyData(stores);
        // 计算总页数
        int total = completeBean.getTotal();
        // Rounds up to whole pages. With total 45 and pageSize 20, 45 % 20 = 5, so totalPages = 2
        // + 1 = 3. With total 40 the result is exactly 2.
        if (offset == 0 && total > 0) {
            if (total % pageSize > 0) {
                totalPages = total / pageSize + 1;
            } else {
                totalPages = total / pageSize;
            }
        }
        // Once the loaded page count reaches the total, pull-up is turned off; any other value
        // leaves it on.
        if (totalPages == pageNum) {
            pullRefreshListView.setPullLoadEnabled(false);
        } else {
            pullRefreshListView.setPullLoadEnabled(true);
        }
    }

    public void loadMore(ListView listView) {
        if (PatchProxy.proxy(new Object[]{listView}, this, changeQuickRedirect, false, 38559, new Class[]{ListView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancels any request still running, so only the new page request remains.
        cancelStoreTask();
        StoreListTask previousTask = storeListTask;
        // The counters are advanced before the request so that loadStoreList uses the next offset.
        // If no new task was created (no network or missing coordinates), they are rolled back:
        // with offset 20 and pageNum 2 they become 40 and 3, then return to 20 and 2.
        offset += pageSize;
        pageNum++;
        loadStoreList(offset);
        if (storeListTask == previousTask) {
            offset -= pageSize;
            pageNum--;
        }
    }

    /**
     * 取消未完成task
     */
    private void cancelStoreTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (storeListTask != null) {
            storeListTask.cancel();
        }
    }

    public void reloadStores(ListView listView) {
        if (PatchProxy.proxy(new Object[]{listView}, this, changeQuickRedirect, false, 38561, new Class[]{ListView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Paging restarts from the first page. The cityCode found earlier is reused; a new lookup
        // runs only when none was found.
        cancelStoreTask();
        pageNum = 1;
        offset = 0;
        stores.clear();
        pullRefreshListView.setPullLoadEnabled(true);
        // Resets the footer so a "no more data" state from the previous pass is cleared.
        pullRefreshListView.getFooterLoadingLayout().setState(ILoadingLayout.State.RESET);
        if (TextUtils.isEmpty(cityCode)) {
            loadCityName();
        } else {
            loadStoreList(offset);
        }
    }

    /**
     * 城市code
     */
    private void requestCityCode(String cityName) {
        if (PatchProxy.proxy(new Object[]{cityName}, this, changeQuickRedirect, false, 38562, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        CityCodeTask cityCodeTask = new CityCodeTask(cityName);
        // Id 8 sends this response to the city-code branch of onNetResult.
        cityCodeTask.setId(8);
        cityCodeTask.setLoadingType(0);
        executeNetTask(cityCodeTask);
    }

    private void readIntentExtras(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 38563, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The extra key is the lowercase "sourceid". For any value other than "1", the coordinates
        // stay empty strings.
        sourceId = bundle.getString("sourceid");
        if (!"1".equals(sourceId)) {
            return;
        }
        gcjLng = poiService == null ? "" : poiService.getPoiAttrValue("gcjLng");
        gcjLat = poiService == null ? "" : poiService.getPoiAttrValue("gcjLat");
    }
}
