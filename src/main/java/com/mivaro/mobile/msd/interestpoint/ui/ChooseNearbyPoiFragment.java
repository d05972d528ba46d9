/*
 * Loads one tab of nearby points of interest for a city and type on demand, and lets the user pick
 * one from a list. Loading starts only when three conditions hold: the view is built, the tab is
 * visible to the user, and data has not yet loaded. onCreateView, setUserVisibleHint, the retry
 * button and onCityChanged each check these through loadDataIfNeeded. The list request runs as net
 * task 2, and its result fills poiList, which the adapter shares. A tapped item is sent to the
 * server as task 7 when the user is logged in, then passed to the host's ISelectPoiCallBack.
 */
package com.mivaro.mobile.msd.interestpoint.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivaro.mobile.BaseNetFragment;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.common.view.LBaseAdapter;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.bean.CityBean;
import com.mivaro.mobile.msd.interestpoint.bean.PoiInfoBean;
import com.mivaro.mobile.msd.interestpoint.task.NearbyPoiRequest;
import com.mivaro.mobile.msd.interestpoint.task.PoiSelectTask;
import com.mivaro.mobile.msd.interestpoint.interfaces.ICityChangedObserver;
import com.mivaro.mobile.msd.interestpoint.interfaces.ISelectPoiCallBack;
import com.mivaro.mobile.msd.interestpoint.service.CityChangedSubject;
import com.mivaro.mobile.msd.service.interestpoint.InterestPointService;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 选择附近地址页面Fragment
 */
public class ChooseNearbyPoiFragment extends BaseNetFragment implements ICityChangedObserver {
    private Context context;
    private ListView listView;
    private String poiType = "";
    /**
     * Compared with the first row's id to show the current-point marker. It is null when the
     * arguments lack it, and the marker then stays hidden.
     */
    private String locatePoiId = "";
    /**
     * Shared with the adapter as its data source. It is cleared and refilled in place, and set to
     * null in onDestroy.
     */
    private List<PoiInfoBean> poiList = new ArrayList<>();
    private View rootView;
    /**
     * These three flags gate loadDataIfNeeded. dataLoaded is set only after a successful list
     * result and is reset by a city change.
     */
    protected boolean userVisible;
    private boolean viewCreated;
    private boolean dataLoaded;
    private RelativeLayout noDataLayout;
    private LBaseAdapter<PoiInfoBean, LBaseAdapter.ViewHolder> poiAdapter;
    public CityBean cityInfo;
    private LinearLayout netErrorLayout;
    private TextView retryView;
    private ISelectPoiCallBack selectCallBack;
    private InterestPointService poiService;

