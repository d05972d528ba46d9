/*
 * Shows a map of a pickup store and the user's position, with the store's name, address and
 * opening hours. The tapped marker opens a navigation choice in an installed external map app.
 * onCreate reads the store bean from the intent, looks up the views, creates the MapView, and then
 * fills the text and draws the map. Markers, the zoom to both points and the connecting line are
 * drawn only when a store bean is present, and the marker listener is attached only after that.
 * The activity lifecycle calls are passed on to the MapView.
 */
package com.mivaro.mobile.msd.interestpoint.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.common.utils.PriceUtils;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.msd.interestpoint.R;
import com.mivaro.mobile.msd.interestpoint.bean.PickUpPointBean;
import com.mivaro.mobile.msd.interestpoint.util.MapAppUtil;
import com.mivaro.mobile.msd.interestpoint.util.MapHelper;
import com.mivaro.mobile.msd.interestpoint.util.MapUtil;
import com.mivaro.mobile.msd.interestpoint.widget.dialog.MapNavigationDialog;

import java.util.ArrayList;

/**
 * 到店自提地图图
 *
 */
public class PickAddressMapActivity extends SuningBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled by initViews. The lifecycle overrides below use views.mapView, so initViews must have
     * run before them.
     */
    private MapViews views;
    private Context context;
    /**
     * Stays null when there is no store bean; bindListeners and onDestroy check for this.
     */
    private MapHelper mapHelper;

    private LatLng userLatLng; //用户经纬度
    private LatLng storeLatLng; //门店经纬度
    private PickUpPointBean pickUpPoint; //门店信息
    /**
     * Copied in fillStoreInfo and used as the navigation destination name on marker click.
     */
    private String storeName; // 门店名称

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38596, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interestpoint_spc_pick_address_map, false);
        initData();
        initViews();
        // 在activity执行onCreate时执行views.mapView.onCreate(savedInstanceState)，创建地图
        views.mapView.onCreate(savedInstanceState);
        fillStoreInfo();
        bindListeners();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        context = this;
        if (getIntent() != null) {
            // If the extra is missing, pickUpPoint stays null: no text is filled and no map is
            // drawn.
            pickUpPoint = (PickUpPointBean) getIntent().getSerializableExtra("store_map_info");
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        views = new MapViews();
        views.backButton = (ImageView) findViewById(R.id.iv_map_return);
        views.mapView = (MapView) findViewById(R.id.mv_order_detail_view);
        views.storeNameView = (TextView) findViewById(R.id.tv_store_name);
        views.poiNameView = (TextView) findViewById(R.id.tv_poiid_name);
        views.businessTimeView = (TextView) findViewById(R.id.tv_business_time);
    }


    private void fillStoreInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pickUpPoint != null) {
            storeName = pickUpPoint.getStoreName();
            views.storeNameView.setText(pickUpPoint.getStoreName());
            views.poiNameView.setText(pickUpPoint.getAddress());
            // The opening hours are inserted into a formatted string resource.
            views.businessTimeView.setText(getString(R.string.interest_point_spc_map_time, pickUpPoint.getBizHours()));
            initMap();
        }
    }


    /**
     * Holds the view references found in initViews.
     */
    private class MapViews {
        MapView mapView;//地图
        ImageView backButton;
        TextView storeNameView;//门店名称
        TextView poiNameView;//门店地址
        TextView businessTimeView;//营业时间
    }

    private void initMap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38600, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mapHelper = new MapHelper();
        mapHelper.init(views.mapView);
        userLatLng = new LatLng(PriceUtils.toDouble(MapUtil.getLatitude()), PriceUtils.toDouble(MapUtil.getLongitude()));
        storeLatLng = new LatLng(PriceUtils.toDouble(pickUpPoint.getLocLat()), PriceUtils.toDouble(pickUpPoint.getLocLng()));
        // Inflated without a parent, because these views are only turned into bitmaps for marker
        // icons.
        View startView = LayoutInflater.from(context).inflate(R.layout.item_interestpoint_spc_map_start_view, null);
        View endView = LayoutInflater.from(context).inflate(R.layout.item_interestpoint_spc_map_end_view, null);
        TextView storeNameView = (TextView) endView.findViewById(R.id.tv_end_store_name);
        TextView poiNameView = (TextView) endView.findViewById(R.id.tv_end_poiid_name);
        storeNameView.setText(pickUpPoint.getStoreName());
        String discrip = context.getString(R.string.interest_point_spc_store_distance);
        StringBuffer sb = new StringBuffer();
        // The label reads as the distance caption followed by the store distance formatted by
        // MapUtil.
        poiNameView.setText(sb.append(discrip).append(MapUtil.formatDistance(pickUpPoint.getDistance(), context)).toString());
        ArrayList<MarkerOptions> markerList = new ArrayList<>();
        MarkerOptions start = createMarker(userLatLng, startView);
        MarkerOptions end = createMarker(storeLatLng, endView);
        markerList.add(start);
        markerList.add(end);
        ArrayList<LatLng> latLngs = new ArrayList<>();
        latLngs.add(userLatLng);//用户位置
        latLngs.add(storeLatLng);//门店位置
        // Zooms the camera to fit both points, then adds the two markers and a line from the user
        // to the store.
        mapHelper.zoomToPoints(latLngs);
        mapHelper.addMarkers(markerList);//添加标记
        mapHelper.drawLine(userLatLng, storeLatLng, context.getResources().getColor(R.color.pub_color_FFAA00));//画线
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        views.backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38605, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                finish();
            }
        });
        // With no store bean there is no map setup, so only the back button gets a listener.
        if (null == mapHelper) {
            return;
        }
        AMap map = mapHelper.getMap();
        //添加标记点击事件.
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{marker}, this, changeQuickRedirect, false, 38606, new Class[]{Marker.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A tap on either marker, user or store, starts navigation to the store. Returning
                // true marks the click as handled.
                navigateToStore(storeLatLng, storeName);
                return true;
            }
        });
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // mapHelper exists only when initMap ran.
        if (null != mapHelper) {
            mapHelper.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map SDK needs the activity's resume, pause and save-state calls passed on to the
        // MapView.
        views.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        views.mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map state into the bundle that onCreate passes back to views.mapView.onCreate.
        views.mapView.onSaveInstanceState(outState);
    }


    /**
     * 创建标记点
     */
    public MarkerOptions createMarker(LatLng latLng, View addressView) {
        // Returns null when the position or view is missing, or when no icon can be made.
        // Otherwise the view is rendered to a bitmap and used as a draggable marker icon.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{latLng, addressView}, this, changeQuickRedirect, false, 38603, new Class[]{LatLng.class, View.class}, MarkerOptions.class);
        if (result.isSupported) {
            return (MarkerOptions) result.result;
        }
        MarkerOptions options = null;
        if (null != latLng && null != addressView) {
            Bitmap mapView = mapHelper.viewToBitmap(addressView);
            BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(mapView);
            if (null != des) {
                options = new MarkerOptions().icon(des).position(latLng)
                        // 设置Marker可拖动
                        .draggable(true);
            }
        }
        return options;
    }

    public void navigateToStore(LatLng latLng, String storeName) {
        if (PatchProxy.proxy(new Object[]{latLng, storeName}, this, changeQuickRedirect, false, 38604, new Class[]{LatLng.class, String.class}, Void.TYPE).isSupported)
            return;
        // With no destination, nothing happens.
        if (latLng == null) return;

        // Checks three external map-app packages; the dialog is offered if at least one is
        // installed.
        boolean bdInstalled = MapAppUtil.isAppInstalled(getApplicationContext(), "com.baidu.BaiduMap");
        boolean txInstalled = MapAppUtil.isAppInstalled(getApplicationContext(), "com.tencent.map");
        boolean gdInstalled = MapAppUtil.isAppInstalled(getApplicationContext(), "com.autonavi.minimap");

        if (bdInstalled || txInstalled || gdInstalled) {
            MapNavigationDialog dialog = new MapNavigationDialog();
            // The destination is passed as the name, then latitude and longitude as strings.
            dialog.setDestination(storeName, String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
            dialog.setOnMapMissingListener(new MapNavigationDialog.OnMapMissingListener() {
                @Override
                public void onMapMissing() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38607, new Class[0], Void.TYPE).isSupported)
                        return;
                    // The dialog reports through this callback when a chosen map app is not
                    // available; the same message is shown as when none is installed.
                    displayToast(R.string.interest_point_pick_no_map);
                }
            });
            showDialog(dialog);
        } else {
            SuningToaster.showMessage(this, getString(R.string.interest_point_pick_no_map));
        }
    }

    @Override
    public String getStatisticsTitle() {
        // A fixed name used as this page's title for statistics.
        return "PickAddressMapActivity";
    }

}
