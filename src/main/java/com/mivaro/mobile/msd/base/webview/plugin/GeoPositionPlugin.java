/*
 * Answers the page's "getGeoPosition" call with a comma-separated string of status, longitude,
 * latitude, province, city, district and street. sendGeoPosition reuses the location cached by the
 * interest-point service when all of it is present. Otherwise it starts a real-time locate and
 * replies from the locate callback. Every reply is delivered from a main-looper Handler, so the
 * page is answered on the main thread.
 */
package com.mivaro.mobile.msd.base.webview.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;
import com.mivaro.mobile.ucwv.plugin.Args;
import com.mivaro.mobile.ucwv.plugin.CallbackContext;
import com.mivaro.mobile.ucwv.plugin.Plugin;
import com.mivaro.service.ebuy.service.location.localization.EBuyLocation;
import com.mivaro.service.ebuy.service.location.localization.Localizer;

import org.json.JSONException;

/**
 * 获取gps定位，返回0以外的数据表示成功，0表示失败 返回数据有7个字段，使用“，”分隔开，
 * status,longitude,latitude,province,city,district,street 其中status以外的字段可能获取失败，为空
 *
 */

public class GeoPositionPlugin extends Plugin {
    Activity activity;

    @Override
    protected void pluginInitialize() {
        activity = mWebviewInterface.getActivity();
    }

    @Override
    public boolean execute(String action, Args args, CallbackContext callbackContext) throws JSONException {
        boolean result = true;
        if ("getGeoPosition".equals(action)) {

            sendGeoPosition(callbackContext);

        } else {
            callbackContext.error("");// 返回错误信息
            result = false;
        }
        return result;
    }

    /**
     * 请求poi 服务，获取经纬度
     *
     */
    public void sendGeoPosition(final CallbackContext callbackContext) {
        InterestPointService poiService = SuningApplication.getInstance().getPoiService();
        // If any piece is missing (the service, its locate bean or its raw location), the code
        // falls back to a fresh real-time fix.
        if (poiService == null || poiService.getLocateBean() == null || poiService.getBdLocation() == null) {
            Localizer.OnInterceptedCallback callBack = new Localizer.OnInterceptedCallback() {
                @Override
                public void onDataDelivered(boolean isSuccess, EBuyLocation object) {

                    // Only a null object counts as failure here, because isSuccess is not read.
                    // Failure yields status 0 with six empty fields.
                    if (object == null) {
                        // 定位失败，返回失败状态和空字段
                        Handler mHandler = new Handler(Looper.getMainLooper()) {

                            @Override
                            public void handleMessage(Message msg) {
                                callbackContext.success("0,,,,,,"); // 返回普通消息型数据
                            }
                        };
                        // handleMessage of a main-looper Handler runs on the main thread, so the
                        // reply is sent from there.
                        mHandler.sendEmptyMessage(0);
                    } else {
                        sendLocation(callbackContext, object.longitude, object.latitude, object.province, object.cityName, object.district, object.street);
                    }

                }
            };
            Localizer.getRealTimeLocalizer(SuningApplication.getInstance()).locate(callBack);

        } else {
            sendLocation(callbackContext, poiService.getBdLocation().getLongitude(), poiService.getBdLocation().getLatitude(), poiService.getBdLocation().getProvince(), poiService
                    .getBdLocation().getCity(), poiService.getBdLocation().getDistrict(), poiService.getBdLocation().getStreet());

        }
    }

    /**
     * 发送经纬度给js
     *
     */
    private void sendLocation(final CallbackContext callbackContext, final double longitude, final double latitude, final String province, final String city, final String district, final String street) {
        // A coordinate below 0.001 counts as missing. That includes 0.0 and also any negative
        // value. Any missing field sets status 0, but the fields that are present are still sent.
        boolean hasNoLocationData = longitude - 0.001 < 0d
                || latitude - 0.001 < 0d || TextUtils.isEmpty(province)
                || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)
                || TextUtils.isEmpty(street);
        // Example: longitude 118.78, latitude 32.04, province P, city C, and empty district and
        // street give "0,118.78,32.04,P,C,,". The status is 0 even though the coordinates are
        // present.
        final String result = new StringBuffer().append((hasNoLocationData ? 0 : 1)).append(",").append(longitude - 0.001 < 0d ? "" : longitude).append(",")
                .append(latitude - 0.001 < 0d ? "" : latitude).append(",").append(TextUtils.isEmpty(province) ? "" : province).append(",").append(TextUtils.isEmpty(city) ? "" : city)
                .append(",").append(TextUtils.isEmpty(district) ? "" : district).append(",")
                .append(TextUtils.isEmpty(street) ? "" : street).toString();

        Handler mHandler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                callbackContext.success(result); // 返回普通消息型数据
            }
        };
        mHandler.sendEmptyMessage(0);
    }
}
