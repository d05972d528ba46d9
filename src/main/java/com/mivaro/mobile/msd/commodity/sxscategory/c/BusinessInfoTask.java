/*
 * Sends a store-info query built from the POI service's poi id and store code, and turns the JSON
 * reply into a SuningNetResult. loadPoiInfo must run before the request body is built, or both
 * fields are sent as null. A reply counts as success only when resultCode is "0" and resultData is
 * non-empty. The model is then returned with the fixed retail format type attached.
 */
package com.mivaro.mobile.msd.commodity.sxscategory.c;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.msd.SuningApplication;
import com.mivaro.mobile.msd.commodity.sxscategory.model.BusinessInfoModel;
import com.mivaro.mobile.msd.common.network.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取门店信息
 */

public class BusinessInfoTask extends SuningJsonTask {
    private String storeCode;
    private String poiId;
    /**
     * This fixed value is sent with every request and copied onto each successful model.
     */
    private String retailFormatType = "3";

    @Override
    public SuningNetResult onNetResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        SuningNetResult suningNetResult = parseBusinessInfo(jsonObject);
        return suningNetResult;
    }
    public void loadPoiInfo() {
        poiId = SuningApplication.getInstance().getPoiService().getPoiId();
        storeCode = SuningApplication.getInstance().getPoiService().getStoreCode();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public int getTimeoutMs() {
        // 15000 ms, which is 15 seconds.
        return 15000;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuffer = new StringBuffer(UrlConfig.PDS_BASE_URL);
        urlBuffer.append("cmwspds-web/business/getBusinessInfo.htm");
        return urlBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Pairs keep this order: store code, retail format type, then poi id.
        List<NameValuePair> v = new ArrayList<NameValuePair>();
        v.add(new BasicNameValuePair("storeCode", storeCode));
        v.add(new BasicNameValuePair("retailFormatType", retailFormatType));
        v.add(new BasicNameValuePair("poiId", poiId));
        return v;
    }

    /**
     * 解析BusinessInfo
     */
    public SuningNetResult parseBusinessInfo(JSONObject jsonObject) {
        SuningNetResult result = null;
        try {
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            BusinessInfoModel businessInfo = gson.fromJson(jsonObject.toString(), BusinessInfoModel.class);
            if (businessInfo != null && "0".equals(businessInfo.getResultCode())) {
                if ("0".equals(businessInfo.getResultCode())) {
                    // An empty or null resultData counts as failure even when resultCode is "0".
                    if (TextUtils.isEmpty(businessInfo.getResultData())) {
                        result = new BasicNetResult(false);
                    } else {
                        // The reply model gets the same format type that was sent in the request.
                        businessInfo.setRetailFormatType(retailFormatType);
                        result = new BasicNetResult(true, businessInfo);
                    }
                } else {
                    result = new BasicNetResult(false);
                }
            } else {
                result = new BasicNetResult(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A parse exception yields null rather than a failed result, unlike the other failure
            // paths.
            result = null;
        }

        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network error gives a failed result with no model.
        SuningNetResult result = new BasicNetResult(false);
        return result;
    }
}
