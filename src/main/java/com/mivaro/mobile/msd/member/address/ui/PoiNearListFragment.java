/*
 * Finds the device's location, searches nearby points of interest for the located city, and lists
 * them so the user can pick one as the address. startLocation registers locationListener with a
 * fresh location service. onLocated maps the city name to a city code and calls searchPoi, whose
 * results refill poiList, the list the adapter shows. A timeout or a failed search switches to the
 * error layout, and errorCode then decides what the settings button does. Locating starts on every
 * onStart after the first and whenever the fragment is unhidden; stopping, hiding and detaching
 * unregister the listener.
 */
package com.mivaro.mobile.msd.member.address.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.custom.view.ListViewForScrollView;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.LocationCallback;
import com.mivaro.mobile.msd.maindata.interestpoint.logical.LocationService2;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.maindata.interestpoint.service.PoiSearchCallback;
import com.mivaro.mobile.msd.member.address.adapter.ReceiveAddrNearAdapter;
import com.mivaro.mobile.msd.member.address.callback.AddressManager;
import com.mivaro.mobile.msd.member.address.city.CityLocator;
import com.mivaro.mobile.msd.member.address.model.CityBean;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位后展示附近的位置列表
 */

public class PoiNearListFragment extends AddressBaseFragment implements View.OnClickListener {

    private ListViewForScrollView nearListView;
    private Button locateButton;
    LinearLayout errorLayout;
    private Button settingsButton;
    private TextView errorText;
    private TextView locateHintText;
    private LocationService2 locationHelper;
    ReceiveAddrNearAdapter adapter;
    ReceiveAddrChangeListActivity activity;

    /**
     * Makes the first onStart skip locating; each later onStart shows the loading view and locates
     * again.
     */
    private boolean firstStart = true;
    // 23 表示定位超时，此时错误页显示去系统定位设置的按钮
    int errorCode = 20;
    InterestPointService poiService;
    AddressManager addressService;

