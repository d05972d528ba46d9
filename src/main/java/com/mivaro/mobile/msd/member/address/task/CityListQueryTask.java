/*
 * Loads the province and city catalogue from the MDM city endpoint and flattens it into a single
 * list of CityBean objects. The request carries only source and version. parseResponse first
 * deserialises each province as a CityAddressBean with its nested cities. It then copies the
 * province code and name onto every city, so each city can be used without its parent record.
 * Network failures are wrapped with their error type and message instead.
 */
package com.mivaro.mobile.msd.member.address.task;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.member.address.model.CityAddressBean;
import com.mivaro.mobile.msd.member.address.model.CityBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityListQueryTask extends SuningJsonTask {
    @Override
    public SuningNetResult onNetResponse(Object response) {
        // Requires the reply to be a JSONObject; any other type fails this cast.
        return parseResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, error.getMessage());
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
        return UrlConfig.MDM_BASE_URL + "cmwsmdm-web/city/getCitys.html";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject responseJson) {
        SuningNetResult result;
        // A missing code reads as an empty string, so only the literal "1" is treated as success.
        String code = responseJson.optString("code");
        if ("1".equals(code)) {
            JSONArray data = responseJson.optJSONArray("data");
            // A null or empty data array still reports success, but its data is null rather than
            // an empty list.
            if (data != null && data.length() >= 1) {
                List<CityBean> list = new ArrayList<>();
                String json = data.toString();
                Type type = new TypeToken<List<CityAddressBean>>() {
                }.getType();
                // Each element of data becomes one CityAddressBean that holds a province and its
                // city list.
                List<CityAddressBean> temps = new Gson().fromJson(json, type);
                // Flatten provinces into a single city list, tagging each city with its province
                for (int i = 0; i < temps.size(); i++) {
                    String provCode = temps.get(i).getProvCode();
                    String provName = temps.get(i).getProvName();
                    // A province with a missing, null or empty city list adds nothing.
                    List<CityBean> cityBeans = temps.get(i).getCitys();
                    if (cityBeans == null) {
                        continue;
                    }
                    for (int j = 0; j < cityBeans.size(); j++) {
                        CityBean cityBean = cityBeans.get(j);
                        // This mutates the beans Gson created, so the returned list holds those
                        // same objects; for example, province P1 with cities A and B adds A, then
                        // B, both tagged P1, keeping province order and then city order.
                        cityBean.setProvCode(provCode);
                        cityBean.setProvName(provName);
                        list.add(cityBean);
                    }
                }
                // If no province has cities, the list is empty but the result still reports
                // success.
                result = new BasicNetResult(true, list);
            } else {
                result = new BasicNetResult(true, null);
            }
        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }
}
