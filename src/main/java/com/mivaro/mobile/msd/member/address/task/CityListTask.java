/*
 * Downloads every province together with its cities and flattens them into one list of CityBean.
 * Each city in the list is stamped with the code and name of the province it came from. The
 * request sends only the source tag and the app version name. parseResponse expects data to be a
 * top-level array of CityAddressBean and returns the flattened list as the payload of a successful
 * result.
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
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.member.address.model.CityAddressBean;
import com.mivaro.mobile.msd.member.address.model.CityBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取所有的市级地区
 */
public class CityListTask extends SuningJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object json) {
        // The reply is cast straight to JSONObject and parsed; any other type throws
        // ClassCastException.
        return parseResponse((JSONObject) json);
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
        // A fixed path with no parameters; the request body below adds only source and version.
        return UrlConfig.MDM_DOMAIN + "cmwsmdm-web/city/getCitys.html";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject json) {
        BasicNetResult result;
        if ("1".equals(json.optString("code"))) {
            // Here data is read as an array, not an object as in the address tasks, so an
            // object-valued data field counts as absent.
            JSONArray jsonArray = json.optJSONArray("data");
            if (jsonArray == null || jsonArray.length() < 1) {
                // A missing or empty array gives success with a null payload.
                result = new BasicNetResult(true, null);
            } else {
                List<CityBean> cityList = new ArrayList<>();
                List<CityAddressBean> addressBeans;
                String json1 = jsonArray.toString();
                Type listType = new TypeToken<List<CityAddressBean>>() {
                }.getType();
                Gson gson = new Gson();
                // Gson maps each province entry, including its nested city list, into
                // CityAddressBean.
                addressBeans = gson.fromJson(json1, listType);
                // Flattens the provinces in their order. Example: P1 with cities [c1, c2] and P2
                // with [c3] gives [c1, c2, c3], where c1 and c2 carry P1's code and name and c3
                // carries P2's.
                for (int i = 0; i < addressBeans.size(); i++) {
                    String provCode = addressBeans.get(i).getProvCode();
                    String provName = addressBeans.get(i).getProvName();
                    List<CityBean> citys = addressBeans.get(i).getCitys();
                    // Provinces with a null or empty city list add nothing, so if every province
                    // is like this the payload is an empty list rather than null.
                    if (citys != null && !citys.isEmpty()) {
                        for (int j = 0; j < citys.size(); j++) {
                            CityBean cityBean = citys.get(j);
                            // The city beans that Gson created are changed in place, not copied.
                            cityBean.setProvCode(provCode);
                            cityBean.setProvName(provName);
                            cityList.add(cityBean);
                        }
                    }
                }
                result = new BasicNetResult(true, cityList);
            }
        } else {
            // Any code other than "1", or no code at all, gives a failure with no payload.
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}