    /**
     * The adapter reads this same list, so it is changed in place with clear and addAll, never
     * replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<PoiBean> poiList = new ArrayList<>();

    /**
     * Added in startLocation and removed on stop, hide and detach, so the fragment stops listening
     * at those points.
     */
    private LocationCallback locationListener = new LocationCallback() {
        @Override
        public void onLocated(BDLocation location) {
            SuningLog.d("PoiNearListFragment", "---localSuccess");
            String longtitude = String.valueOf(location.getLongitude());
            String latitude = String.valueOf(location.getLatitude());
            //根据百度定位城市查找cityCode
            CityBean cityBean = CityLocator.findCityByName(location.getCity());
            searchPoi(longtitude, latitude, cityBean.getMdmCityCode());
            //设置百度地图结果统计
            StatisticsTools.location(location.getProvince(),location.getCity(),location.getDistrict(),location.getStreet(),String.valueOf(location.getLatitude()),String.valueOf(location.getLongitude()));
        }

        @Override
        public void onLocateTimeout() {
            SuningLog.d("PoiNearListFragment", "---localOverTime");
            // The loading view is hidden and errorCode is set before the host check. A timeout
            // seen after detaching therefore still makes a later settings click open system
            // location settings.
            hideLoadingView();
            errorCode = 23;
            if (getHostActivity() == null || isDetached()) {
                return;
            }
            showErrorState(getResString(R.string.interest_point_address_locate_hint), errorCode);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_poinear, null);
        // initViews reads the activity field, which onAttach has already set, since Android
        // attaches a fragment before it creates its view.
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to ReceiveAddrChangeListActivity; any other host makes it
        // throw ClassCastException here.
        this.activity = (ReceiveAddrChangeListActivity) activity;
        poiService = SuningApplication.getInstance().getPoiService();
        addressService = SuningApplication.getInstance().getAddressService();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews(View contentView) {
        nearListView = (ListViewForScrollView) contentView.findViewById(R.id.lvfs_address_near);
        errorLayout = (LinearLayout) contentView.findViewById(R.id.ll_nonerror);
        locateButton = (Button) contentView.findViewById(R.id.btn_locate);
        settingsButton = (Button) contentView.findViewById(R.id.btn_settings);
        errorText = (TextView) contentView.findViewById(R.id.tv_error);
        locateHintText = (TextView) contentView.findViewById(R.id.tv_locate_hint);
        nearListView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // The adapter is built over poiList, so searchPoi and showPoiList update the screen just
        // by changing that list and notifying.
        adapter = new ReceiveAddrNearAdapter(activity, poiList);
        nearListView.setAdapter(adapter);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                // Only after a timeout (23) does this open system location settings; with 20 or 21
                // it opens the address chooser instead.
                if (errorCode == 23) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } else {
                    activity.openChooseAddr();
                }
            }
        });
        locateHintText.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        nearListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                poiService.requestLocate("");
                // The tapped PoiBean is applied to both the POI service and the address service,
                // then the host returns RESULT_OK and closes.
                PoiBean poiBean = adapter.getItem(position);
                poiService.applyPoiBean(poiBean);
                addressService.applyPoi(poiBean, false);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // Null until startLocation has run once, so stopping before any locate does nothing.
        if (locationHelper != null) {
            locationHelper.removeCallback(locationListener);
            locationHelper.stopClient();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Worked case: the first onStart only clears the flag, while returning from another screen
        // runs onStart again, which shows the loading view and locates.
        if (!firstStart) {
            showLoadingView();
            startLocation();
        }
        firstStart = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null) {
            return;
        }
        // Becoming visible always starts a new locate. Hiding only unregisters and clears, and
        // does so only if a location service exists.
        if (!hidden) {
            showLoadingView();
            startLocation();
        } else if (locationHelper != null) {
            SuningLog.d("PoiNearListFragment", "onHiddenChanged---clearLocation");
            locationHelper.removeCallback(locationListener);
            locationHelper.clearLocation();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (locationHelper != null) {
            SuningLog.d("PoiNearListFragment", "onDetach---clearLocation");
            locationHelper.removeCallback(locationListener);
            locationHelper.clearLocation();
        }
    }

    private void startLocation() {
        // Each call creates a new service instance and replaces the field; the listener is added
        // before startLocating so the first result reaches it.
        locationHelper = getServiceFactory().createLocationService();
        locationHelper.addCallback(locationListener);
        locationHelper.startLocating();
    }

    private void searchPoi(String longtitude, String latitude, String cityCode) {
        // Old results are cleared first, so the list shows nothing while the new search runs.
        if (adapter != null) {
            poiList.clear();
            adapter.notifyDataSetChanged();
        }
        poiService.searchPois(longtitude, latitude, cityCode, new PoiSearchCallback() {
            @Override
            public void onSuccess(List<PoiBean> poiBeanList) {
                hideLoadingView();
                showPoiList(poiBeanList);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                hideLoadingView();
                showLocationError();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideLoadingView();
                showLocationError();
            }
        });
    }

    private void showPoiList(List<PoiBean> poiList) {
        errorLayout.setVisibility(View.GONE);
        nearListView.setVisibility(View.VISIBLE);
        locateHintText.setVisibility(View.VISIBLE);
        // The results are copied into the field list rather than assigned, keeping the adapter
        // bound to the same list object.
        this.poiList.clear();
        this.poiList.addAll(poiList);
        adapter.notifyDataSetChanged();
    }

    final void showLocationError() {
        // errorCode changes even when the host is gone, so the settings button always acts on the
        // latest failure.
        errorCode = 21;
        if (getHostActivity() == null || isDetached()) {
            return;
        }
        showErrorState(getResString(R.string.interest_point_no_remote_poi_hint), errorCode);
    }

    private void showErrorState(String message, int errorCode) {
        nearListView.setVisibility(View.GONE);
        locateHintText.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(message);
        // The parameter, not the field, decides this; the button shows only for a timeout.
        if (23 == errorCode) {
            settingsButton.setVisibility(View.VISIBLE);
        } else {
            settingsButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The hint text and the locate button both open the address chooser; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.tv_locate_hint:
                activity.openChooseAddr();
                break;
            case R.id.btn_locate:
                activity.openChooseAddr();
                break;
        }
    }
}
