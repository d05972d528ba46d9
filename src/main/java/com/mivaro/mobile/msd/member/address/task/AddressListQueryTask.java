/*
 * Fetches a list of receive addresses from the MDM address query endpoint and turns the JSON reply
 * into ReceiveAddressBean objects. The overridden getters describe the request: the URL, a
 * 15-second timeout, and a body of source, version and areaId. onNetResponse hands the reply to
 * parseResponse, while onNetErrorResponse logs the failure and wraps its type and message, so the
 * caller always receives a BasicNetResult.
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
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.config.UrlConfig;
import com.mivaro.mobile.msd.maindata.interestpoint.model.ReceiveAddressBean;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.util.Cart2Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressListQueryTask extends SuningJsonTask {
    @Override
    public SuningNetResult onNetResponse(Object response) {
        // Assumes the reply arrives as a JSONObject; any other type fails this cast before parsing
        // starts.
        return parseResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.e("AddressListQueryTask", "---" + error.toString());
        return new BasicNetResult(error.errorType, error.getMessage());
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // 15000 ms gives the server 15 seconds to answer.
        return 15000;
    }

    @Override
    public String getUrl() {
        return UrlConfig.MDM_BASE_URL + "cmwsmdm-web/address/query.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("source", "android"));
        params.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        // areaId is always sent, but it stays an empty string unless
        // Cart2Util.isFromCart2Address() is true, in which case the POI service's area id is used.
        String areaId = "";
        if (Cart2Util.isFromCart2Address())
            areaId = SuningApplication.getInstance().getPoiService().getAreaId();
        params.add(new BasicNameValuePair("areaId", areaId));
        return params;
    }

    public SuningNetResult parseResponse(JSONObject responseJson) {
        SuningNetResult result;
        // optString returns an empty string when code is absent, so only an exact "1" counts as
        // success; any other value yields a failed result with no data.
        String code = responseJson.optString("code");
        if ("1".equals(code)) {
            JSONObject data = responseJson.optJSONObject("data");
            if (data != null) {
                JSONArray array = data.optJSONArray("addressList");
                // A null or empty addressList, like a missing data object, still reports success
                // but carries no list, so callers must handle a successful result without data.
                if (array != null && array.length() >= 1) {
                    Type type = new TypeToken<List<ReceiveAddressBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // Gson maps each array element onto one ReceiveAddressBean in order; an
                    // addressList with two entries yields a list of two beans.
                    List<ReceiveAddressBean> addressList = gson.fromJson(array.toString(), type);
                    result = new BasicNetResult(true, addressList);
                } else {
                    result = new BasicNetResult(true);
                }
            } else {
                result = new BasicNetResult(true);
            }

        } else {
            result = new BasicNetResult(false);
        }
        return result;
    }
}
