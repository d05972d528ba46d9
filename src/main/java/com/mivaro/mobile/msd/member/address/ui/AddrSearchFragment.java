/*
 * Shows nearby points of interest as address choices and returns the chosen one to the host
 * screen. onAttach stores the host activity and the two services, and onCreateView builds the
 * views and binds the adapter to poiList. A location request starts when the fragment becomes
 * visible, either on a later onStart or on being unhidden. The location callback calls
 * requestNearPoi, whose result either fills the list or shows a tip. pageState, set by the timeout
 * and empty paths, decides what the tip button does.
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
import com.mivaro.mobile.msd.maindata.interestpoint.logical.PoiLocationService;
import com.mivaro.mobile.msd.maindata.interestpoint.model.PoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.msd.member.address.adapter.ReceiveAddrNearAdapter;
import com.mivaro.mobile.msd.member.address.model.CityBean;
import com.mivaro.mobile.msd.member.address.service.AddressService;
import com.mivaro.mobile.msd.member.address.util.CityHelper;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Lbs附近地址搜索
 * 
 */
public class AddrSearchFragment extends AddressBaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach by casting the host, so a host of any other type throws ClassCastException
     * there.
     */
    private ReceiveAddrChangeListActivity activity;
    private InterestPointService poiService;
    private AddressService addressService;

    private ListViewForScrollView nearListView;
    //搜索附近地址时布局页面
    private LinearLayout noLbsLayout;
    private Button moreButton;
    private Button openLbsButton;
    private TextView noLbsTipText;
    private TextView morePoiText;

    private ReceiveAddrNearAdapter adapter;
    // 20：初始状态，21：附近无地址，23：定位失败
    private int pageState = 20;
    /**
     * Makes the first onStart skip locating, so locating on first display must come from
     * onHiddenChanged(false) or a later onStart.
     */
    private boolean firstStart = true;

    private PoiLocationService locationManager;
    /**
     * Shared with the adapter by reference and only cleared and refilled in place, so
     * notifyDataSetChanged shows its contents without rebinding.
     */
    private List<PoiBean> poiList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_address_change_near, null);
        initViews(v);
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (ReceiveAddrChangeListActivity) activity;
        poiService = SuningApplication.getInstance().getPoiService();
        addressService = SuningApplication.getInstance().getAddressService();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews(View v) {
        nearListView = (ListViewForScrollView) v.findViewById(R.id.near_listview);
        noLbsLayout = (LinearLayout) v.findViewById(R.id.layout_no_lbs);
        moreButton = (Button) v.findViewById(R.id.btn_more_poi);
        openLbsButton = (Button) v.findViewById(R.id.btn_open_lbs);
        noLbsTipText = (TextView) v.findViewById(R.id.no_lbs_tip_textview);
        morePoiText = (TextView) v.findViewById(R.id.more_poi_txt);
        nearListView.setVisibility(View.VISIBLE);
        noLbsLayout.setVisibility(View.GONE);
        //绑定Adapter
        adapter = new ReceiveAddrNearAdapter(activity, poiList);
        nearListView.setAdapter(adapter);

        openLbsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noLbsLayout.setVisibility(View.GONE);
                // pageState 23 is only set by a location timeout, so only that case leads to the
                // settings screen.
                if (pageState == 23) {
                    //定位失败，打开系统定位设置
                    Intent localIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(localIntent);
                } else {
                    activity.openChooseAddr();
                }
            }
        });

        morePoiText.setOnClickListener(this);

        moreButton.setOnClickListener(this);

        // Picking a row sends statistic "04", applies the POI and updates the address from it,
        // then finishes the host with RESULT_OK.
        nearListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                poiService.sendStatistic("04");
                PoiBean poiBean = adapter.getItem(i);
                poiService.applyPoi(poiBean);
                addressService.updateFromPoi(poiBean, false);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // locationManager stays null until startLocation has run at least once, so stopping before
        // any request does nothing.
        if (locationManager != null) {
            locationManager.removeCallback(locationListener);
            locationManager.stopLocating();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!firstStart) {
            showLoadingView();
            startLocation();
        }
        firstStart = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged can run while the fragment has no activity, and in that case it neither
        // starts nor clears locating.
        if (getActivity() != null) {
            if (!hidden) {
                showLoadingView();
                startLocation();
            } else {
                // Hiding removes the listener and clears the location, so a later fix cannot
                // update this hidden fragment.
                if (locationManager != null) {
                    SuningLog.d("PoiNearListFragment", "onHiddenChanged---clearLocation");
                    locationManager.removeCallback(locationListener);
                    locationManager.clearLocation();
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (locationManager != null) {
            SuningLog.d("PoiNearListFragment", "onDetach---clearLocation");
            locationManager.removeCallback(locationListener);
            locationManager.clearLocation();
        }
    }

    /**
     * Fetches the location manager from poiService on each call, registers the shared listener and
     * then asks for a fix; the answer arrives in locationListener.
     */
    private void startLocation() {
        locationManager = poiService.getLocationManager();
        locationManager.addCallback(locationListener);
        locationManager.requestLocation();
    }

    private PoiLocationService.LocationCallback locationListener = new PoiLocationService.LocationCallback() {
        @Override
        public void onLocated(BDLocation bdLocation) {
            SuningLog.d("PoiNearListFragment", "---localSuccess");
            // Coordinates are passed on as decimal strings; for example a longitude of 118.5
            // becomes "118.5".
            String currLongitude = String.valueOf(bdLocation.getLongitude());
            String currLatitude = String.valueOf(bdLocation.getLatitude());
            // The city name from the fix is mapped to a CityBean, and its code goes with the
            // coordinates into the POI query.
            CityBean cityBean= CityHelper.getCityByName(bdLocation.getCity());
            requestNearPoi(currLongitude, currLatitude, cityBean.getMdmCityCode());
            StatisticsTools.location(bdLocation.getProvince(), bdLocation.getCity(), bdLocation.getDistrict(),
                    bdLocation.getStreet(), String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()));
        }

        @Override
        public void onLocateTimeout() {
            SuningLog.d("PoiNearListFragment", "---localOverTime");
            hideLoadingView();
            pageState = 23;
            // Only touches views while a host activity exists and the fragment is attached,
            // because the timeout can arrive after it has left.
            if (getHostActivity() != null && !isDetached()) {
                showTip(getResString(R.string.pos_set_error), 23);
            }
        }
    };

    private void requestNearPoi(String longitude, String latitude, String cityCode) {
        // Empties the list before querying so results from an earlier search are not shown while
        // the new query runs.
        if (adapter != null) {
            poiList.clear();
            adapter.notifyDataSetChanged();
        }
        poiService.queryPoiList(longitude, latitude, cityCode, new InterestPointService.PoiSearchCallback() {
            @Override
            public void onSuccess(List<PoiBean> data) {
                hideLoadingView();
                showPoiList(data);
            }

            // An empty result and a failed query both end in the same "no address nearby" tip with
            // state 21, which hides the open-location button.
            @Override
            public void onEmpty(int errorCode, String errorMsg) {
                hideLoadingView();
                showNoAreaAddress();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideLoadingView();
                showNoAreaAddress();
            }
        });
    }

    private void showPoiList(List<PoiBean> poiGroup) {
        noLbsLayout.setVisibility(View.GONE);
        nearListView.setVisibility(View.VISIBLE);
        morePoiText.setVisibility(View.VISIBLE);
        // Replaces the contents instead of appending, so each successful query shows only its own
        // results.
        poiList.clear();
        poiList.addAll(poiGroup);
        adapter.notifyDataSetChanged();
    }

    private void showNoAreaAddress() {
        // pageState is set even when no host is attached, so the button handler later sees 21.
        pageState = 21;
        if (getHostActivity() != null && !isDetached()) {
            showTip(getResString(R.string.no_area_address), 21);
        }
    }

    private void showTip(String tip, int state) {
        nearListView.setVisibility(View.GONE);
        morePoiText.setVisibility(View.GONE);
        noLbsLayout.setVisibility(View.VISIBLE);
        noLbsTipText.setText(tip);
        // Only state 23 shows the button; for 21 the tip appears without it.
        if (23 == state) {
            openLbsButton.setVisibility(View.VISIBLE);
        } else {
            openLbsButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The text link and the button both open the address chooser.
        switch (v.getId()) {
            case R.id.more_poi_txt:
                activity.openChooseAddr();
                break;
            case R.id.btn_more_poi:
                activity.openChooseAddr();
                break;
            default:
                break;
        }
    }
}
