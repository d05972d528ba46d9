/*
 * Looks up an address for a POI. setPoiInfo stores the identifiers, and the overridden getters
 * describe the request to the SuningJsonTask base. A reply goes to onNetResponse, which hands the
 * JSON to parseAddressResult; that method maps it with Gson and wraps it in a BasicNetResult whose
 * success flag the caller checks. Network errors go to onNetErrorResponse and give a bare failure.
 */
package com.mivaro.mobile.msd.transaction.wmshoppingcart.cart2.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.common.network.UrlConfig;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart2.model.QueryAdressModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 地址查询接口
 */

public class QueryAddressTask extends SuningJsonTask {
    /**poiId*/
    private String poiId;
    /**cityCode*/
    private String cityCode;
    /**平台*/
    private String platform = "android";

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return parseAddressResult((JSONObject) response);
    }

    @Override
    public int getMethod() {
        // Method code 0 is shared by the query tasks in this package, while the record, save and
        // submit tasks return 1.
        return 0;
    }

    @Override
    public int getTimeoutMs() {
        // 15 * 1000 = 15000 ms, a 15 second timeout.
        return 15 * 1000;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.MDM_URL).append("cmwsmdm-web/address/getAddressByPoi.do").toString();
    }

    /**链接参数*/
    public void setPoiInfo(String poiId,String cityCode){
        // Must be called before the task runs, otherwise the poiId parameter is sent as null.
        this.poiId = poiId;
        this.cityCode = cityCode;
    }

    @Override
    public Map<String, String> getHeaders() {
        return super.getHeaders();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new BasicNameValuePair("poiId", poiId));
        parameters.add(new BasicNameValuePair("source", platform));
        // The app version is read from the device info service each time the body is built.
        parameters.add(new BasicNameValuePair("version", SuningApplication.getInstance().getDeviceInfoService().versionName));
        return parameters;
    }

    public SuningNetResult parseAddressResult(JSONObject resultData){
        BasicNetResult basicNetResult;
        QueryAdressModel queryAdressModel = null;
        try {
            Gson gson = new GsonBuilder().create();
            // The whole response is mapped, not just "data", so the model carries code and data
            // together.
            queryAdressModel = gson.fromJson(resultData.toString(), QueryAdressModel.class);
            // Success needs all three: a parsed model, a non-null data field and code "1". For
            // example {"code":"1","data":null} fails, and the caller then receives the whole model
            // as the failure payload.
            if(null != queryAdressModel && null != queryAdressModel.getData() && "1".equals(queryAdressModel.getCode())){
                basicNetResult = new BasicNetResult(true,queryAdressModel.getData());
            }else{
                basicNetResult = new BasicNetResult(false,queryAdressModel);
            }
        } catch (Exception e) {
            // Any exception from mapping ends here, including one from a null resultData.
            // queryAdressModel is still null if fromJson threw, so the failure payload may be
            // null.
            e.printStackTrace();
            basicNetResult = new BasicNetResult(false,queryAdressModel);
        }
        return basicNetResult;
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors carry no payload, unlike parse failures, which carry the model.
        return new BasicNetResult(false);
    }
}