    /**
     * Setting this to false lets the next loadDataIfNeeded call fetch again.
     */
    public void setDataLoaded(boolean z) {
        this.dataLoaded = z;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stays null if the host does not implement the callback; item taps then only send the
        // select request.
        if (activity instanceof ISelectPoiCallBack) {
            selectCallBack = (ISelectPoiCallBack)activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, so city changes reach the fragment even while its tab
        // is hidden.
        CityChangedSubject.getInstance().registerObserver(this);
        context = SuningApplication.getInstance().getApplicationContext();
        poiService = (InterestPointService) ARouter.getInstance().build("/interestpoint/poiService").navigation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated, so arguments, views and
        // the adapter are set up only on the first call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_interestpoint_nearby_poi_list, container, false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                poiType = bundle.getString("poiType");
                locatePoiId = bundle.getString("locatePoiId");
                cityInfo = (CityBean) bundle.getSerializable("cityInfo");
            }
            initViews();
            poiList.clear();
            initAdapter();//避免setDataSource()方法报空指针
            viewCreated = true;
            // Loads at once only if the tab is already visible; otherwise setUserVisibleHint
            // triggers the load later.
            loadDataIfNeeded();
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootView已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_nearby_poi);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.rl_no_search_data);
        netErrorLayout = (LinearLayout) rootView.findViewById(R.id.ll_net_error);
        retryView = (TextView) rootView.findViewById(R.id.retry);
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the same gate, so a tap does nothing once data has loaded or while
                // the tab is hidden.
                loadDataIfNeeded();
            }
        });
    }

    private void initAdapter() {
        poiAdapter = new LBaseAdapter<PoiInfoBean, LBaseAdapter.ViewHolder>(context) {
            @Override
            public LBaseAdapter.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
                return new LBaseAdapter.ViewHolder(View.inflate(getContext(), R.layout.list_item_interestpoint_choose_poi, null));
            }

            @Override
            public void bindViewHolder(LBaseAdapter.ViewHolder holder, int position, PoiInfoBean data) {
                if (data == null) {
                    return;
                }
                String poiName = data == null ? "" : data.getPoiName();
                String address = data == null ? "" : data.getAddress();
                String distance = data == null ? "" : data.getDistance();
                TextView poiNameView = (TextView) holder.getView(R.id.tv_poi_name);
                TextView addressView = (TextView) holder.getView(R.id.tv_poi_address);
                TextView distanceView = (TextView) holder.getView(R.id.tv_distance);
                ImageView currentPoiView = (ImageView) holder.getView(R.id.iv_current_poi);

                poiNameView.setText(poiName);
                addressView.setText(address);
                // The distance text is inserted into a localized format string.
                distanceView.setText(String.format(ChooseNearbyPoiFragment.this.context.getString(R.string.interest_point_poi_nearby_distance), distance));
                // Only the first row can show the current-point marker, and only when its id is
                // non-empty and equals locatePoiId.
                if (position == 0) {
                    String poiId = data.getPoiId();
                    if (!TextUtils.isEmpty(poiId) && poiId.equals(locatePoiId)) {
                        currentPoiView.setVisibility(View.VISIBLE);
                    } else {
                        currentPoiView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    currentPoiView.setVisibility(View.INVISIBLE);
                }
            }
        };
        poiAdapter.setDataSource(poiList);
        listView.setAdapter(poiAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions that have no data row behind them.
                if (position >= poiAdapter.getCount()) {
                    return;
                }
                PoiInfoBean selectedPoi = poiAdapter.getItem(position);
                // The select request is sent before the callback, which in ChooseNearbyPoiActivity
                // finishes the screen for a point with a non-empty id. "3" is passed as the change
                // type.
                sendSelectPoiRequest(selectedPoi.getPoiId(), "3");
                if (selectCallBack != null) {
                    selectCallBack.selectPoiCallBack(selectedPoi);
                }
            }
        });
    }

    private void loadDataIfNeeded() {
        if (viewCreated && userVisible && !dataLoaded) {
            // When offline, the list is hidden and the error layout with its retry button is
            // shown. dataLoaded stays false, so a later call can try again.
            if (!isNetworkAvailable()) {
                listView.setVisibility(View.GONE);
                netErrorLayout.setVisibility(View.VISIBLE);
                return;
            }
            netErrorLayout.setVisibility(View.GONE);
            requestPoiList();
        }
    }

    private void requestPoiList() {
        // A null city sends empty name, longitude and latitude.
        NearbyPoiRequest request = new NearbyPoiRequest(cityInfo == null ? "" : cityInfo.getArsName(),
                poiType, cityInfo == null ? "" : cityInfo.getArsLng(), cityInfo == null ? "" : cityInfo.getArsLat());
        // Id 2 lets onNetResult pick out this request's result.
        request.setId(2);
        executeNetTask(request);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // Results that arrive after the host activity is gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Only the list request is handled; results for other ids, such as the select request with
        // id 7, are ignored.
        if (task.getId() == 2) {
            if (result.isSuccess()) {
                poiList.clear();
                // Marked as loaded even when the list is empty, so an empty result is not
                // requested again on the next visibility change.
                dataLoaded = true;
                List<PoiInfoBean> resultData = (List<PoiInfoBean>) result.getData();
                if (resultData != null && !resultData.isEmpty()) {
                    poiList.addAll(resultData);
                    poiAdapter.setDataSource(poiList);
                    noDataLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else {
                // A failed request leaves dataLoaded false, so showing the tab again or changing
                // the city repeats it.
                showNetworkErrorToast();
                noDataLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Below API 15, userVisible never becomes true, so the list never loads from here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && getUserVisibleHint()) {
            userVisible = true;
            loadDataIfNeeded();
        } else {
            userVisible = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        CityChangedSubject.getInstance().unregisterObserver(this);
        if (poiList != null) {
            poiList.clear();
            poiList = null;
        }
    }

    @Override
    public void onCityChanged(CityBean cityInfo) {
        // A null city is ignored. Otherwise the list is emptied at once, and it reloads now if the
        // tab is visible or later when the tab becomes visible.
        if (cityInfo != null) {
            this.cityInfo = cityInfo;
            poiList.clear();
            poiAdapter.setDataSource(poiList);
            dataLoaded = false;
            loadDataIfNeeded();
        }
    }

    /**
     * Sent only for a logged-in user. It pairs the new id with the service's last
     * selected-or-located point id, or with empty text when there is no service.
     */
    private void sendSelectPoiRequest(String selectedPoi, String changetype) {
        if (isLogin()) {
            String lastSelectAndLocatePoiId = poiService == null ? "" : poiService.getLastSelectAndLocatePoiId();
            PoiSelectTask request = new PoiSelectTask(lastSelectAndLocatePoiId, selectedPoi, changetype);
            request.setId(7);
            executeNetTask(request);
        }
    }
}
