/*
 * Requests the home page configuration for the current point of interest and saves the URLs it
 * returns in shared preferences. getRequestBody reads location values through the interest-point
 * service held in a field. The base JSON task passes the parsed reply to onNetResponse, which
 * hands it to parseResponse. IndexNavTask and HomeNoticeTask later read the saved sp_home_config
 * and sp_home_config_notice values as their request URLs, so those tasks use whatever this one
 * last stored.
 */
package com.mivaro.mobile.msd.base.home.task;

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
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.model.HomeConfigPoiBean;
import com.mivaro.mobile.msd.maindata.interestpoint.service.InterestPointService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 首页配置获取
 */
public class HomeConfigTask extends SuningJsonTask {
    /**
     * Looked up once when the task is constructed; each call to getRequestBody then reads the
     * service's current values through it.
     */
    private InterestPointService poiService = SuningApplication.getInstance().getPoiService();

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // Fifteen seconds, the same timeout every task in this package returns.
        return 15000;
    }

    @Override
    public String getUrl() {
        return UrlConfig.MDM_DOMAIN+"cmwsmdm-web/home/getPoiInfoHomePageNew.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> strParams = new ArrayList<>();
        strParams.add(new BasicNameValuePair("poiId", poiService.getPoiId()));
        strParams.add(new BasicNameValuePair("storeLocation", poiService.getStoreLocation()));
        strParams.add(new BasicNameValuePair("cityCode", poiService.getMdmCityCode()));
        // A fixed API version string sent with every request, separate from the app's own version
        // name.
        strParams.add(new BasicNameValuePair("version", "3.0.0"));
        return strParams;
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        return parseResponse((JSONObject) object);
    }

    /**
     * 解析请求结果
     */
    public SuningNetResult parseResponse(JSONObject jsonObject) {
        BasicNetResult result;
        // Only a code of "1" counts as success; a missing code becomes an empty string and goes to
        // the failure branch.
        String code = jsonObject.optString("code");
        if ("1".equals(code)) {
            JSONObject jsonObjectData = jsonObject.optJSONObject("data");
            // A missing or key-less data object is still reported as success, but with no bean and
            // without touching the stored URLs.
            if (jsonObjectData != null && jsonObjectData.length() >= 1) {
                Type type = new TypeToken<HomeConfigPoiBean>() {}.getType();
                HomeConfigPoiBean poiBean = new Gson().fromJson(jsonObjectData.toString(), type);
                String poiHomeUrl = poiBean.getHomePageUrl();
                String bulletinUrl = poiBean.getBulletinUrl();
                String deliveredFoodUrl = poiBean.getDeliveredFoodUrl(); //订餐跳转url

                // Only the home URL is trimmed; the notice and ordering URLs are stored exactly as
                // received.
                if (!TextUtils.isEmpty(poiHomeUrl)) {
                    poiHomeUrl = poiHomeUrl.trim();
                }
                // IndexNavTask reads sp_home_config as its request URL, and HomeNoticeTask reads
                // sp_home_config_notice the same way.
                SuningSP.getInstance().putPreferencesVal("sp_home_config", poiHomeUrl);
                SuningSP.getInstance().putPreferencesVal("sp_home_config_notice", bulletinUrl);
                SuningSP.getInstance().putPreferencesVal("sp_deliveredFoodUrl", deliveredFoodUrl);
                result = new BasicNetResult(true, poiBean);
            } else {
                result = new BasicNetResult(true);
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Passes the error type and message along, rather than the plain failure flag the goods
        // tasks return.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
