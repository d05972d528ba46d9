/*
 * Answers the web page's getGeoPosition request with the device location as one comma-separated
 * string. execute sends any other action an error. getGeoPosition registers a listener with the
 * H5LocationManager singleton; when that listener is called, it formats seven fields (status,
 * longitude, latitude, province, city, district, street) and posts the success callback to the
 * main thread through a Handler.
 */
package com.mivaro.mobile.msd.host.webview.plugins;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.msd.host.location.EBuyLocation;
import com.mivaro.mobile.msd.host.location.EBuyLocationManager;
import com.mivaro.mobile.msd.host.location.H5LocationManager;
import com.mivaro.mobile.msd.host.webview.WebViewActivity;
import com.mivaro.mobile.sdk.webview.plugin.ActivityResultCallback;
import com.mivaro.mobile.sdk.webview.plugin.CallbackContext;
import com.mivaro.mobile.sdk.webview.plugin.PluginArgs;

public class Location extends ActivityResultCallback {
    protected static final String TAG = "SnappApp";
    WebViewActivity activity;

    @Override
    protected void pluginInitialize() {
        activity = (WebViewActivity) mWebviewInterface.getActivity();
    }

    @Override
    public boolean execute(String action, PluginArgs args, CallbackContext callbackContext) {
        boolean pluginOK = false;
        // Returning true only means the request was accepted; the result arrives later through
        // callbackContext.
        if ("getGeoPosition".equals(action)) {
            getGeoPosition(callbackContext);
            pluginOK = true;
        } else {
            callbackContext.error("");
        }
        return pluginOK;
    }
    public void getGeoPosition(final CallbackContext callbackContext) {
        EBuyLocationManager.OnInterceptedCallback listener = new EBuyLocationManager.OnInterceptedCallback() {

            @Override
            public void onDataDelivered(boolean geofence, EBuyLocation location) {
                if (location != null) {
                    final double longitude = location.longitude;
                    final double latitude = location.latitude;
                    final String province = location.province;
                    final String city = location.cityName;
                    final String distinct = location.district;
                    final String street = location.street;
                    //返回状态定位成功1 定位失败0
                    int locationTag = (longitude - 0.001 < 0 || latitude - 0.001 < 0
                            || TextUtils.isEmpty(province)
                            || TextUtils.isEmpty(city)
                            || TextUtils.isEmpty(distinct)
                            || TextUtils.isEmpty(street)) ? 0 : 1;
                    // Coordinates under 0.001 and empty names become empty fields, so the string
                    // keeps seven fields. Example: 120.5, 31.2, "P", "C", an empty district and
                    // "S" give "0,120.5,31.2,P,C,,S".
                    final String result = new StringBuffer().append(locationTag).append(",")
                            .append(longitude - 0.001 < 0 ? "" : longitude + "").append(",")
                            .append(latitude - 0.001 < 0 ? "" : latitude + "").append(",")
                            .append(TextUtils.isEmpty(province) ? "" : province).append(",")
                            .append(TextUtils.isEmpty(city) ? "" : city).append(",")
                            .append(TextUtils.isEmpty(distinct) ? "" : distinct).append(",")
                            .append(TextUtils.isEmpty(street) ? "" : street).toString();
                    // Each reply is posted to the main looper, so the page is answered on the main
                    // thread whatever thread delivered the location.
                    new Handler(Looper.getMainLooper()) {

                        @Override
                        public void handleMessage(Message msg) {
                            callbackContext.success(result);
                        }

                    }.sendEmptyMessage(0);
                } else {
                    new Handler(Looper.getMainLooper()) {

                        @Override
                        public void handleMessage(Message msg) {
                            // Without a location the page still gets a success: status 0 followed
                            // by six empty fields.
                            callbackContext.success("0,,,,,,");
                        }

                    }.sendEmptyMessage(0);
                }
            }
        };
        H5LocationManager.getManager().locate(listener);
    }
}
