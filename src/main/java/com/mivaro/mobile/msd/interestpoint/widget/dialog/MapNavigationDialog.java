package com.mivaro.mobile.msd.interestpoint.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.components.dialog.SuningDialogFragment;
import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.util.MapAppUtil;
import com.mivaro.mobile.msd.interestpoint.util.MapUtil;

/**
 * Offers the installed map apps to lead the user to the pick-up store; a choice whose app is
 * missing tells the missing-map listener.
 */
public class MapNavigationDialog extends SuningDialogFragment implements View.OnClickListener {

    private String destinationName;
    private String destinationLat;
    private String destinationLng;
    private OnMapMissingListener onMapMissingListener;

    public void setDestination(String name, String lat, String lng) {
        destinationName = name;
        destinationLat = lat;
        destinationLng = lng;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            destinationName = savedInstanceState.getString("destinationName");
            destinationLat = savedInstanceState.getString("destinationLat");
            destinationLng = savedInstanceState.getString("destinationLng");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("destinationName", destinationName);
        outState.putString("destinationLat", destinationLat);
        outState.putString("destinationLng", destinationLng);
    }

    public void setOnMapMissingListener(OnMapMissingListener listener) {
        onMapMissingListener = listener;
    }

    @Override
    public String getName() {
        return "MapNavigationDialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_interestpoint_choose_map, container, false);
        view.findViewById(R.id.tv_map_amap).setOnClickListener(this);
        view.findViewById(R.id.tv_map_baidu).setOnClickListener(this);
        view.findViewById(R.id.tv_map_tencent).setOnClickListener(this);
        view.findViewById(R.id.tv_map_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        dismissAllowingStateLoss();
        if (id == R.id.tv_map_cancel) {
            return;
        }
        String packageName = id == R.id.tv_map_amap ? "com.autonavi.minimap"
                : id == R.id.tv_map_baidu ? "com.baidu.BaiduMap" : "com.tencent.map";
        if (!MapAppUtil.isAppInstalled(getActivity(), packageName)) {
            if (onMapMissingListener != null) {
                onMapMissingListener.onMapMissing();
            }
            return;
        }
        String myLocation = getString(R.string.interest_point_dialog_map_my_location);
        String fromLat = MapUtil.getLatitude();
        String fromLng = MapUtil.getLongitude();
        if (id == R.id.tv_map_amap) {
            MapAppUtil.openAmapRoute(getActivity(), fromLng, fromLat, myLocation, destinationLng, destinationLat, destinationName);
        } else if (id == R.id.tv_map_baidu) {
            double[] from = MapAppUtil.gcjToBd09(Double.parseDouble(fromLat), Double.parseDouble(fromLng));
            double[] to = MapAppUtil.gcjToBd09(Double.parseDouble(destinationLat), Double.parseDouble(destinationLng));
            MapAppUtil.openBaiduRoute(getActivity(), myLocation, from[0] + "", from[1] + "", destinationName, to[0] + "", to[1] + "");
        } else {
            MapAppUtil.openTencentRoute(getActivity(), myLocation, fromLat, fromLng, destinationName, destinationLat, destinationLng);
        }
    }

    /** Told when the chosen map app isn't installed. */
    public interface OnMapMissingListener {
        void onMapMissing();
    }
}
