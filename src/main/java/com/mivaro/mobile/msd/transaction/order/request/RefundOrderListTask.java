/*
 * Fetches one page of refund orders from the refund gateway's queryRefundOrderList endpoint. Call
 * setParams first: it builds an ApplyHistoryParasModel from the app name, version, area and POI
 * ids and the paging values, and Gson serializes it into requestData. getRequestBody sends that
 * JSON as the single "data" field. parseResponse maps the reply into a QueryApplyModel and treats
 * only a "code" of "1" as success.
 */
package com.mivaro.mobile.msd.transaction.order.request;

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
import com.mivaro.mobile.msd.transaction.order.model.ApplyHistoryParasModel;
import com.mivaro.mobile.msd.transaction.order.model.QueryApplyModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RefundOrderListTask extends SuningJsonTask {

    /**
     * Empty until setParams runs; a request sent earlier carries an empty "data" field.
     */
    private String requestData = "";
    /**
     * Fetched once when the task is built; version and POI values are read from it only inside
     * setParams.
     */
    private SuningApplication application = SuningApplication.getInstance();

    @Override
    public SuningNetResult onNetResponse(Object o) {
        return parseResponse((JSONObject) o);
    }

    public void setParams(String pageNumber, String pageSize) {
        ApplyHistoryParasModel inData = new ApplyHistoryParasModel();
        inData.setApp("android");
        inData.setAppVersion(application.getDeviceInfoService().versionName);
        inData.setAreaId(application.getPoiService().getAreaId());
        inData.setPoiId(application.getPoiService().getPoiId());
        inData.setPageNumber(pageNumber);
        inData.setPageSize(pageSize);
        // convert to json
        Gson gson = new Gson();
        // With Gson's default settings null fields are dropped, so an unknown area or POI id is
        // left out of the JSON rather than sent as null.
        requestData = gson.toJson(inData);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer stringBuffer = new StringBuffer(UrlConfig.REFUND_DOMAIN);
        stringBuffer.append("app/custrefund/gateway/queryRefundOrderList.do");
        return stringBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("data", requestData));
        return params;
    }

    /**
     * Parsing happens before the code check, so a reply whose code is not "1" still passes its
     * mapped model inside the failure. A Gson exception is printed and yields a failure with null.
     */
    public SuningNetResult parseResponse(JSONObject jsonObject) {
        QueryApplyModel queryApplyModel = null;
        try {
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.create();
            String json = jsonObject.toString();
            queryApplyModel = gson.fromJson(json, QueryApplyModel.class);
            if (jsonObject.has("code") && "1".equals(jsonObject.optString("code"))) {
                return new BasicNetResult(true, queryApplyModel);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new BasicNetResult(false, queryApplyModel);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        // Network errors yield a failure without any model.
        return new BasicNetResult(false);
    }

}
