/*
 * Asks the service for the home page settings of the current location. It sends the poi id, store
 * location, city code and a fixed "3.0.0" version. A reply whose code is "1" with a non-empty data
 * object is parsed into a HomeConfigPoiBean. The bean's home page URL (trimmed), bulletin URL and
 * delivered-food URL are then stored in shared preferences under fixed keys, and NoticeConfigTask
 * later reads the bulletin URL back. The poi service is captured at construction, but its values
 * are read each time getRequestBody runs.
 */
package com.mivaro.mobile.msd.base.home.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.model.HomeConfigPoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 根据poi获取首页相关url信息，并保存到本地配置
 */
public class HomeConfigTask extends SuningJsonTask {
    private InterestPointService poiService;

    public HomeConfigTask() {
        poiService = SuningApplication.getInstance().getPoiService();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        return 15000;
    }

    @Override
    public String getUrl() {
        return UrlConfig.URL_SERVICE_BASE + "cmwsmdm-web/home/getPoiInfoHomePageNew.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("poiId", poiService.getPoiId()));
        params.add(new BasicNameValuePair("storeLocation", poiService.getStoreLocation()));
        params.add(new BasicNameValuePair("cityCode", poiService.getMdmCityCode()));
        params.add(new BasicNameValuePair("version", "3.0.0"));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject response) {
        BasicNetResult result;
        // Any code other than the string "1", including a missing one, fails without touching the
        // stored preferences.
        if (!"1".equals(response.optString("code"))) {
            result = new BasicNetResult(false);
        } else {
            JSONObject dataJson = response.optJSONObject("data");
            if (dataJson != null && dataJson.length() >= 1) {
                Type dataType = new TypeToken<HomeConfigPoiBean>() {
                }.getType();
                HomeConfigPoiBean poiBean = new Gson().fromJson(dataJson.toString(), dataType);
                String mainUrl = poiBean.getHomePageUrl();
                String noticeUrl = poiBean.getBulletinUrl();
                String deliveredFoodUrl = poiBean.getDeliveredFoodUrl();
                // Only the home URL is trimmed; the notice and food URLs are stored exactly as
                // received.
                if (!TextUtils.isEmpty(mainUrl)) {
                    mainUrl = mainUrl.trim();
                }
                // Each successful parse overwrites the three stored values. NoticeConfigTask uses
                // "sp_home_config_notice" as its request URL.
                SuningSP.getInstance().putPreferencesVal("sp_home_config", mainUrl);
                SuningSP.getInstance().putPreferencesVal("sp_home_config_notice", noticeUrl);
                SuningSP.getInstance().putPreferencesVal("sp_deliveredFoodUrl", deliveredFoodUrl);
                result = new BasicNetResult(true, poiBean);
            } else {
                // A success code with a missing or empty data object still counts as success. It
                // leaves the stored URLs unchanged and carries no bean.
                result = new BasicNetResult(true);
            }
        }
        return result;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network error keeps its type and message in the result.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
