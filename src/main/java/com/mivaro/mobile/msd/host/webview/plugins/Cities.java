/*
 * Lets page scripts pick, read and change the user's city and area. selectCity opens one of three
 * area screens and answers from onActivityResult with the chosen area as JSON. getCityInfo answers
 * at once from stored preferences, and changeCity writes the new city to preferences, the
 * application and AddressManager without replying. Every execute call overwrites the stored
 * callback, so a later picker result goes to whichever callback came last.
 */
package com.mivaro.mobile.msd.host.webview.plugins;

import android.content.Intent;

import com.mivaro.dl.ebuy.dynamicload.config.SuningEBuyConfig;
import com.mivaro.mobile.msd.SuningEBuyApplication;
import com.mivaro.mobile.msd.host.webview.WebViewActivity;
import com.mivaro.mobile.msd.host.webview.utils.AddressManager;
import com.mivaro.mobile.msd.myebuy.area.model.AreaOfSelected;
import com.mivaro.mobile.msd.myebuy.area.ui.AreaActivity;
import com.mivaro.mobile.msd.myebuy.area.ui.CityActivity;
import com.mivaro.mobile.msd.myebuy.area.ui.DistrictActivity;
import com.mivaro.mobile.sdk.logger.LogX;
import com.mivaro.mobile.sdk.webview.plugin.ActivityResultCallback;
import com.mivaro.mobile.sdk.webview.plugin.CallbackContext;
import com.mivaro.mobile.sdk.webview.plugin.PluginResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cities extends ActivityResultCallback {

    protected static final String TAG = "SnappApp";
    WebViewActivity activity;
    CallbackContext callbackContext;

    @Override
    protected void pluginInitialize() {
        activity = (WebViewActivity) mWebviewInterface.getActivity();
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        boolean reval = true;
        this.callbackContext = callbackContext;
        try {
            if ("selectCity".equals(action)) {
                if (args.length() == 2) {
                    selectCity(args.optString(0), args.optString(1));
                }
            } else if ("getCityInfo".equals(action)) {
                getCityInfo();
            } else if ("changeCity".equals(action)) {
                if (args.length() == 2) {
                    changeCity(args.optString(0), args.optString(1));
                }
            }
        } catch (Exception e) {
            reval = false;
        }
        return reval;
    }

    /**
     * The stored city code (default "9173") is passed to every screen. A level of "city" or
     * "district" opens that screen (codes 4866 and 4867). Any other level opens the area screen
     * (code 4865), marked "transport" when singleArea is "1" and "newadd" otherwise.
     */
    public void selectCity(String areaLevel, String singleArea) {
        Intent intent = new Intent();
        intent.putExtra("cityCode", SuningEBuyConfig.getInstance().getPreferencesVal("cityCode", "9173"));

        if ("city".equals(areaLevel)) {
            intent.setClass(activity, CityActivity.class);
            intent.putExtra("isFromCityAPI", true);
            mWebviewInterface.startActivityForResult(this, intent, 4866);
        } else if ("district".equals(areaLevel)) {
            intent.setClass(activity, DistrictActivity.class);
            mWebviewInterface.startActivityForResult(this, intent, 4867);
        } else {
            if ("1".equals(singleArea)) {
                intent.putExtra("store", "transport");
            } else {
                intent.putExtra("store", "newadd");
            }
            intent.setClass(activity, AreaActivity.class);
            mWebviewInterface.startActivityForResult(this, intent, 4865);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK send nothing back to the page.
        if (resultCode == android.app.Activity.RESULT_OK) {
            switch (requestCode) {
                case 4865:
                case 4866:
                case 4867:
                    // All three request codes return the same AreaOfSelected extra and are
                    // answered alike.
                    AreaOfSelected area = (AreaOfSelected) data.getSerializableExtra("areaOfSelected");
                    JSONObject json = new JSONObject();
                    try {
                        // Null fields become empty strings, so the page always receives all eight
                        // keys as strings.
                        json.put("provinceCode", area.getProvinceCode() == null ? "" : area.getProvinceCode());
                        json.put("provinceName", area.getProvinceName() == null ? "" : area.getProvinceName());
                        json.put("cityCode", area.getCityCode() == null ? "" : area.getCityCode());
                        json.put("cityName", area.getCityName() == null ? "" : area.getCityName());
                        json.put("districtCode", area.getDistrictCode() == null ? "" : area.getDistrictCode());
                        json.put("districtName", area.getDistrictName() == null ? "" : area.getDistrictName());
                        json.put("streetCode", area.getStreetCode() == null ? "" : area.getStreetCode());
                        json.put("streetName", area.getStreetName() == null ? "" : area.getStreetName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, json));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the province and city codes with defaults "100" and "9173". A failure leaves fewer
     * keys, but a reply is still sent.
     */
    public void getCityInfo() {
        JSONObject json = new JSONObject();
        try {
            String provinceCode = SuningEBuyConfig.getInstance().getPreferencesVal("provinceCode", "100");
            String cityCode = SuningEBuyConfig.getInstance().getPreferencesVal("cityCode", "9173");
            json.put("provinceCode", provinceCode);
            json.put("cityCode", cityCode);
        } catch (JSONException e) {
            LogX.je("JSONException", e);
        } catch (Exception e) {
        }
        callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, json));
    }

    /**
     * area is saved under "cityCode" and also set on the application and AddressManager. areaCode
     * is saved under "city", the key BaseApi.getClientInfo reports as cityName.
     */
    public void changeCity(String area, String areaCode) {
        SuningEBuyConfig.getInstance().putPreferencesVal("cityCode", area);
        SuningEBuyConfig.getInstance().putPreferencesVal("city", areaCode);
        SuningEBuyApplication.getInstance().setCityCode(area);
        AddressManager.setAddress(area);
    }
}
